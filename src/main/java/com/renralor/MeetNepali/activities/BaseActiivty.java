/*
 * Common base for the app's screens. It gives each one a gallery picker, a camera capture, and
 * small action-bar and toast helpers. clickPhoto or openGallery starts a system activity, and the
 * result launchers turn its answer into an image uri and hand it to MainViewModel. The observer
 * set up in onCreate then copies that value into uri, where subclasses read it. currentPhotoPath
 * is shared between clickPhoto and the camera callback, so a capture must be started through
 * clickPhoto for the callback to find its target.
 */
package com.renralor.MeetNepali.activities;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.utilities.StorageUtils;
import com.renralor.MeetNepali.viewmodel.MainViewModel;

import java.io.File;

/**
 * Base of the app's activities. A picked or taken image is published through the activity-scoped
 * MainViewModel, as BaseFragment does, and uri follows the view model's value.
 */
public class BaseActiivty extends AppCompatActivity {
    /**
     * Replaced by the view model's value each time a picker or camera result is published.
     */
    protected Uri uri = Uri.parse("");
    /**
     * Below R this is a file path; from R it is the string form of a MediaStore uri. The camera
     * callback reads it back in the same form.
     */
    String currentPhotoPath;
    private MainViewModel fileViewModel;

    /**
     * The launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started.
     */
    private final ActivityResultLauncher<Intent> cameraImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Uri photoUri;
            // This is the same version split as clickPhoto, so the stored path is turned back into
            // the uri the camera wrote to, and the image there is scaled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(currentPhotoPath));
                StorageUtils.scaleImage(this, currentPhotoPath, photoUri);
            } else {
                photoUri = Uri.parse(currentPhotoPath);
                StorageUtils.scaleImageFromUri(this, photoUri, currentPhotoPath);
            }
            fileViewModel.setFileUri(photoUri);
        }
    });

    private final ActivityResultLauncher<Intent> galleryImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Uri picked = result.getData().getData();
            // When alterDocument gives no uri, the picked one is published as it is.
            Uri alterDocument = StorageUtils.alterDocument(this, picked);
            fileViewModel.setFileUri(alterDocument != null ? alterDocument : picked);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The observer is tied to this activity's lifecycle, so uri only changes while the
        // activity is at least started.
        fileViewModel.getFileUri().observe(this, fileUri -> uri = fileUri);
    }

    public void openGallery() {
        try {
            galleryImage.launch(new Intent(Intent.ACTION_PICK).setType("image/*"));
        } catch (ActivityNotFoundException e) {
            // A device with no app for the intent gets a toast instead of a crash.
            toast(e.getMessage());
        }
    }

    /**
     * Below R the camera writes into a FileProvider uri of a new app file; from R into a new
     * MediaStore entry, whose uri currentPhotoPath then holds.
     */
    public void clickPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File photoFile = StorageUtils.createImageFile(this);
            currentPhotoPath = photoFile.getAbsolutePath();
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, StorageUtils.getNewFileName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, StorageUtils.getImageDirectoryPath());
            photoUri = getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), values);
            currentPhotoPath = String.valueOf(photoUri);
        }
        try {
            cameraImage.launch(intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri));
        } catch (ActivityNotFoundException e) {
            toast(e.getMessage());
        }
    }

    public void setTitleOnAction(String title) {
        // getSupportActionBar returns null when the theme has no action bar, so each helper checks
        // it first.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void enableBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void disableBackButton() {
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setHomeAsUpIndicator(R.drawable.menu_icon);
        }
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
