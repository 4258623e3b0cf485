package com.renralor.MeetNepali.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.renralor.MeetNepali.fragments.ProfileFragment;
import com.renralor.MeetNepali.viewmodel.ProfileViewModel;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

/**
 * Shows ProfileFragment for the UserProfile in extra "data"; the fragment reads the profile from
 * the activity-scoped ProfileViewModel.
 */
public class ProfileActivity extends BaseActiivty {

    boolean deepLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Profile");
        UserProfile profile = (UserProfile) getIntent().getSerializableExtra("data");
        deepLink = getIntent().getBooleanExtra("deepLink", false);
        new ViewModelProvider(this).get(ProfileViewModel.class)
                .init(this, profile.getUserId(), getIntent().getStringExtra("goToIntent"));
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ProfileFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification there may be nothing behind this screen.
        if (deepLink) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
