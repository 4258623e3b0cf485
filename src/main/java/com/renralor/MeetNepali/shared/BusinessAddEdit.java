/*
 * Runs a dialog that creates a new business listing or, given an edit id other than -1 and a
 * Business, edits an existing one, and sends it to the server as one multipart request. State is
 * shared through the activity-scoped MainViewModel: the picked image Uri, the country/region/city
 * map and the list of server image ids to delete are all observed here. Camera and gallery intents
 * go out through launchers the activity supplies. Categories are fetched when the dialog is
 * created and come back through onComplete, which fills the spinner. The add button validates the
 * fields, re-encodes any chosen image to a JPEG file and calls addBusinessData, whose reply either
 * closes the dialog and flags a reload or shows the server's field errors.
 */
package com.renralor.MeetNepali.shared;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.gson.JsonObject;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.AddBusinessBinding;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.utilities.StorageUtils;
import com.renralor.MeetNepali.utilities.api.ApiConstant;
import com.renralor.MeetNepali.utilities.api.NotificationApi;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.ApiConfig;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.SpinnerValue;
import com.renralor.MeetNepali.wrapper.models.Business;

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
 * Implements WebCompleteTask so that PostApi.getCategoriesData, called in onCreate with this as
 * the listener, can hand its JSON reply back to onComplete.
 */
public class BusinessAddEdit extends Dialog implements WebCompleteTask {

    private AddBusinessBinding binding;
    private Pref pref;
    /**
     * Holds a file path on devices below API 30, or the string of the inserted MediaStore Uri from
     * API 30 on; clickPhoto hands it to the view model before launching the camera.
     */
    private String currentPhotoPath;
    private Activity activity;
    /**
     * An empty Uri marks "no image chosen"; uploadImage, addBusinessData and checkImageExist all
     * test its string form for emptiness, so it must never be left null once onCreate has run.
     */
    private Uri fileUri;
    private final ActivityResultLauncher<Intent> getCameraImage;
    private final ActivityResultLauncher<Intent> galleryImage;
    /**
     * Keys used are country, region and city plus their _id variants; the location observer
     * replaces the whole map with whatever the view model emits.
     */
    private Map<String, String> savedAddress;
    /**
     * Stays null until onComplete parses the category reply; its indexes match the spinner
     * positions, which onItemSelected relies on.
     */
    private SpinnerValue[] categories;
    /**
     * -1 in add mode; in edit mode the business's category id, used to preselect the spinner.
     * addBusinessData also reads it to choose between create and update.
     */
    private int editCategory = -1;
    private ProgressDialog dialog;
    /**
     * -1 means add mode; any other value makes onCreate and the delete button read the business
     * field, so a Business must be passed with it.
     */
    private int editId;
    private Business business;
    private static File mFileTemp;
    private boolean deleteFile = false;
    private MainViewModel mainViewModel;
    /**
     * Sent as category_id; stays "0" until categories arrive or the user picks one.
     */
    private String selectedCategory = "0";
    /**
     * Set when an existing server image is shown, so the first Uri the observer delivers does not
     * hide that image.
     */
    private boolean firstImgEdit = false;
    /**
     * Ids of server images to remove; sent with an update only when not empty.
     */
    private List<Integer> deleteImageList = new ArrayList<>();

