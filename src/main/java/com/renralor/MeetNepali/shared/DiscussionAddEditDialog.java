/*
 * Full-screen dialog that creates a new discussion post or edits an existing one, then sends the
 * text, an optional image, a category, a global flag and a location as one multipart request. It
 * shares state with its host activity through an activity-scoped MainViewModel. The image URI, the
 * image ids queued for deletion and the location map are written there, and observers copy them
 * back into fields here. Categories load asynchronously into the spinner through onComplete.
 * Submitting runs uploadImage, which re-encodes any chosen image to a JPEG file and passes it to
 * addDiscussionData.
 */
package com.renralor.MeetNepali.shared;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.renralor.MeetNepali.databinding.AddDiscussionBinding;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.utilities.StorageUtils;
import com.renralor.MeetNepali.utilities.api.NotificationApi;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.ApiConfig;
import com.renralor.MeetNepali.webutility.NewWebTask;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.SpinnerValue;
import com.renralor.MeetNepali.wrapper.models.Discussion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * Implements WebCompleteTask so that PostApi.getCategoriesData and NewWebTask can both deliver
 * their results to onComplete.
 */
public class DiscussionAddEditDialog extends Dialog implements WebCompleteTask {

    public static final String TAG = "DiscussionDialog";
    AddDiscussionBinding binding;
    ProgressDialog dialog;
    /**
     * Holds the keys country, region and city plus their _id forms. The names build the location
     * label and the ids become request parts.
     */
    Map<String, String> savedAddress;
    MainViewModel mainViewModel;
    Pref pref;
    Activity activity;
    Discussion discussion;
    /**
     * Stays null until the category list arrives, which is why the spinner listener checks it
     * before indexing.
     */
    SpinnerValue[] categories;
    /**
     * Category id sent as category_id. It starts at "1" and is replaced by the loaded list or the
     * spinner, and the value "0" leaves the part out.
     */
    String selectedCategory = "1";
    /**
     * True only while an edit opens with a server image, so that the first URI the observer
     * receives does not hide that image.
     */
    boolean firstImgEdit = false;
    /**
     * A value of -1 means create mode. Any other value means edit mode and requires discussion to
     * be non-null.
     */
    private final int position;
    /**
     * Also serves as the create/update switch in addDiscussionData. A value of -1 sends method
     * create, and anything else sends update with discussion_id and any queued deletions.
     */
    private int editCategory = -1;
    /**
     * Ids of server images marked for removal, sent as the image_id part only on update.
     */
    private List<Integer> deleteImageList = new ArrayList<>();
    /**
     * An empty URI means no new image is chosen, and uploadImage and addDiscussionData both test
     * its string for emptiness.
     */
    Uri fileUri;

    /**
     * These launchers come from the host activity because a Dialog cannot register for activity
     * results itself, so the camera and gallery results are handled outside this class.
     */
    private final ActivityResultLauncher<Intent> getCameraImage;
    private final ActivityResultLauncher<Intent> galleryImage;


