/*
 * Shows a dialog form that creates a new classified listing or edits an existing one, then posts
 * it to the server as a multipart form. onCreate fills the form either from the passed classified
 * (edit) or from location values stored in prefs (create), wires the address pickers and asks for
 * the category list, which arrives later in onComplete to fill the spinner. Picked images, image
 * ids marked for deletion and the location map are shared through MainViewModel, and observers
 * copy them into fields that the submit path reads. On submit the button handler checks the text
 * fields, uploadImage turns picked images into JPEG files, and addClassifiedData builds and sends
 * the request.
 */
package com.renralor.MeetNepali.shared;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.adpter.ImageAdapter;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.AddClassifiedBinding;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.utilities.StorageUtils;
import com.renralor.MeetNepali.utilities.api.NotificationApi;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.ApiConfig;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.SpinnerValue;
import com.renralor.MeetNepali.wrapper.models.Classified;
import com.renralor.MeetNepali.wrapper.models.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements WebCompleteTask so that PostApi.getCategoriesData can return the category list to
 * onComplete.
 */
public class ClassifiedAddEdit extends Dialog implements WebCompleteTask {
    private AddClassifiedBinding binding;
    private List<Image> imageList;
    private SpinnerValue[] categories;
    private ImageAdapter imageAdapter;
    /**
     * -1 means create. This value, not position, picks "create" or "update" and decides whether
     * classified_id and image deletions are sent.
     */
    private int editCategory = -1;
    private boolean deleteFile = false;
    /**
     * Sent as category_id. It stays "0" until a category list arrives or the spinner reports a
     * choice, so a submit before that sends "0".
     */
    private String selectedCategory = "0";
    private Activity activity;
    private MainViewModel mainViewModel;
    /**
     * Created in onCreate, then replaced by whatever map the view model's location observer
     * delivers; the submit path reads the city, region and country ids from whichever map is
     * current.
     */
    private Map<String, String> savedAddress;
    private Classified classified;
    /**
     * -1 opens an empty form for a new listing; any other value fills the form from classified,
     * which must then be non-null.
     */
    private final int position;
    private boolean firstImgEdit = false;
    private ActivityResultLauncher<Intent> getCameraImage;
    private ActivityResultLauncher<Intent> galleryImage;
    /**
     * Starts empty so the size check in addClassifiedData works even if the delete-list observer
     * never delivers a non-null list.
     */
    private List<Integer> deleteImageList = new ArrayList<>();
    private ProgressDialog dialog;
    private Pref pref;

