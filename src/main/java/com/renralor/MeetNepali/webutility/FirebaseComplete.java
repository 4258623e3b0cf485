/*
 * Callback that receives a Firebase DataSnapshot together with a JSONObject in one onComplete
 * call.
 */
package com.renralor.MeetNepali.webutility;

import com.google.firebase.database.DataSnapshot;

import org.json.JSONObject;

public interface FirebaseComplete {
    public void onComplete(DataSnapshot dataSnapshot,JSONObject jsonObject);
}