    public DiscussionAddEditDialog(Activity activity, int position, Discussion discussion,
                                   ActivityResultLauncher<Intent> getCameraImage,
                                   ActivityResultLauncher<Intent> galleryImage) {
        super(activity, R.style.DialogStyle);
        this.activity = activity;
        this.position = position;
        this.discussion = discussion;
        this.getCameraImage = getCameraImage;
        this.galleryImage = galleryImage;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddDiscussionBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        pref = new Pref(getContext());
        dialog = new ProgressDialog(activity);
        // The activity must implement ViewModelStoreOwner and LifecycleOwner, or the casts here
        // and in the observers throw. Using the activity as owner gives the camera, gallery and
        // location code the same MainViewModel.
        mainViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(MainViewModel.class);
        savedAddress = new HashMap<>();
        // The Pref location is loaded and published first, and in edit mode the discussion's own
        // place then overwrites it. Resetting the URI to empty clears any image left over from an
        // earlier dialog.
        setSavedAddress();
        mainViewModel.setFileUri(Uri.parse(""));
        if (position != -1) {
            // Editing an existing discussion
            setDiscussionAddress();
            binding.headerTitle.setText("Edit Discussion");
            binding.addDiscussion.setText("Update");
            // The contentEquals call means a non-null image must carry a non-null URL.
            if (discussion.getImage() != null && (!discussion.getImage().getUrl().contentEquals(""))) {
                firstImgEdit = true;
                binding.imageLayout.setVisibility(View.VISIBLE);
                Utils.loadImage(getContext(), binding.discussionImage, WebUrls.baseUrlImageDiscussion() + discussion.getImage().getUrl());
                binding.noImageLayout.setVisibility(View.GONE);
            } else {
                binding.imageLayout.setVisibility(View.GONE);
            }
            binding.content.setText(discussion.getContent());
            binding.isGlobal.setChecked(discussion.getIs_global() == 1);
            // The category id becomes the edit-mode marker that addDiscussionData reads.
            editCategory = discussion.getCategory().getId();
        } else {
            editCategory = -1;
        }
        binding.content.requestFocus();
        binding.noImageLayout.setOnClickListener(view -> {
            uploadImageTypePost();
        });
        // Emptying the URI makes the observer hide the preview and show the picker. A server image
        // is also queued for deletion, while a newly picked local image only needs the URI
        // cleared.
        binding.deleteImage.setOnClickListener(view -> {
            mainViewModel.setFileUri(Uri.parse(""));
            if (position != -1 && discussion.getImage() != null && discussion.getImage().getId() > 0) {
                deleteImageList.add(discussion.getImage().getId());
                mainViewModel.setImageDeleteList(deleteImageList);
            }
        });
        binding.name.setText(MyApplication.getUserName("userName"));
        if (!MyApplication.getProfileImage().contentEquals("")) {
            Utils.loadImageRound(getContext(), binding.profileImage, MyApplication.getProfileImage());
        }
        displayLocation();
        binding.location.setOnClickListener(view -> {
            new LocationDialog(activity, false).show();
        });
        // The result comes back through onComplete with CODE_GET_POST_CATEGORIES, which fills the
        // spinner.
        PostApi.getCategoriesData(getContext(), "discussion", this);
        binding.closeButton.setOnClickListener(view -> {
            dismiss();
        });
        binding.addDiscussion.setOnClickListener(view -> {
            // At least 11 characters are needed, spaces included. For example, exactly 10
            // characters shows the error and sends nothing.
            if (binding.content.getText().toString().length() > 10) {
                if (position != -1) {
                    // Create mode passes 0, which is never sent because discussion_id is only
                    // added on update.
                    uploadImage(discussion.getId());
                } else {
                    uploadImage(0);
                }
            } else {
                binding.content.setError("Must have more than 10 characters");
            }
        });
        binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.hideKeyboardFrom(getContext(), getWindow().getDecorView());
                if (categories != null) {
                    // The position indexes the same array that bind gave to the adapter, so it
                    // maps straight to a category id.
                    selectedCategory = categories[position].valueText;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // LocationDialog is not handed this dialog, so a newly chosen place reaches here only
        // through the view model's location map.
        mainViewModel.getLocationMap().observe((LifecycleOwner) activity, map -> {
            savedAddress = map;
            displayLocation();
        });
        // The list is null after onStop resets it. Keeping the old list lets addDiscussionData
        // call size() without a null check.
        mainViewModel.getImageDeleteList().observe((LifecycleOwner) activity, list -> {
            if (list != null) {
                deleteImageList = list;
            }
        });
        mainViewModel.getFileUri().observe((LifecycleOwner) activity, uri -> {
            Log.d("TAG", "onCreate: " + uri);
            fileUri = uri;
            // Each later URI, whether from the camera, the gallery or the delete button, refreshes
            // the preview. Only the first one after opening an edit with a server image is
            // skipped.
            if (!firstImgEdit) {
                checkImageExist();
            } else {
                firstImgEdit = false;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view model lives as long as the activity, so clearing the URI and the delete list
        // keeps them out of the next dialog.
        mainViewModel.setFileUri(Uri.parse(""));
        mainViewModel.setImageDeleteList(null);
    }

    private void uploadImage(int id) {
        // With no image chosen, the request is sent directly. A chosen image is decoded and
        // re-encoded, so any source format goes out as JPEG. If decoding returns null, nothing is
        // sent and no message appears.
        if (!fileUri.toString().isEmpty()) {
            Bitmap bitmap = MyApplication.getBitmapFromContentResolver(getContext(), fileUri);
            if (bitmap != null) {
                File file;
                // Before Android 11 the file is made by StorageUtils. From Android 11 on it goes
                // under Pictures/MeetNepali, made if missing, in the app's own external storage.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    file = StorageUtils.createImageFile(getContext());
                } else {
                    file = new File(
                            MyApplication.getAppSpecificAlbumStorageDir(getContext(), Environment.DIRECTORY_PICTURES, "MeetNepali"),
                            StorageUtils.getNewFileName());
                }
                try {
                    Log.d("TAG", "uploadImage: " + file.getAbsolutePath());
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // Quality 100 keeps full quality, so the size check below sees the largest
                    // file this step can produce.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    AppConfig.debugToast(getContext(), file.length() + "");
                    // Reject images of 8 MB or more
                    if (file.length() < 8388608L) {
                        addDiscussionData(file, id);
                    } else {
                        Toast.makeText(getContext(), "Image size cannot be greater than 8mb!", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Error Uploading Image please try again!", Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            addDiscussionData(null, id);
        }

    }

    private void checkImageExist() {
        // An empty URI shows the add-image area. Otherwise the preview loads straight from the
        // URI, which covers both camera and gallery picks.
        if (TextUtils.isEmpty(fileUri.toString())) {
            binding.imageLayout.setVisibility(View.GONE);
            binding.noImageLayout.setVisibility(View.VISIBLE);
        } else {
            binding.imageLayout.setVisibility(View.VISIBLE);
            binding.noImageLayout.setVisibility(View.GONE);
            Utils.loadImage(getContext(), binding.discussionImage, fileUri);
        }
    }

    private void displayLocation() {
        // A missing key prints as "null" in the label.
        binding.location.setText(savedAddress.get("city") + "," + savedAddress.get("region") + "," +
                savedAddress.get("country"));
    }

    /**
     * This field is static, so the last path set by setimagepath is shared by every instance.
     */
    public static File mFileTemp;

    public void uploadImageTypePost() {
        // A fresh temporary path is chosen before each prompt.
        setimagepath();
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("Choose option");
        dialog.setMessage("Please select image from ")
                .setCancelable(false)
                .setPositiveButton("Camera", (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    // Without permission, only the request is made, and the user has to tap again
                    // after granting it.
                    if (Helper.hasCameraPermission(getContext())) {
                        clickPhoto();
                    } else {
                        Helper.requestCameraPermission(activity);
                    }
                })
                .setNegativeButton("Gallery", (dialogInterface, i) -> {
                    if (Helper.hasGalleryPermission(getContext())) {
                        openGallery();
                    } else {
                        Helper.requestGalleryPermission(activity);
                    }
                });


        final AlertDialog alert = dialog.create();
        // This overrides the builder's setCancelable(false), so the back button can still close
        // the chooser.
        alert.setCancelable(true);
        alert.show();
    }

    public void setSavedAddress() {
        // Reads the user's saved place. Empty ids here make addDiscussionData fall back for city
        // and skip region and country.
        savedAddress.put("country", pref.getString("country"));
        savedAddress.put("country_id", pref.getString("country_id"));
        savedAddress.put("region", pref.getString("region"));
        savedAddress.put("region_id", pref.getString("region_id"));
        savedAddress.put("city", pref.getString("city"));
        savedAddress.put("city_id", pref.getString("city_id"));
        mainViewModel.setLocationMap(savedAddress);
    }

    public void setDiscussionAddress() {
        savedAddress.put("country", discussion.getCountry_name());
        // The ids are stored as strings to match the Pref-based entries that addDiscussionData
        // reads.
        savedAddress.put("country_id", String.valueOf(discussion.getCountry_id()));
        savedAddress.put("region", discussion.getState_name());
        savedAddress.put("region_id", String.valueOf(discussion.getState_id()));
        savedAddress.put("city", discussion.getCity_name());
        savedAddress.put("city_id", String.valueOf(discussion.getCity_id()));
    }

    private RequestBody createPartFromString(String data) {
        // Each text field becomes its own form-encoded part.
        return RequestBody.create(MultipartBody.FORM, data);
    }

    private void addDiscussionData(File imageFile, int id) {
        String text = binding.content.getText().toString();
        // Returns early only when there is neither an image nor any text.
        if (fileUri.toString().contentEquals("") && TextUtils.isEmpty(text)) {
            Toast.makeText(activity, "Nothing Added. Add Content to add Discussion!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Utils.isConnectingToInternet(activity)) {
            try {
                dialog.show();
                dialog.setMessage("please wait");
                Map<String, RequestBody> partMap = new HashMap<>();
                // The create/update choice comes from editCategory, not from position.
                RequestBody methodBody = createPartFromString((editCategory == -1) ? "create" : "update");
                partMap.put("method", methodBody);
                RequestBody moduleBody = createPartFromString("discussion");
                partMap.put("module", moduleBody);
                if (editCategory != -1) {
                    RequestBody id_body = createPartFromString(id + "");
                    partMap.put("discussion_id", id_body);
                }
                if (!TextUtils.equals(selectedCategory, "0")) {
                    Log.d(TAG, "addDiscussionData: selectedCategory " + selectedCategory);
                    RequestBody categoryBody = createPartFromString(selectedCategory);
                    partMap.put("category_id", categoryBody);
                }
                if (!TextUtils.isEmpty(text)) {
                    RequestBody textBody = createPartFromString(text);
                    partMap.put("content", textBody);
                }
                RequestBody globalBody = createPartFromString(binding.isGlobal.isChecked() ? "1" : "0");
                partMap.put("global", globalBody);
                Log.d(TAG, "addDiscussionData: " + pref.getString("city_id"));
                // An empty or "0" city id is replaced by "1", so the city part is always present.
                // Region and country are sent only when they have ids.
                if (TextUtils.isEmpty(savedAddress.get("city_id")) || savedAddress.get("city_id").contentEquals("0")) {
                    RequestBody cityBody = createPartFromString("1");
                    partMap.put("city", cityBody);
                } else {
                    RequestBody cityBody = createPartFromString(savedAddress.get("city_id"));
                    partMap.put("city", cityBody);
                }

                if (!TextUtils.isEmpty(savedAddress.get("region_id"))) {
                    RequestBody stateBody = createPartFromString(savedAddress.get("region_id"));
                    partMap.put("region", stateBody);
                }
                if (!TextUtils.isEmpty(savedAddress.get("country_id"))) {
                    RequestBody countryBody = createPartFromString(savedAddress.get("country_id"));
                    partMap.put("country", countryBody);
                }

                MultipartBody.Part requestBodyAttachment = null;
                // The file goes under the array-style name uploadFile[] with its own file name.
                // With no image, the part stays null and the request is sent without it.
                if (imageFile != null) {
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
                    requestBodyAttachment = MultipartBody.Part.createFormData("uploadFile[]",
                            imageFile.getName(), requestFile);
                }
                if (editCategory != -1) {
                    // Both delete_image=1 and the joined id list are sent only when updating with
                    // at least one id queued.
                    if (deleteImageList.size() > 0) {
                        RequestBody requestBodyDelete = createPartFromString("1");
                        partMap.put("delete_image", requestBodyDelete);
                        RequestBody requestBodyDeleteId = createPartFromString(MyApplication.getCommaSeparatedString(deleteImageList));
                        partMap.put("image_id", requestBodyDeleteId);
                    }
                }
                // The fully qualified name is needed because the imported AppConfig is a different
                // class; this one supplies the Retrofit client.
                com.renralor.MeetNepali.webutility.AppConfig.getRetrofit().create(ApiConfig.class)
                        .addDiscussionData(WebUrls.getApiToken(), requestBodyAttachment, partMap)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                                // The progress dialog closes on every outcome, both here and in
                                // onFailure.
                                dialog.cancel();
                                if (response.isSuccessful()) {
                                    try {
                                        // A parse error or a missing message or status key lands
                                        // in the catch block and leaves the dialog open.
                                        JSONObject jsonObject = new JSONObject(response.body().toString());
                                        Log.d(TAG, "onResponse: " + jsonObject.toString());
                                        Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        if (jsonObject.getString("status").contentEquals("success")) {
                                            // On success subscribe to the discussion topic, flag a reload and dismiss
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            // The topic is Meet-Discussion- followed by the
                                            // returned id, so id 42 gives Meet-Discussion-42 and
                                            // subscribes this device to it.
                                            if (!data.isNull("id")) {
                                                AppConfig.debugToast(getContext(), "TOPIC-SUBSCRIBE: Meet-Discussion" + data.getInt("id"));
                                                NotificationApi.subscribeToTopic(activity, "Meet-Discussion-" + data.getInt("id"));
                                            }
                                            // A reload is signalled twice, through the shared view
                                            // model and through Pref, before the dialog closes.
                                            mainViewModel.setBusinessReload(true);
                                            pref.set("DISCUSSION_RELOAD", true);
                                            dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // 413 is HTTP Payload Too Large, the server's own limit, which
                                    // can be hit even by files that pass the local 8 MB check.
                                    if (response.raw().code() == 413) {
                                        Toast.makeText(getContext(), "Image size is too big!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), "Error Adding Discussion Try Again Later!", Toast.LENGTH_SHORT).show();
                                    }
                                    Log.d(TAG, "onResponse: " + response.raw().toString());
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                dialog.cancel();
                                // The toast shows the throwable's own text, such as a timeout or
                                // host error.
                                Toast.makeText(getContext(), "" + t.toString(), Toast.LENGTH_SHORT).show();
                                t.printStackTrace();
                            }
                        });
            } catch (Exception e) {
                // Exceptions raised while building the request are printed and not shown to the
                // user.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();
        }

    }

    private void setimagepath() {
        // The name is IMG_ plus the yyyyMMdd_HHmmss time plus .jpg, so two calls within the same
        // second produce the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        File destination;
        // This check passes on any device above API 8. The branch picks the shared Pictures folder
        // when external storage is mounted and the app's private files directory otherwise.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {
                destination = new File(
                        Environment.getExternalStorageDirectory() + "/Pictures/");
                // mkdirs creates Pictures if needed, and its return value is ignored.
                destination.mkdirs();
                mFileTemp = new File(
                        Environment.getExternalStorageDirectory() + "/Pictures/",
                        imageFileName);
            } else {
                mFileTemp = new File(getContext().getFilesDir(),
                        imageFileName);
            }
        } else {
            mFileTemp = new File(getContext().getFilesDir(), imageFileName);
        }
    }

    private String currentPhotoPath;

    public final void clickPhoto() {
        final Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
        // When resolveActivity returns null there is no camera app, and the method does nothing.
        if (i.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = StorageUtils.createImageFile(activity);
            // Continue only if the File was successfully created
            if (photoFile != null) {
                currentPhotoPath = photoFile.getAbsolutePath();
                // FileProvider throws unless a provider with the authority package name plus
                // .provider is registered.
                Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, StorageUtils.getNewFileName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, StorageUtils.getImageDirectoryPath());
                // Above Android 10, the camera writes into a new MediaStore row whose URI is
                // published at once, so the preview and the shared state see it before capture
                // finishes. Older versions write to the FileProvider file.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    Uri currentImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), values);
                    if (currentImageUri != null) {
                        currentPhotoPath = currentImageUri.toString();
                        fileUri = currentImageUri;
                        mainViewModel.setFileUri(currentImageUri);
                    }
                    i.putExtra(MediaStore.EXTRA_OUTPUT, currentImageUri);
                } else {
                    i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                }
                mainViewModel.setCurrentPhotoPath(currentPhotoPath);
                // Launches through the activity's launcher, so the captured picture reaches this
                // dialog only via the view model.
                getCameraImage.launch(i);
            }
        }

    }

    public void openGallery() {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            imageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        try {
            final Intent i = new Intent(Intent.ACTION_PICK, imageUri);
            i.setType("image/*");
            if (i.resolveActivity(activity.getPackageManager()) != null) {
                galleryImage.launch(i);
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void getCategoriesData() {
        // Builds a request for discussion categories through NewWebTask, tagged with the same
        // request code that onComplete handles.
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("method", "get_post_categories");
            params.put("type", "discussions");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        new NewWebTask(getContext(), WebUrls.getApiUrl(), params, this, RequestCode.CODE_GET_POST_CATEGORIES, true);
    }

    public void bind(Spinner spinner, SpinnerValue[] categories, int initialIndex) {
        // Categories arrive asynchronously, so the adapter is set only while the dialog is still
        // showing.
        if (isShowing()) {
            spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, categories));
            // Setting the selection fires onItemSelected, which writes selectedCategory again.
            spinner.setSelection(initialIndex);
        }
    }

    @Override
    public void onComplete(String result, int taskCode) {
        Log.d(TAG, "onComplete: " + result);
        if (taskCode == RequestCode.CODE_GET_POST_CATEGORIES) {
            try {
                // Reads the data array of name and id objects. Each becomes a SpinnerValue whose
                // valueText is the id.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray dataArray = jsonObject.getJSONArray("data");
                categories = new SpinnerValue[dataArray.length()];
                int initialIndex = 0;
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.getJSONObject(i);
                    Log.d(TAG, "onComplete: " + item.getString("name") + " " + item.getString("id"));
                    categories[i] = new SpinnerValue(item.getString("name"), item.getString("id"));
                    // When the discussion has a category, the entry with the matching id becomes
                    // the start index. For example, ids "3" and "7" with category 7 give index 1.
                    // Otherwise the index stays 0.
                    if (discussion.getCategory() != null) {
                        if (categories[i].valueText.contentEquals(String.valueOf(discussion.getCategory().getId()))) {
                            initialIndex = i;
                        }
                    }
                }
                // An empty array leaves the spinner empty and selectedCategory at its previous
                // value.
                if (dataArray.length() > 0) {
                    selectedCategory = categories[initialIndex].valueText;
                    bind(binding.categorySpinner, categories, initialIndex);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (taskCode == RequestCode.CODE_ADD_DISCUSSION) {
            // The add-discussion request code closes the dialog instead.
            dismiss();
        }
    }


}