    /**
     * Only stores the arguments; all view work waits for onCreate. The two launchers are handed to
     * ImageAdapter so its items can start camera and gallery picks.
     */
    public ClassifiedAddEdit(final Activity activity, final int position, Classified classified, ActivityResultLauncher<Intent> getCameraImage, ActivityResultLauncher<Intent> galleryImage) {
        super(activity, R.style.DialogStyle);
        this.position = position;
        this.classified = classified;
        this.activity = activity;
        this.getCameraImage = getCameraImage;
        this.galleryImage = galleryImage;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the image list and delete list held by the shared view model, so a later dialog
        // on the same activity does not start with this dialog's images or deletions.
        mainViewModel.setFileImageList(null);
        mainViewModel.setImageDeleteList(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddClassifiedBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // The window background is made transparent and the activity behind is dimmed to half
        // strength, so only the inflated layout shows as the dialog.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.5f);
        pref = new Pref(getContext());
        // The activity is cast to ViewModelStoreOwner here and to LifecycleOwner for the observers
        // below; an activity that is not both fails with ClassCastException.
        mainViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(MainViewModel.class);
        savedAddress = new HashMap<>();
        dialog = new ProgressDialog(activity);
        // Must run after pref and savedAddress exist, because it reads prefs into this map. In
        // edit mode the block below then overwrites the same keys with the classified's own
        // values.
        setSavedAddress();
        binding.name.setText(MyApplication.getUserName("userName"));
        imageAdapter = new ImageAdapter(activity, getCameraImage, galleryImage, mainViewModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.imageRecyclerView.setLayoutManager(layoutManager);
        binding.imageRecyclerView.setAdapter(imageAdapter);

        if (position != -1) {
            binding.headerTitle.setText("Edit Classified");
            binding.addClassified.setText("Update Classified");
            binding.title.getEditText().setText(classified.getTitle());
            binding.description.getEditText().setText(classified.getDescription());
            binding.price.getEditText().setText(classified.getPrice());
            binding.isGlobal.setChecked(classified.getGlobal() == 1);
            AppConfig.debugToast(getContext(), classified.getGlobal() + ":GLOBAL");
            // Holds the category id, not a spinner index; onComplete compares it with each
            // returned id to preselect the matching entry.
            editCategory = classified.getCategory().getId();
            // The classified keeps its own location: the published map now holds it, not prefs'.
            savedAddress.put("country", classified.getCountry().getCountryName());
            savedAddress.put("currency", classified.getCountry().getCurrency());
            savedAddress.put("country_id", String.valueOf(classified.getCountry().getId()));
            savedAddress.put("region", classified.getRegion().getRegion());
            savedAddress.put("region_id", String.valueOf(classified.getRegion().getId()));
            savedAddress.put("city", classified.getCity().getCityName());
            savedAddress.put("city_id", String.valueOf(classified.getCity().getId()));
            binding.countrySpinner.setText(classified.getCountry().getCountryName());
            binding.currency.getEditText().setText(classified.getCountry().getCurrency());
            binding.regionSpinner.setText(classified.getRegion().getRegion());
            binding.citySpinner.setText(classified.getCity().getCityName());
            if (classified.getTags() != null && !classified.getTags().isEmpty()) {
                binding.tags.getEditText().setText(classified.getTags());
            }
            // Publishes the listing's existing images, and the file-image-list observer below then
            // hands them to the adapter.
            mainViewModel.setFileImageList(classified.getImages());
        } else {
            editCategory = -1;
            binding.countrySpinner.setText(savedAddress.get("country"));
            binding.currency.getEditText().setText(savedAddress.get("currency"));
            binding.regionSpinner.setText(savedAddress.get("region"));
            binding.citySpinner.setText(savedAddress.get("city"));
            mainViewModel.setFileUri(Uri.parse(""));
        }

        // The number passed to openAddressDialog picks the level: 0 country, 1 region, 2 city.
        // Region needs a country id and city needs both a country id and a region id in
        // savedAddress.
        binding.countrySpinner.setOnClickListener(v -> openAddressDialog(0));
        binding.regionSpinner.setOnClickListener(v -> {
            if (savedAddress != null && savedAddress.get("country_id") != null) {
                openAddressDialog(1);
            } else {
                Toast.makeText(activity, "Select Country first", Toast.LENGTH_SHORT).show();
            }
        });
        binding.citySpinner.setOnClickListener(v -> {
            if (savedAddress != null && savedAddress.get("country_id") != null && savedAddress.get("region_id") != null) {
                openAddressDialog(2);
            } else {
                Toast.makeText(activity, "Select Region first.", Toast.LENGTH_SHORT).show();
            }
        });
        // The profile picture is loaded only when a non-empty image path is stored.
        if (!MyApplication.getProfileImage().contentEquals("")) {
            Utils.loadImageRound(getContext(), binding.profileImage, MyApplication.getProfileImage());
        }
        // Asynchronous: the response reaches onComplete with the category request code, after
        // which the spinner is filled.
        PostApi.getCategoriesData(getContext(), "classified", this);

        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.addClassified.setOnClickListener(v -> {
            // Uses the trimmed length: a title of 9 characters after trimming is rejected, one of
            // 10 passes. Each check returns early, so only the first failing field gets its error
            // shown.
            if (binding.title.getEditText().getText().toString().trim().isEmpty() || binding.title.getEditText().getText().toString().trim().length() < 10) {
                binding.title.setError("Title size must be greater than 10");
                Toast.makeText(getContext(), "Title size must br greater than 10!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (binding.description.getEditText().getText().toString().trim().isEmpty() || binding.description.getEditText().getText().toString().trim().length() < 10) {
                binding.title.setError("");
                binding.description.setError("Description size must br greater than 10");
                Toast.makeText(getContext(), "Description size must br greater than 10!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (binding.price.getEditText().getText().toString().trim().isEmpty()) {
                binding.title.setError("");
                binding.description.setError("");
                binding.price.setError("Price Cannot be empty!");
                Toast.makeText(getContext(), "Price Cannot be empty!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Earlier errors are cleared only once all three checks pass.
            binding.title.setError("");
            binding.description.setError("");
            binding.price.setError("");
            // In create mode 0 is passed, but addClassifiedData does not send it because
            // editCategory is -1 there.
            int topicID = 0;
            if (position != -1) {
                topicID = classified.getId();
            }
            uploadImage(topicID);
        });

        // The adapter position indexes categories, which onComplete fills in the same order as the
        // spinner's elements; the null check covers a selection event before any data arrives.
        binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.hideKeyboardFrom(getContext(), getWindow().getDecorView());
                if (categories != null) {
                    selectedCategory = categories[position].valueText;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Observes with the activity as owner, so the observer stays registered for the activity's
        // lifecycle, not the dialog's. Example: a map with country_id and region_id but no city_id
        // shows the country and currency, then fills region, and leaves city blank.
        mainViewModel.getLocationMap().observe((LifecycleOwner) activity, addressMaps -> {
            this.savedAddress = addressMaps;
            if (this.savedAddress != null && this.savedAddress.get("country_id") != null) {
                binding.countrySpinner.setText(this.savedAddress.get("country"));
                binding.currency.getEditText().setText(this.savedAddress.get("currency"));
                binding.regionSpinner.setText("");
                binding.citySpinner.setText("");
            }
            if (this.savedAddress != null && this.savedAddress.get("region_id") != null) {
                binding.regionSpinner.setText(this.savedAddress.get("region"));
                binding.citySpinner.setText("");
            }
            if (this.savedAddress != null && this.savedAddress.get("city_id") != null) {
                binding.citySpinner.setText(this.savedAddress.get("city"));
            }
        });

        // A null value is ignored, so the last non-null delete list is kept.
        mainViewModel.getImageDeleteList().observe((LifecycleOwner) activity, val -> {
            if (val != null) {
                this.deleteImageList = val;
            }
        });

        // imageList is what uploadImage reads on submit, so it always reflects the last list the
        // view model delivered, including null.
        mainViewModel.getFileImageList().observe((LifecycleOwner) activity, val -> {
            imageList = val;
            imageAdapter.setImages(val);
            if (firstImgEdit) {
                firstImgEdit = false;
            }
        });
    }

    /**
     * Passes the current map and view model so the picker can publish the chosen location back
     * through getLocationMap, which the observer above applies.
     */
    private void openAddressDialog(int position) {
        new AddressListDialog(activity, position, savedAddress, mainViewModel).show();
    }

    /**
     * Copies the seven location keys from prefs into savedAddress; a key missing in prefs may be
     * stored as whatever Pref returns for it.
     */
    public void setSavedAddress() {
        savedAddress.put("country", pref.getString("country"));
        savedAddress.put("currency", pref.getString("currency"));
        savedAddress.put("country_id", pref.getString("country_id"));

        savedAddress.put("region", pref.getString("region"));
        savedAddress.put("region_id", pref.getString("region_id"));

        savedAddress.put("city", pref.getString("city"));
        savedAddress.put("city_id", pref.getString("city_id"));

        Log.d("TAAG", "setSavedAddress: " + savedAddress.get("country"));
        Log.d("TAAG", "setSavedAddress: " + savedAddress.get("country_id"));
        Log.d("TAAG", "setSavedAddress: " + savedAddress.get("region"));
        Log.d("TAAG", "setSavedAddress: " + savedAddress.get("region_id"));
        Log.d("TAAG", "setSavedAddress: " + savedAddress.get("city"));
        Log.d("TAAG", "setSavedAddress: " + savedAddress.get("city_id"));
        Log.d("TAAG", "setSavedAddress: " + savedAddress);

        // Publishing the map lets the location observer fill the address fields once it is
        // registered.
        mainViewModel.setLocationMap(savedAddress);
    }

    /**
     * Re-encodes every picked image that has a Uri into a fresh JPEG file at quality 100 and sends
     * only those files. Images without a Uri are skipped, and so are images whose bitmap cannot be
     * read. If any single file reaches the size limit, nothing is submitted at all. A
     * file that cannot be written drops only that image, and the rest still go out.
     */
    private void uploadImage(int topic_id) {
        // Becomes 1 when any file reaches the size limit; checked after the loop to decide whether
        // to submit.
        int error_message = 0;
        List<File> uploadFile = new ArrayList<>();
        if (imageList != null && imageList.size() > 0) {
            for (int j = 0; j < imageList.size(); j++) {
                Image image = imageList.get(j);
                // Images without a Uri are not re-uploaded here; this loop encodes only the images
                // that carry one.
                if (image.getUri() != null) {
                    Bitmap bitmap = MyApplication.getBitmapFromContentResolver(getContext(), image.getUri());
                    if (bitmap != null) {
                        File f;
                        // Below Android 11 the file comes from StorageUtils.createImageFile; from
                        // Android 11 on it goes in the app-specific Pictures directory under
                        // "MeetNepali". The loop index j is part of the file name in both cases.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            f = StorageUtils.createImageFile(getContext(), ""+j);
                        } else {
                            f = new File(MyApplication.getAppSpecificAlbumStorageDir(getContext(), Environment.DIRECTORY_PICTURES, "MeetNepali"), StorageUtils.getNewFileName("" + j));
                        }
                        try {
                            Log.d("TAG", "uploadImage: " + f.getAbsolutePath());
                            FileOutputStream fos = new FileOutputStream(f);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            Log.d("TAG", "uploadImage: " + f.length());
                            Toast.makeText(getContext(), f.length() + "", Toast.LENGTH_SHORT).show();
                            // 8388608 is 8 × 1024 × 1024 bytes. The check is strict, so a file of
                            // exactly 8388608 bytes counts as too big and sets the error flag.
                            if (f.length() < 8388608) {
                                uploadFile.add(f);
                            } else {
                                error_message = 1;
                                Toast.makeText(getContext(), "Image size cannot be greater than 8mb!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Error Uploading Image please try again!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
        // A write failure does not set the flag, so the listing is still sent with the remaining
        // files.
        if (error_message == 0) {
            addClassifiedData(uploadFile, topic_id);
        }
    }

    /**
     * Reads the form fields and location ids, builds a multipart form and posts it with the API
     * token. Without a connection it only shows a toast and sends nothing.
     */
    private void addClassifiedData(List<File> uploadFile, int topic_id) {
        String title_val = binding.title.getEditText().getText().toString();
        String desc_val = binding.description.getEditText().getText().toString();
        String price_val = binding.price.getEditText().getText().toString();
        String tags_val = binding.tags.getEditText().getText().toString();

        if (Utils.isConnectingToInternet(activity)) {
            try {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // editCategory selects the operation: -1 gives "create", any category id gives
                // "update" together with classified_id set to topic_id.
                builder.addFormDataPart("method", editCategory == -1 ? "create" : "update");
                builder.addFormDataPart("module", "classifieds");
                if (editCategory != -1) {
                    builder.addFormDataPart("classified_id", topic_id + "");
                }
                builder.addFormDataPart("title", title_val);
                builder.addFormDataPart("description", desc_val);
                builder.addFormDataPart("category_id", selectedCategory);
                builder.addFormDataPart("tags", tags_val);
                builder.addFormDataPart("tags", tags_val);
                builder.addFormDataPart("user_id", MyApplication.getUserID("userID"));
                builder.addFormDataPart("is_active", "1");
                builder.addFormDataPart("is_global", binding.isGlobal.isChecked() ? "1" : "0");
                builder.addFormDataPart("price", price_val);
                // Each location id is sent only when present and non-empty, so a create from empty
                // prefs omits all three.
                if (savedAddress.get("city_id") != null && !TextUtils.isEmpty(savedAddress.get("city_id"))) {
                    builder.addFormDataPart("city_id", savedAddress.get("city_id"));
                }
                if (savedAddress.get("region_id") != null && !TextUtils.isEmpty(savedAddress.get("region_id"))) {
                    builder.addFormDataPart("region_id", savedAddress.get("region_id"));
                }
                if (savedAddress.get("country_id") != null && !TextUtils.isEmpty(savedAddress.get("country_id"))) {
                    builder.addFormDataPart("country_id", savedAddress.get("country_id"));
                    // currency_id carries the country id value; the server side is expected to map
                    // it to that country's currency.
                    builder.addFormDataPart("currency_id", savedAddress.get("country_id"));
                }
                builder.addFormDataPart("decode_base64", "0");

                // Deletions are sent only when updating and only if at least one image id was
                // marked; the ids go as one comma-separated string.
                if (editCategory != -1) {
                    //update
                    if (deleteImageList.size() > 0) {
                        builder.addFormDataPart("delete_image", "1");
                        builder.addFormDataPart("image_id", MyApplication.getCommaSeparatedString(deleteImageList));
                    }
                }

                for (int j = 0; j < uploadFile.size(); j++) {
                    File file = uploadFile.get(j);
                    Log.d("TAG", "addClassifiedData: " + file.getAbsolutePath());
                    if (null != file) {
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                        builder.addFormDataPart("uploadFile[]", file.getName(), requestBody);
                    }
                }

                MultipartBody requestBody = builder.build();

                ApiConfig apiInterface = com.renralor.MeetNepali.webutility.AppConfig.getRetrofit().create(ApiConfig.class);

                // The progress dialog is shown before the call is queued; every path below
                // (response, failure, exception) cancels it.
                dialog.show();
                dialog.setMessage("please wait");

                Call<JsonObject> addClassifiedCall = apiInterface.addClassifiedData(WebUrls.getApiToken(), requestBody);
                addClassifiedCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Callbacks from enqueue run on the main thread on Android, which is why
                        // toasts and dismiss are called directly here.
                        dialog.cancel();
                        if (response.isSuccessful()) {
                            try {
                                Log.d("TAG", "onResponse: success" + response.body().toString());
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                // Only a body whose status is exactly "success" closes the dialog;
                                // any other status leaves the form open for another try.
                                if (jsonObject.getString("status").contentEquals("success")) {
                                    //subscribe to classified topic
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (!data.isNull("id")) {
                                        AppConfig.debugToast(getContext(), "TOPIC-SUBSCRIBE: " + "Meet-Classified" + data.getInt("id"));
                                        // For a returned id of 42 the topic is
                                        // "Meet-Classified-42", so this device gets notifications
                                        // for that listing.
                                        NotificationApi.subscribeToTopic(activity, "Meet-Classified-" + data.getInt("id"));
                                    }
                                    Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    // Clears the shared image list and raises the reload flag in
                                    // both the view model and prefs, so list screens reading
                                    // either one refresh before the dialog closes.
                                    mainViewModel.setFileImageList(null);

                                    mainViewModel.setClassifiedReload(true);
                                    pref.set("CLASSIFIED_RELOAD", true);
                                    dismiss();
                                } else {
                                    // The server's own message is shown with a prefix; the form
                                    // stays open.
                                    Log.d("CLASSIFIED", "onResponse: not success" + response.raw().toString());
                                    Toast.makeText(activity, "From Server:: " + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                Toast.makeText(activity, "Error:: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("CLASSIFIED", "onResponse: " + response.raw().toString());
                            // HTTP 413 means the request body was too large, so it gets its own
                            // image-size message.
                            if(response.raw().code() == 413){
                                Toast.makeText(getContext(), "Image size is too big!", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(getContext(), "Error Adding Classified Try Again Later!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Covers network errors and unreadable responses; the form stays open with
                        // its contents.
                        dialog.cancel();
                        Toast.makeText(activity, "" + (t.getMessage() != null ? t.getMessage().trim() : t), Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                    }
                });

            } catch (Exception e) {
                // Catches failures while building the request, such as a null form value passed to
                // addFormDataPart.
                dialog.cancel();
                Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_SHORT).show();
                System.out.println("exception.." + e.toString());
                e.printStackTrace();
            }
        } else {
            // No request is made and the progress dialog is never shown on this path.
            Toast.makeText(getContext(), activity.getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();
        }
    }

    private RequestBody createPartFromString(String desc) {
        return RequestBody.create(MultipartBody.FORM, desc);
    }

    /**
     * ArrayAdapter shows each SpinnerValue using its toString, and setSelection picks the starting
     * entry by index.
     */
    public void bind(Spinner sp, SpinnerValue[] elements, int pos) {
        ArrayAdapter adapter = new ArrayAdapter<SpinnerValue>(getContext(), R.layout.spinner_drop, elements);
        sp.setAdapter(adapter);
        sp.setSelection(pos);
    }

    /**
     * Handles only the category request; other task codes are ignored.
     */
    @Override
    public void onComplete(String result, int taskcode) {
        Log.d("TAG", "onComplete: " + result);
        // 8000: categories request
        if (taskcode == RequestCode.CODE_GET_POST_CATEGORIES) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                categories = new SpinnerValue[jsonArray.length()];
                int checked_pos = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    categories[i] = new SpinnerValue(obj.getString("name"), obj.getString("id"));
                    // Ids are compared as text, so editCategory 7 matches an id of "7". If no id
                    // matches, checked_pos stays 0 and the first category is selected.
                    if (editCategory != -1 && obj.getString("id").contentEquals(editCategory + "")) {
                        checked_pos = i;
                    }
                }

                // selectedCategory starts at the first entry even when editing; the spinner's
                // item-selected listener moves it to the preselected one. The spinner is bound
                // only while the dialog is showing, but categories is kept either way.
                if (jsonArray.length() > 0) {
                    selectedCategory = categories[0].valueText;
                    if (isShowing()) {
                        bind(binding.categorySpinner, categories, checked_pos);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
