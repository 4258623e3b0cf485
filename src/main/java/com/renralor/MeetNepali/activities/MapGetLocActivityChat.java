package com.renralor.MeetNepali.activities;

import android.view.View;

/**
 * Shows a location received in a chat (extras _latitude, _longitude).
 */
public class MapGetLocActivityChat extends MapGetLocActivity {

    @Override
    void locate() {
        binding.address.setText(addressOf(getIntent().getDoubleExtra("_latitude", 0), getIntent().getDoubleExtra("_longitude", 0)));
    }

    @Override
    public void confirm(View view) {
        finish();
    }
}
