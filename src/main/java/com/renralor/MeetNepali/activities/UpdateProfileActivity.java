/*
 * Lets a signed-in user edit their profile and send it to the server. onCreate fills the form from
 * values stored in MyApplication, asks the server for the profession list, and sets up view-model
 * observers for the address, location map and picked image URI. The update button leads from
 * uploadImage, which writes the image to a JPEG file and checks its size, to update_profile, which
 * checks the form, sends a multipart request and saves the reply back into MyApplication. Date of
 * birth, profession and location are kept in fields between user actions, and update_profile reads
 * them when the request is built.
 */
package com.renralor.MeetNepali.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.ActivityUpdateProfileBinding;
import com.renralor.MeetNepali.shared.LocationDialog;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.utilities.StorageUtils;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.views.Constants;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.ApiConfig;
import com.renralor.MeetNepali.webutility.AppConfig;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.SpinnerValue;
import com.renralor.MeetNepali.wrapper.models.ProfessionResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * WebCompleteTask lets WebTask report the profession download back through onComplete with its
 * request tag.
 */
public class UpdateProfileActivity extends BaseActiivty implements WebCompleteTask {
    private static final String TAG = "UpdateProfileActivity";
    private ActivityUpdateProfileBinding binding;
    private LocationDialog locationDialog;
    private MainViewModel mainViewModel;
    /**
     * Read once when the activity is built. It is sent unchanged as dob unless showDatePicker
     * replaces it, so an untouched date field resends the stored value.
     */
    String dateOfBirth = MyApplication.getAuthToken("userNameDOB");
    /**
     * The order must match the switch in initView and the codes in getGender: position 0 is "M", 1
     * is "F" and 2 is "O".
     */
    String[] genderArray = {"Male", "Female", "Others"};
    private Pref pref;
    private ProgressDialog progressDialog;
    /**
     * Starts as the stored location from setLocationFromPref. It is then replaced by every map the
     * view model emits, and update_profile reads its ids and names.
     */
    Map<String, String> locationMap;
    private String updateText = "Click update profile button to update changes";
    /**
     * Set by the profession spinner listener to the valueText of the chosen entry and sent as
     * profession_id. It stays null until a selection is reported.
     */
    String professionId;
    /**
     * Built in onComplete from the server list. Spinner positions index into it directly, so the
     * adapter and this array must stay in the same order.
     */
    SpinnerValue[] professionValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateProfileBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setTitle("Edit Profile");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pref = new Pref(this);
        locationDialog = new LocationDialog(true, this);

