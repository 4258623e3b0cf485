/*
 * Entry screen for a business. It reads the id and the deep-link flag from the intent into static
 * fields, starts the business navigation graph with the id as its argument, and routes permission
 * answers back to the image pickers in BaseActiivty.
 */
package com.renralor.MeetNepali.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.views.Constants;

/**
 * Hosts business_nav, whose start destination BusinessMainFragment reads businessId and deepLink.
 */
public class BusinessActivity extends BaseActiivty {

    MainViewModel mainViewModel;
    /**
     * Static so fragments of the graph can read it without the intent; each new launch overwrites
     * it.
     */
    public static int businessId;
    public static boolean deepLink;
    NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        businessId = getIntent().getIntExtra("id", 0);
        deepLink = getIntent().getBooleanExtra("deepLink", false);
        Bundle bundle = new Bundle();
        // An int id; a String id would be read as the Base64 id of a share link.
        bundle.putInt("id", businessId);
        navController = Navigation.findNavController(this, R.id.business_nav_host_fragment);
        // setGraph with a bundle passes that bundle as the arguments of the start destination.
        navController.setGraph(R.navigation.business_nav, bundle);

        // ViewModelProvider(this) returns the same MainViewModel instance that BaseActiivty
        // already holds for this activity.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // When opened from a link, or with no valid id (0 when the extra is missing), MainActivity
        // is started with CLEAR_TOP before finishing, so the user lands on the main screen.
        if (deepLink || businessId <= 0) {
            Intent intent = new Intent(BusinessActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // BusinessAddEdit asks for the gallery and camera permissions from here.
        if (requestCode == Constants.REQUEST_CODE_GALLERY && Helper.hasGalleryPermission(this)) {
            openGallery();
        } else if (requestCode == Constants.REQUEST_PERMISSION_TAKE_PICTURE && Helper.hasCameraPermission(this)) {
            clickPhoto();
        } else {
            Toast.makeText(this, "Permission Denied please goto settings and allow " +
                    "gallery and camera permission", Toast.LENGTH_LONG).show();
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