    /**
     * The launchers are created by the caller, so this dialog only starts camera and gallery
     * intents and never receives their results itself.
     */
    public BusinessAddEdit(Activity activity, int editId, Business business, ActivityResultLauncher<Intent> getCameraImage, ActivityResultLauncher<Intent> galleryImage) {
        super(activity, R.style.DialogStyle);
        this.editId = editId;
        this.business = business;
        this.activity = activity;
        this.getCameraImage = getCameraImage;
        this.galleryImage = galleryImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding for the add_business layout; every widget access below goes through it.
        binding = AddBusinessBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Dims the activity behind at half strength while the dialog's own window background is
        // made transparent, so only the layout's shapes show.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setDimAmount(0.5f);

        pref = new Pref(getContext());
        // The activity must be a ViewModelStoreOwner here and a LifecycleOwner for the observers
        // below; any other Activity fails these casts with ClassCastException.
        mainViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(MainViewModel.class);
        savedAddress = new HashMap<>();
        dialog = new ProgressDialog(activity);

        // Loads the last saved location from Pref first; in edit mode setBusinessAddress then
        // overwrites those entries with the business's own place.
        setSavedAddress();
        binding.name.setText(MyApplication.getUserName("userName"));
        // Starts with the empty Uri so a previous dialog's image does not carry over through the
        // shared view model.
        mainViewModel.setFileUri(Uri.parse(""));
        if (editId != -1) {
            setBusinessAddress();
            binding.headerTitle.setText("Edit Business");
            binding.addBusiness.setText("Update");
            // An existing image is shown straight from the server path; firstImgEdit then shields
            // it from the first Uri the observer delivers.
            if (business.getImage() != null && !business.getImage().getUrl().contentEquals("")) {
                firstImgEdit = true;
                binding.imageLayout.setVisibility(View.VISIBLE);
                Utils.loadImage(getContext(), binding.businessImage, WebUrls.baseUrlImageDiscussion() + business.getImage().getUrl());
                binding.noImageLayout.setVisibility(View.GONE);
            } else {
                binding.imageLayout.setVisibility(View.GONE);
            }
            // The server stores global as an int, and only 1 ticks the box.
            binding.isGlobal.setChecked(business.getGlobal() == 1);
            binding.businessName.getEditText().setText(business.getName());
            binding.description.getEditText().setText(business.getDescription());
            binding.email.getEditText().setText(business.getEmail());
            binding.phone.getEditText().setText(business.getPhone());
            binding.address.getEditText().setText(business.getAddress());
            binding.url.getEditText().setText(business.getUrl());
            // Kept so onComplete can find this id among the fetched categories and preselect it.
            editCategory = business.getCategory().getId();

        } else {
            editCategory = -1;
        }

        // Resets the Uri again after the edit branch, so the observer registered later always
        // starts from the empty value in both modes.
        mainViewModel.setFileUri(Uri.parse(""));
        // Shows the names from the map; the observer below refreshes them when the address dialog
        // publishes a new map.
        binding.countrySpinner.setText(savedAddress.get("country"));
        binding.regionSpinner.setText(savedAddress.get("region"));
        binding.citySpinner.setText(savedAddress.get("city"));


        // The empty-image area opens the camera or gallery chooser.
        binding.noImageLayout.setOnClickListener(view -> uploadImageTypePost());

        // Clears the chosen Uri, which makes the observer hide the preview; in edit mode the
        // server image's id is also queued so the next update asks the server to delete it.
        binding.deleteImage.setOnClickListener(view -> {
            mainViewModel.setFileUri(Uri.parse(""));
            if (editId != -1) {
                if (business.getImage() != null && business.getImage().getId() > 0) {
                    deleteImageList.add(business.getImage().getId());
                    mainViewModel.setImageDeleteList(deleteImageList);
                }
            }
        });


        binding.countrySpinner.setOnClickListener(view1 -> openAddressDialog(0));

        binding.regionSpinner.setOnClickListener(view1 -> {
            // Regions depend on a country, so the region list opens only once a country id is
            // known; an empty string counts as missing.
            if (savedAddress != null && !TextUtils.isEmpty(savedAddress.get("country_id"))) {
                //if country id is not null open all the regions
                openAddressDialog(1);
            } else {
                Toast.makeText(activity, "Select Country first", Toast.LENGTH_SHORT).show();
            }
        });

        binding.citySpinner.setOnClickListener(view1 -> {
            // Cities need both a country and a region id; otherwise only a toast is shown.
            if (savedAddress != null && !TextUtils.isEmpty(savedAddress.get("country_id")) && !TextUtils.isEmpty(savedAddress.get("region_id"))) {
                openAddressDialog(2);
            } else {
                Toast.makeText(activity, "Select Region first.", Toast.LENGTH_SHORT).show();
            }
        });

        if (!MyApplication.getProfileImage().contentEquals("")) {
            Utils.loadImageRound(getContext(), binding.profileImage, MyApplication.getProfileImage());
        }

        // Fetches categories asynchronously; the spinner stays empty until onComplete binds them.
        PostApi.getCategoriesData(getContext(), "business", this);
        binding.closeButton.setOnClickListener(view1 -> dismiss());
        // Checks fields in order and stops at the first failure: a name of 1 character such as "A"
        // fails, a description needs at least 10 characters, and the email must not be empty.
        binding.addBusiness.setOnClickListener(view1 -> {
            if (binding.businessName.getEditText().getText().toString().length() < 2) {
                binding.businessName.setError("Business Name size must be greater than 2 character");
            } else if (binding.description.getEditText().getText().toString().length() < 10) {
                binding.businessName.setError("");
                binding.description.setError("Business Description size must be greater than 10 character");
            } else if (binding.email.getEditText().getText().toString().length() < 1) {
                binding.email.setError("Email is required");
                binding.businessName.setError("");
                binding.description.setError("");
            } else {
                // Passes the business's server id when editing and 0 when adding; addBusinessData
                // adds it only for updates.
                uploadImage(editId != -1 ? business.getId() : 0);
            }
        });


        binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MyApplication.hideKeyboardFrom(getContext(), getWindow().getDecorView());
                if (categories != null) {
                    // Stores the chosen category's id text, such as "7", as the value later sent
                    // in category_id; the null check covers selections reported before categories
                    // arrive.
                    selectedCategory = categories[i].valueText;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Applies the map in order of depth: a country id clears region and city, then a region id
        // fills the region and clears the city, then a city id fills the city. A map holding only
        // country_id leaves region and city blank; one with all three ids shows all three names.
        mainViewModel.getLocationMap().observe((LifecycleOwner) activity, savedAddress -> {
            this.savedAddress = savedAddress;
            if(savedAddress != null && savedAddress.get("country_id") != null){
                binding.countrySpinner.setText(this.savedAddress.get("country"));
                binding.regionSpinner.setText("");
                binding.citySpinner.setText("");
            }
            if (savedAddress != null && savedAddress.get("region_id") != null) {
                binding.regionSpinner.setText(this.savedAddress.get("region"));
                binding.citySpinner.setText("");
            }
            if(savedAddress != null && savedAddress.get("city_id") != null) {
                binding.citySpinner.setText(this.savedAddress.get("city"));
            }
        });

        // Keeps the local list in step with the view model; a null emission, such as the one
        // onStop sends, leaves the current list in place.
        mainViewModel.getImageDeleteList().observe((LifecycleOwner) activity, deleteList -> {
            if(deleteList != null)
                deleteImageList = deleteList;
        });


        // Each new Uri refreshes the preview through checkImageExist, except the first delivery
        // after an existing server image was shown, which only clears firstImgEdit.
        mainViewModel.getFileUri().observe((LifecycleOwner) activity, fileUri1 -> {
            Log.d("TAG", "onCreate: " + fileUri1);
            this.fileUri = fileUri1;
            if (!firstImgEdit) {
                checkImageExist();
            } else {
                firstImgEdit = false;
            }
        });
    }

    /**
     * The view model outlives the dialog, so the image Uri and pending deletions are reset here to
     * keep them from leaking into the next opening.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mainViewModel.setFileUri(Uri.parse(""));
        mainViewModel.setImageDeleteList(null);
    }

    /**
     * valueOnly selects the list to show: 0 for countries, 1 for regions and 2 for cities, as used
     * by the three location fields.
     */
    private void openAddressDialog(int valueOnly) {
        new AddressListDialog(activity, valueOnly, savedAddress, mainViewModel).show();
    }

    /**
     * Copies the six location entries from Pref into the map and publishes it, so the location
     * observer shows the last saved place when the dialog opens.
     */
    public void setSavedAddress() {
        savedAddress.put("country", pref.getString("country"));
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
        mainViewModel.setLocationMap(savedAddress);
    }


    /**
     * Replaces the location entries with the business's ids and names as strings. This changes the
     * local map only; nothing is published to the view model here.
     */
    public void setBusinessAddress() {
        savedAddress.put("country", business.getCountry_name());
        savedAddress.put("country_id", String.valueOf(business.getCountry_id()));
        savedAddress.put("region", business.getRegion_name());
        savedAddress.put("region_id", String.valueOf(business.getRegion_id()));
        savedAddress.put("city", business.getCity_name());
        savedAddress.put("city_id", String.valueOf(business.getCity_id()));
    }

    /**
     * With a chosen image, decodes it and writes a fresh JPEG copy before sending; without one,
     * sends the fields alone. If the bitmap cannot be read, neither a request nor a message
     * follows.
     */
    private void uploadImage(int id) {
        if (!fileUri.toString().isEmpty()) {
            // Decoding through the content resolver lets both file-provider and MediaStore Uris be
            // read the same way.
            Bitmap bitmapImage = MyApplication.getBitmapFromContentResolver(getContext(), fileUri);
            if (bitmapImage != null) {
                File imageFile;
                // Below API 30 the copy goes through StorageUtils; from API 30 it goes to a
                // MeetNepali folder, made if missing, under the app's own Pictures directory.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    imageFile = StorageUtils.createImageFile(getContext());

                } else {
                    String newFileName = StorageUtils.getNewFileName();
                    imageFile = new File(MyApplication.getAppSpecificAlbumStorageDir(getContext(), Environment.DIRECTORY_PICTURES, "MeetNepali"), newFileName);
                }
                try {
                    Log.d("TAG", "uploadImage: " + imageFile.getAbsolutePath());
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    // Quality 100 keeps the re-encoded JPEG as close as possible to the picked
                    // image, at the cost of a larger file.
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    AppConfig.debugToast(getContext(), String.valueOf(imageFile.length()));
                    // The limit is 8 * 1024 * 1024 = 8,388,608 bytes; a file of exactly that size
                    // is already refused.
                    if (imageFile.length() < 1024 * 1024 * 8) {
                        addBusinessData(imageFile, id);
                    } else {
                        Toast.makeText(getContext(), "Image size cannot be greater than 8mb!", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Error Uploading Image please try again!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // No image chosen: the request goes out without a file part.
            addBusinessData(null, id);
        }
    }

    /**
     * Builds the multipart form from the fields, the location map and the optional image file,
     * then posts it asynchronously with the API token. The reply is handled on the callback while
     * the progress dialog blocks input.
     */
    private void addBusinessData(File file, int id) {
        String name = binding.businessName.getEditText().getText().toString();
        String description = binding.description.getEditText().getText().toString();
        String email = binding.email.getEditText().getText().toString();
        String phone = binding.phone.getEditText().getText().toString();
        String address = binding.address.getEditText().getText().toString();
        String url = binding.url.getEditText().getText().toString();
        // Refuses only when there is neither an image nor a name.
        if (fileUri.toString().contentEquals("") && TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "Nothing Added. Add Content to add Business!", Toast.LENGTH_SHORT).show();
        } else {
            // Without a connection nothing is sent and only the internet_issue string is shown.
            if (Utils.isConnectingToInternet(activity)) {
                try {
                    dialog.show();
                    dialog.setMessage("please wait");
                    Map<String, RequestBody> map = new HashMap<>();
                    map.put("module", createPartFromString(ApiConstant.BUSINESS_MODULE));
                    // editCategory is -1 only in add mode, so it selects create for new businesses
                    // and update, with business_id, for edits.
                    map.put("method", createPartFromString(editCategory == -1 ? "create" : "update"));
                    if (editCategory != -1)
                        map.put("business_id", createPartFromString("" + id));
                    map.put("global", createPartFromString(binding.isGlobal.isChecked() ? "1" : "0"));
                    map.put("category_id", createPartFromString(selectedCategory));
                    // Empty optional fields are left out of the form rather than sent as empty
                    // strings.
                    if (!TextUtils.isEmpty(name))
                        map.put("name", createPartFromString(name));
                    if (!TextUtils.isEmpty(email))
                        map.put("email", createPartFromString(email));
                    if (!TextUtils.isEmpty(description))
                        map.put("description", createPartFromString(description));
                    if (!TextUtils.isEmpty(phone))
                        map.put("phone", createPartFromString(phone));
                    // fax is always sent, as an empty value.
                    map.put("fax", createPartFromString(""));
                    if (!TextUtils.isEmpty(address))
                        map.put("address", createPartFromString(address));
                    if (!TextUtils.isEmpty(url))
                        map.put("url", createPartFromString(url));
                    // Location parts carry the ids, not the names, and each one is added only when
                    // its id text is not empty.
                    if (savedAddress.get("city_id") != null && !TextUtils.isEmpty(savedAddress.get("city_id")))
                        map.put("city", createPartFromString(savedAddress.get("city_id")));
                    if (savedAddress.get("region_id") != null && !TextUtils.isEmpty(savedAddress.get("region_id")))
                        map.put("region", createPartFromString(savedAddress.get("region_id")));
                    if (savedAddress.get("country_id") != null && !TextUtils.isEmpty(savedAddress.get("country_id")))
                        map.put("country", createPartFromString(savedAddress.get("country_id")));
                    // Stays null when no file was written; the request then carries no image part.
                    MultipartBody.Part body = null;
                    if (file != null) {
                        RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/*"), file);
                        body = MultipartBody.Part
                                .createFormData("uploadFile", file.getName(), requestBody1);
                    }

                    // Deletions are sent only with updates: delete_image is set to 1 and image_id
                    // holds the queued ids joined by commas, for example "12,15".
                    if (editCategory != -1 && deleteImageList.size() > 0) {
                        map.put("delete_image", createPartFromString("1"));
                        map.put("image_id", createPartFromString(MyApplication.getCommaSeparatedString(deleteImageList)));
                    }

                    ApiConfig getResponse = com.renralor.MeetNepali.webutility.AppConfig.getRetrofit().create(ApiConfig.class);
                    // The token, the optional image part and the field map make up one multipart
                    // request.
                    Call<JsonObject> call = getResponse.addBusinessData(WebUrls.getApiToken(), body, map);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            dialog.cancel();
                            if (response.isSuccessful()) {
                                JSONObject response1 = null;
                                try {
                                    // Gson's JsonObject is turned back into text and parsed with
                                    // org.json to read status, data and message.
                                    response1 = new JSONObject(response.body().toString());
                                    // Only a status of exactly "success" counts; any other value
                                    // falls through to the error branch.
                                    if (response1.getString("status").contentEquals("success")) {
                                        JSONObject data = response1.getJSONObject("data");
                                        AppConfig.debugToast(getContext(), data.toString());
                                        AppConfig.debugToast(getContext(), "TOPIC-SUBSCRIBE: Meet-Business" + data.getInt("id"));
                                        if (!data.isNull("id")) {
                                            // Subscribes to the topic for the saved business, for
                                            // example Meet-Business-42 for id 42.
                                            NotificationApi.subscribeToTopic(activity, "Meet-Business-" + data.getInt("id"));
                                        }
                                        Toast.makeText(activity, response1.getString("message"), Toast.LENGTH_SHORT).show();
                                        // Both the view model flag and the Pref entry are set so
                                        // the business list reloads whether it observes the flag
                                        // or reads the preference.
                                        mainViewModel.setBusinessReload(true);
                                        pref.set("BUSINESS_RELOAD", true);
                                        dismiss(); //dismiss the dialog after successful
                                    } else {
                                        Log.d("TAG", "onResponse: " + response1.toString());

                                        // On a failed status, data is read as a JSON object of
                                        // field messages; the email, name and description messages
                                        // are put under their fields.
                                        if (!response1.isNull("data")) {
                                            String data = response1.getString("data");
                                            JSONObject jsonObject = new JSONObject(data);
                                            if (!jsonObject.isNull("email"))
                                                binding.email.setError(jsonObject.getString("email"));
                                            if (!jsonObject.isNull("name"))
                                                binding.businessName.setError(jsonObject.getString("name"));
                                            if (!jsonObject.isNull("description"))
                                                binding.description.setError(jsonObject.getString("description"));
                                        }
                                        Toast.makeText(activity, "" + response1.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.d("TAG", "onResponse: " + response.raw().toString());
                                // HTTP 413 is the request-too-large status, reported as an
                                // oversized image; other HTTP errors get a general message.
                                if (response.raw().code() == 413) {
                                    Toast.makeText(getContext(), "Image size is too big!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "Error Adding Business Try Again Later!", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            dialog.cancel();
                            Toast.makeText(activity, "" + (t.getMessage() != null ? t.getMessage().trim() : t), Toast.LENGTH_SHORT).show();
                            t.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building the request is only printed to standard output.
                    System.out.println("exception.." + e.toString());
                }
            } else {
                Toast.makeText(getContext(), activity.getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Wraps a plain string as a form-data part so it can be sent with the multipart request.
     */
    private RequestBody createPartFromString(String partString) {
        return RequestBody.create(MultipartBody.FORM, partString);
    }

    /**
     * Switches between the preview and the empty-image area: an empty Uri shows the placeholder,
     * anything else loads the image from the Uri.
     */
    private void checkImageExist() {
        if (TextUtils.isEmpty(fileUri.toString())) {
            binding.imageLayout.setVisibility(View.GONE);
            binding.noImageLayout.setVisibility(View.VISIBLE);
        } else {
            binding.imageLayout.setVisibility(View.VISIBLE);
            binding.noImageLayout.setVisibility(View.GONE);
            Utils.loadImage(getContext(), binding.businessImage, fileUri);
        }
    }

    /**
     * Lets the user choose camera or gallery; each path checks its permission first and only
     * requests it when missing, so after granting the user must tap again.
     */
    private void uploadImageTypePost() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setTitle("Choose option");
        builder1.setMessage("Please select image from ");
        builder1.setCancelable(false);

        builder1.setPositiveButton("Camera",
                (dialog, id) -> {
                    dialog.cancel();
                    // Without camera permission only the request is made; the photo is not taken.
                    if (Helper.hasCameraPermission(getContext())) {
                        clickPhoto();
                    } else {
                        Helper.requestCameraPermission(activity);
                    }
                });

        builder1.setNegativeButton("Gallery", (dialog, id) -> {
            // Without gallery permission only the request is made; the picker is not opened.
            if (Helper.hasGalleryPermission(getContext())) {
                openGallery();
            } else {
                Helper.requestGalleryPermission(activity);
            }
        });

        AlertDialog alert11 = builder1.create();
        alert11.setCancelable(true);
        alert11.show();
    }

    /**
     * Starts the camera only if an app can handle the capture intent and a target file could be
     * created; otherwise it silently does nothing.
     */
    public final void clickPhoto() {
        //check if the android version is 11 or not if 11 use different approach.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = StorageUtils.createImageFile(activity);

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Remembers the private file's path; from API 30 on this is replaced by the
                // MediaStore Uri string.
                currentPhotoPath = photoFile.getAbsolutePath();
                // Wraps the private file in a content Uri under the package name plus ".provider"
                // authority so the camera app can write to it.
                Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);

                // Describes the new MediaStore row: a fresh file name, an image type and a
                // relative folder; these values are used only on API 30 and up.
                ContentValues v = new ContentValues();
                v.put(MediaStore.MediaColumns.DISPLAY_NAME, StorageUtils.getNewFileName());
                v.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                v.put(MediaStore.MediaColumns.RELATIVE_PATH, StorageUtils.getImageDirectoryPath());

                // Below API 30 the camera writes to the FileProvider Uri; from API 30 on a
                // MediaStore entry is inserted and its Uri is used as the output instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    // insert a MediaStore entry for the camera to write into
                    Uri u = activity.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external"), v);
                    // Publishing the inserted Uri right away makes the observer show the preview
                    // for the camera target before the capture returns.
                    if (u != null) {
                        currentPhotoPath = u.toString();
                        fileUri = u;
                        mainViewModel.setFileUri(u);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                }
                // The path goes into the view model so it is still available after the camera
                // activity returns.
                mainViewModel.setCurrentPhotoPath(currentPhotoPath);
                // The capture result returns to the activity's launcher callback, not to this
                // dialog.
                getCameraImage.launch(takePictureIntent);
            }
        }
    }

    /**
     * Opens a pick intent for images through the gallery launcher supplied by the activity.
     */
    public void openGallery() {
        Uri EXTERNAL_CONTENT_URI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EXTERNAL_CONTENT_URI = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        try {
            Intent intentGallery = new Intent(Intent.ACTION_PICK, EXTERNAL_CONTENT_URI);
            intentGallery.setType("image/*");
            // The intent is launched only when some app can handle it; otherwise nothing happens
            // and no message is shown.
            if (intentGallery.resolveActivity(activity.getPackageManager()) != null) {
                galleryImage.launch(intentGallery);
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Fills the spinner with the spinner_drop layout and selects the given index, which must lie
     * within the values array.
     */
    public void bind(Spinner spin, SpinnerValue[] values, int selectIndex) {
        ArrayAdapter<SpinnerValue> adapter = new ArrayAdapter<SpinnerValue>(getContext(), R.layout.spinner_drop, values);
        spin.setAdapter(adapter);
        spin.setSelection(selectIndex);
    }

    /**
     * Handles the category reply: builds one SpinnerValue per entry, finds the edited business's
     * category index and binds the spinner. Replies with other task codes are parsed but otherwise
     * ignored, and JSON errors are only printed.
     */
    @Override
    public void onComplete(String result, int taskCode) {
        Log.d("TAG", "onComplete: " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (taskCode == RequestCode.CODE_GET_POST_CATEGORIES) {
                try {
                    JSONArray categoryArray = jsonObject.getJSONArray("data");
                    categories = new SpinnerValue[categoryArray.length()];
                    int selectKey = 0;
                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject categoryJson = categoryArray.getJSONObject(i);
                        categories[i] = new SpinnerValue(categoryJson.getString("name"), categoryJson.getString("id"));
                        // In edit mode, remembers the position of the matching id; with ids 3, 7
                        // and 9 and editCategory 7, selectKey becomes 1.
                        if (editCategory != -1) {
                            if (categoryJson.getString("id").contentEquals("" + editCategory))
                                selectKey = i;
                        }
                    }
                    // An empty array leaves the spinner unbound and selectedCategory unchanged.
                    if (categoryArray.length() > 0) {
                        // Sets a default from the first category; once the spinner reports the
                        // preselected entry, onItemSelected replaces it with that entry's id.
                        selectedCategory = categories[0].valueText;
                        // The reply arrives asynchronously, so the spinner is bound only while the
                        // dialog is still on screen.
                        if (isShowing())
                            bind(binding.categorySpinner, categories, selectKey);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
