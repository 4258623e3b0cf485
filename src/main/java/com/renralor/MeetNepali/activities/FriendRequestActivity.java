/*
 * Shows FriendRequestList directly in the window content, with no layout of its own.
 */
package com.renralor.MeetNepali.activities;

import android.os.Bundle;

import com.renralor.MeetNepali.fragments.FriendRequestList;

/**
 * The received friend requests, opened from the toolbar's notifications icon.
 */
public class FriendRequestActivity extends BaseActiivty {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Friend Requests");
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new FriendRequestList()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