        initView();
        downloadProfession();
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mainViewModel.getAddress().observe(this, s -> {
            binding.locationText.setText(s);
        });
        // An empty URI means no new picture. The observer below loads an image only when the URI
        // is non-empty, so this seed shows nothing and leaves the stored image from initView in
        // place.
        mainViewModel.setFileUri(Uri.parse(""));
        setLocationFromPref();
        // The observer is registered after setLocationFromPref has set the map, so LiveData
        // delivers that map right away and the field ends up holding the view model's copy.
        mainViewModel.getLocationMap().observe(this, stringStringMap -> locationMap = stringStringMap);
        mainViewModel.getFileUri().observe(this, uri -> {
            if (!uri.toString().isEmpty()) {
                Utils.loadImageRound(this, binding.profileImage, uri);
            }
        });

    }

    /**
     * Copies the seven stored location values into a new map and publishes it. That way
     * update_profile has city, region and country ids even if the user never opens the location
     * dialog.
     */
    public void setLocationFromPref() {
        locationMap = new HashMap<>();
        locationMap.put("country", MyApplication.getProfileCountryName());
        locationMap.put("currency", MyApplication.getProfileCurrency());
        locationMap.put("country_id", MyApplication.getProfileCountryId());
        locationMap.put("region", MyApplication.getProfileRegionName());
        locationMap.put("region_id", MyApplication.getProfileRegionId());
        locationMap.put("city", MyApplication.getProfileCityName());
        locationMap.put("city_id", MyApplication.getProfileCityId());

        mainViewModel.setLocationMap(locationMap);
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);

        Log.d(TAG, "initView: " + MyApplication.getProfileImage());

        // A blank stored URL skips loading and keeps whatever image the layout shows by default.
        if (!MyApplication.getProfileImage().contentEquals("")) {
                Utils.loadImageRound(this, binding.profileImage, MyApplication.getProfileImage());
        }

        binding.name.setText(MyApplication.getUserName("userName"));
        binding.email.setText(MyApplication.getUserEmail("userEmail"));
        binding.mobile.setText(MyApplication.getUserMobile("userMobile"));
        Log.d(TAG, "initView: "+MyApplication.getUserDOB("userNameDOB"));
        // The stored value "-0001-11-30" is shown as an empty field. Any other stored value is
        // reformatted for display only, while dateOfBirth keeps the raw form.
        if (MyApplication.getUserDOB("userNameDOB").contentEquals("-0001-11-30")) {
            binding.dob.setText("");
        } else {
            binding.dob.setText(MyApplication.getFormattedDateOnly(MyApplication.getUserDOB("userNameDOB")));
        }

        // Joins city, region and country with bare commas in that order. An empty part still
        // leaves its comma, for example ",,".
        binding.locationText.setText(
                MyApplication.getProfileCityName() + "," +
                        MyApplication.getProfileRegionName() + "," +
                        MyApplication.getProfileCountryName()
        );
        binding.intro.setText(MyApplication.getUserIntro());
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_drop, genderArray);
        binding.gender.setAdapter(adapter);
        // Any stored code other than M, F or O leaves the spinner on its default position.
        switch (MyApplication.getUserGender()) {
            case "M":
                binding.gender.setSelection(0);
                break;
            case "F":
                binding.gender.setSelection(1);
                break;
            case "O":
                binding.gender.setSelection(2);
                break;
            default:
                Log.d(TAG, "initView: No Gender");
                break;
        }

        // Both focus and click open the picker, so the date can only be set through the dialog
        // whether the field is reached by tapping or by keyboard focus.
        binding.dob.setOnFocusChangeListener((view, b) -> {
            if (b) {
                showDatePicker();
            }
        });
        binding.dob.setOnClickListener(view -> {
            showDatePicker();
        });
        binding.profileImage.setOnClickListener(view -> {

            uploadImageTypePost();
        });
        binding.update.setOnClickListener(view -> uploadImage());
        binding.changeLocation.setOnClickListener(view -> locationDialog.show());
        binding.profession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs when onComplete binds the adapter and sets the position, and again on each
                // user choice, so professionId follows the spinner.
                professionId = professionValues[position].valueText;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sends the profile with an image file only when uri is non-empty. Otherwise it calls
     * update_profile(null), and the request goes out without an image part.
     */
    private void uploadImage() {

        if (!uri.toString().isEmpty()) {
            Bitmap mBitmap = MyApplication.getBitmapFromContentResolver(this, uri);

            if (mBitmap != null) {
                File file = null;
                // Below API 30 the file comes from StorageUtils.createImageFile. From API 30 it is
                // a new name under Pictures/MeetNepali, made if missing, in the app's own external
                // storage.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    file = StorageUtils.createImageFile(this);
                } else {
                    file = new File(MyApplication.getAppSpecificAlbumStorageDir(this,
                            Environment.DIRECTORY_PICTURES, "MeetNepali"), StorageUtils.getNewFileName());
                }
                try {
                    Log.d("TAG", "uploadImage: " + file.getAbsolutePath());
                    // The bitmap is re-encoded as JPEG at quality 100, whatever format it came in,
                    // which matches the fixed "jpg" extension sent later.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // The limit is 1024 * 1024 * 8 = 8,388,608 bytes. A file at or above that size
                    // shows a toast and no request is made.
                    if (file.length() < (1024 * 1024 * 8)) {
                        update_profile(file);
                    } else {
                        Toast.makeText(this, "File Size is too big!", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Error Uploading Image please try again!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            update_profile(null);
        }

    }


    /**
     * Checks run in order and stop at the first failure: the name must be non-empty, the mobile
     * number must be empty or at least 8 characters (so "1234567" is rejected and "" passes), and
     * a connection must be available. Only then is the progress dialog shown.
     */
    private void update_profile(File file) {

        Log.d(TAG, "Update Clicked");
        JSONObject finalObject = new JSONObject();
        if (TextUtils.isEmpty(binding.name.getText().toString())) {
            binding.name.setError(getString(R.string.name_validation));
            binding.name.requestFocus();
            return;
        } else if (binding.mobile.getText().toString().compareTo("") != 0 && binding.mobile.getText().toString().length() < 8) {
            binding.mobile.setError(getString(R.string.mobile_validation));
            binding.mobile.requestFocus();
            return;
        } else if (!Utils.isConnectingToInternet(this)) {
            showToast(getResources().getString(R.string.internet_issue));
            return;
        }
        try {
            progressDialog.show();
            progressDialog.setMessage("Please Wait");
            // The payload nests the fields under "data" next to "method". It travels as a
            // form-typed text part, and the image goes in a separate part.
            finalObject.put("method", "update_profile");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", MyApplication.getUserID("userID"));
            jsonObject.put("name", binding.name.getText().toString());
            jsonObject.put("dob", dateOfBirth);
            jsonObject.put("phone", binding.mobile.getText().toString());
            jsonObject.put("gender", getGender());
            jsonObject.put("profession_id", professionId);
            jsonObject.put("intro", binding.intro.getText().toString());
            // City, country and state carry the ids from locationMap, not the display names. A key
            // missing from the map puts null into the JSON.
            jsonObject.put("city", locationMap.get("city_id"));
            jsonObject.put("country", locationMap.get("country_id"));
            jsonObject.put("state", locationMap.get("region_id"));
            jsonObject.put("uploadFileExtension", "jpg");

            finalObject.put("data", jsonObject);

            // A null part is passed when there is no file, so the same call serves updates with
            // and without a new image.
            MultipartBody.Part body = null;
            if (file != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                body = MultipartBody.Part.createFormData("profile_img", file.getName(), requestFile);
            }

            Log.d(TAG, "CHECK: " + finalObject.toString());
            RequestBody rbody = RequestBody.create(MultipartBody.FORM, finalObject.toString().trim());

            ApiConfig apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<JsonObject> modelCall = apiInterface.Updatepostdata(WebUrls.getApiToken(), body, rbody);

            modelCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The dialog is closed first on every server response. The error branch below
                    // cancels it again, which has no further effect.
                    progressDialog.cancel();
                    Log.d("TAGGGG", "onResponse: " + response.raw().toString());
                    if (response.isSuccessful()) {

                        try {

                            Helper.debugPrint("UPDATEDATA", response.body().toString());

                            JSONObject object = new JSONObject(response.body().toString());
                            // "data" is read as a string and parsed again. getString throws if any
                            // key used below is missing, and the catch then skips the remaining
                            // saves and the toast.
                            JSONObject dataObject = new JSONObject(object.getString("data"));
                            MyApplication.setUserName("userName", dataObject.getString("name"));
                            MyApplication.setUserEmail("userLocation", dataObject.getString("address"));
                            MyApplication.setUserMobile("userMobile", dataObject.getString("phone"));
                            MyApplication.setUserDOB("userNameDOB", dataObject.getString("dob"));
                            MyApplication.setUserGender(dataObject.getString("gender"));
                            MyApplication.setUserProfession(dataObject.getString("profession_id"));
                            MyApplication.setUserIntro(dataObject.getString("intro"));
                            // The image URL is saved, and passed to setUserValue, only when the
                            // reply has a non-null, non-empty profile_img. The full URL is the
                            // image base URL plus that relative path.
                            if (!dataObject.isNull("profile_img") && !dataObject.getString("profile_img").isEmpty()) {
                                MyApplication.setProfileImage(WebUrls.baseUrlImage() + dataObject.getString("profile_img"));
                                setUserValue(WebUrls.baseUrlImage() + dataObject.getString("profile_img"));
                            }

                            // Location is saved from the local map rather than from the reply.
                            // Each null entry is stored as "" so later reads of these preferences
                            // are not null.
                            MyApplication.setProfileCountryId(locationMap.get("country_id") != null ? locationMap.get("country_id") : "");
                            MyApplication.setProfileCountryName(locationMap.get("country") != null ? locationMap.get("country") : "");
                            MyApplication.setProfileCurrency(locationMap.get("currency") != null ? locationMap.get("currency") : "");
                            MyApplication.setProfileRegionId(locationMap.get("region_id") != null ? locationMap.get("region_id") : "");
                            MyApplication.setProfileRegionName(locationMap.get("region") != null ? locationMap.get("region") : "");
                            MyApplication.setProfileCityId(locationMap.get("city_id") != null ? locationMap.get("city_id") : "");
                            MyApplication.setProfileCityName(locationMap.get("city") != null ? locationMap.get("city") : "");

                            Toast.makeText(UpdateProfileActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        System.out.println(" " + response.errorBody());
                        progressDialog.cancel();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.cancel();
                    Toast.makeText(UpdateProfileActivity.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
                    t.printStackTrace();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the name currently in the form, not the one saved from the reply, together with the
     * full image URL to the application-level createUser.
     */
    private void setUserValue(String downloadUrl) {
        com.renralor.MeetNepali.application.AppConfig.createUser(
                binding.name.getText().toString(),
                downloadUrl
        );
    }

    /**
     * Reverses the mapping in initView. When nothing is selected the spinner reports -1, which
     * falls to the default and sends an empty gender.
     */
    private String getGender() {
        switch (binding.gender.getSelectedItemPosition()) {
            case 0:
                return "M";
            case 1:
                return "F";
            case 2:
                return "O";
            default:
                return "";
        }
    }

    /**
     * The dialog offers Camera and Gallery. Each asks for permission if it is missing, and
     * onRequestPermissionsResult then resumes the same action once access is granted.
     */
    private void uploadImageTypePost() {
        AlertDialog.Builder a_builder = new AlertDialog.Builder(this);
        a_builder.setTitle("Choose option");
        a_builder.setMessage("Please select image from ")
                .setCancelable(false)
                .setPositiveButton("Camera", (dialog, which) -> {
                    dialog.cancel();
                    if (Helper.hasCameraPermission(this)) {
                        // With permission granted but no camera on the device, the dialog closes
                        // and nothing else happens.
                        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                            clickPhoto();
                        }
                    } else {
                        requestCameraPermission();
                    }



                })

                .setNegativeButton("Gallery", (dialog, which) -> {
                    if (Helper.hasGalleryPermission(this)) {
                        openGallery();
                    } else {
                        requestGalleryPermission();
                    }
                });

        AlertDialog alert = a_builder.create();
        // This call on the built dialog overrides setCancelable(false) from the builder, so the
        // back button or an outside touch can dismiss it.
        alert.setCancelable(true);
        alert.show();
    }

    String getImageDirectoryPath() {
        // Gives a relative path, "Pictures" + separator + "MeetNepali", not an absolute location.
        return Environment.DIRECTORY_PICTURES + File.separator + "MeetNepali";
    }

    String getNewFileName() {
        // Names follow the pattern JPEG_yyyyMMdd_HHmmss_.jpg in local time, so two calls within
        // the same second give the same name.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date now = new Date();
        return "JPEG_" + timeStampFormat.format(now) + "_" + ".jpg";
    }


    private void showToast(String toastString) {

        // Shows messages as a long Snackbar tinted with the primary color. The empty OK action
        // only gives the user a way to dismiss it early.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), toastString, Snackbar.LENGTH_LONG);
        snackbar.setAction("OK", view -> {

        });
        snackbar.setBackgroundTint(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }


    private void showDatePicker() {

        // The Calendar starts at the current moment. It gives the dialog's first selection and,
        // through setMaxDate, the latest date that can be picked, so future dates are blocked.
        final Calendar cldr = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(UpdateProfileActivity.this,
                (view, year, monthOfYear, dayOfMonth) -> {

                    cldr.set(Calendar.YEAR, year);
                    cldr.set(Calendar.MONTH, monthOfYear);
                    cldr.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // monthOfYear is zero-based as in Calendar, and the MM pattern prints it
                    // one-based, so index 2 is written as "03".
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    binding.dob.setText(format1.format(cldr.getTime()));

                    // Sent as dob in the same yyyy-MM-dd form the field shows and the stored value has.
                    dateOfBirth = format1.format(cldr.getTime());
                }, cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH),
                cldr.get(Calendar.DAY_OF_MONTH));
        // The limit is read before any date is picked, so it stays at the current time even though
        // the callback later changes cldr.
        picker.getDatePicker().setMaxDate(cldr.getTimeInMillis());
        picker.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // The outcome is rechecked through Helper rather than through grantResults.
            case Constants.REQUEST_PERMISSION_TAKE_PICTURE:
                if (Helper.hasCameraPermission(this)) {
                    clickPhoto();
                } else {
                    Toast.makeText(this, "Permission Denied please goto settings and allow gallery and camera permission", Toast.LENGTH_LONG).show();
                }

                break;
            case Constants.REQUEST_CODE_GALLERY:
                if (Helper.hasGalleryPermission(this)) {
                    openGallery();
                } else {
                    Toast.makeText(this, "Permission Denied please goto settings and allow gallery and camera permission", Toast.LENGTH_LONG).show();
                }
                break;
            // Unknown request codes also show the denial toast before passing on to the
            // superclass.
            default:
                Toast.makeText(this, "Permission Denied please goto settings and allow gallery and camera permission", Toast.LENGTH_LONG).show();
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Storage access is requested along with the camera under the same code. Success is judged
     * only by Helper.hasCameraPermission.
     */
    private void requestCameraPermission() {
        String[] permission = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        requestPermissions(permission, Constants.REQUEST_PERMISSION_TAKE_PICTURE);
    }

    private void requestGalleryPermission() {
        String[] permission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        requestPermissions(permission, Constants.REQUEST_CODE_GALLERY);
    }

    /**
     * The request JSON, {"method":"get_professions","data":{}}, is sent as the single form field
     * "request". The reply comes back through onComplete with the tag CODE_GET_PROFESSION.
     */
    private void downloadProfession() {
        JSONObject requestObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            requestObject.put("method", "get_professions");
            requestObject.put("data", jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> dataSet = new HashMap<>();
        dataSet.put("request", requestObject.toString());
        Log.w("Alex"," JSON: " + new Gson().toJson(dataSet));

        new WebTask(this, WebUrls.getApiUrl(), dataSet, this, RequestCode.CODE_GET_PROFESSION, 1);
    }

    @Override
    public void onComplete(String jsonString, int tag) {
        // Only the profession tag is handled. Replies with any other tag are ignored here.
        if (tag == RequestCode.CODE_GET_PROFESSION) {
            Log.d(TAG, "onComplete: "+jsonString);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ProfessionResponse>>() {}.getType();
            // The reply is parsed as a bare JSON array of ProfessionResponse objects, and each one
            // becomes a spinner entry.
            List<ProfessionResponse> responseList = gson.fromJson(jsonString, type);
            professionValues = new SpinnerValue[responseList.size()];
            int position = 0;
            for (int i = 0; i < responseList.size(); i++) {
                try {
                    // The entry is stored before the stored profession is parsed, so a parse
                    // failure below still leaves the array fully filled.
                    professionValues[i] = new SpinnerValue(responseList.get(i).getProfession(), responseList.get(i).getId() + "");

                    Log.d(TAG, "onComplete: "+MyApplication.getUserProfession());
                    // Picks the entry whose id equals the stored profession id, but only when that
                    // id is positive. For example, stored "7" with ids [3, 7, 9] gives position 1,
                    // while a stored "0" keeps position 0.
                    if (Integer.parseInt(MyApplication.getUserProfession()) > 0) {
                        if (responseList.get(i).getId() == Integer.parseInt(MyApplication.getUserProfession())) {
                            position = i;
                        }
                    }
                }catch (Exception e){
                    Log.d(TAG, "onComplete Error: "+e);
                    position = 0;
                }
            }
            Log.d(TAG, "onComplete position: "+position);
            bind(binding.profession, professionValues, position);
        }
    }

    /**
     * Setting a new adapter and then the position makes the spinner report the selection, and that
     * is what fills professionId before the user chooses.
     */
    private void bind(Spinner spinner, SpinnerValue[] spinnerValues, int position) {
        spinner.setAdapter(new ArrayAdapter<SpinnerValue>(this, R.layout.spinner_drop, spinnerValues));
        spinner.setSelection(position);
    }
}
