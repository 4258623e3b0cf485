/*
 * Hosts the discussion screens in a navigation host and decides where the back button leads. On
 * creation it reads a discussion id and a deep-link flag from the launching intent and stores both
 * in static fields. It then starts the discussion navigation graph with that id as the start
 * argument. Going back reopens MainActivity when the screen was reached by deep link or without a
 * positive id, and then finishes. Permission results for gallery and camera requests either run
 * the matching action or show a denial message.
 */
package com.renralor.MeetNepali.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.StorageUtils;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.views.Constants;

import java.io.File;

public class DiscussionActivity extends BaseActiivty {

    MainViewModel mainViewModel;
    File mFileTemp;
    /**
     * Static, so the last id received stays readable from other classes; 0 means the intent
     * carried no id.
     */
    public static int discussionId;
    NavController navController;
    public static boolean deepLink=false;
    private static final String TAG = DiscussionActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);

        discussionId = getIntent().getIntExtra("id", 0);
        // Missing extras fall back to 0 and false, and onBackPressed treats those values as a
        // reason to return to MainActivity.
        deepLink = getIntent().getBooleanExtra("deepLink", false);
        Log.d(TAG, "43 onCreate: 0: "+discussionId);
        Bundle bundle = new Bundle();
        bundle.putInt("id",discussionId);
        navController = Navigation.findNavController(this, R.id.discussion_nav_host_fragment);
        // The graph is set here, not from the layout, so that its start destination receives the
        // bundle holding the id.
        navController.setGraph(R.navigation.discussion_nav,bundle);

        mainViewModel = new ViewModelProvider(DiscussionActivity.this).get(MainViewModel.class);
    }

    @Override
    public void onBackPressed() {


        // For example, a normal launch with id 42 and no deep link just finishes. A launch with id
        // 0, or with deepLink true, first brings MainActivity forward, and FLAG_ACTIVITY_CLEAR_TOP
        // removes any activities above an existing instance of it.
        if(deepLink || discussionId<=0) {
            Intent intent = new Intent(DiscussionActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each known request code retries its action only if the permission is now held. Any other
        // code shows the denial message and is also passed to the superclass.
        switch (requestCode) {
            // gallery permission request
            case Constants.REQUEST_CODE_GALLERY:
                if (Helper.hasGalleryPermission(DiscussionActivity.this)) {
                    openGallery();
                } else {
                    Toast.makeText(DiscussionActivity.this, "Permission Denied please goto settings and allow " +
                            "gallery and camera permission", Toast.LENGTH_LONG).show();
                }
                break;
            // camera permission request
            case Constants.REQUEST_PERMISSION_TAKE_PICTURE:
                if (Helper.hasCameraPermission(DiscussionActivity.this)) {
                    clickPhoto();
                } else {
                    Toast.makeText(DiscussionActivity.this, "Permission Denied please goto settings and allow " +
                            "gallery and camera permission", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                Toast.makeText(DiscussionActivity.this, "Permission Denied please goto settings and allow " +
                        "gallery and camera permission", Toast.LENGTH_LONG).show();
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri mImageCaptureUri = null;
        try {
            // The file is kept in mFileTemp so the full-size image can be found when the capture
            // result comes back.
            mFileTemp = StorageUtils.createImageFile(this);
            // FileProvider turns the file into a content URI that the camera app can write to; the
            // authority string must match the provider declared for the app.
            mImageCaptureUri = FileProvider.getUriForFile(
                    this,
                    "com.renralor.MeetNepali.provider",
                    mFileTemp
            );

            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);

            startActivityForResult(intent, Constants.REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            // Only a missing camera app is caught here; in that case the failure is logged and no
            // capture starts.
            Log.d("", "cannot take picture", e);
        }
    }

}
