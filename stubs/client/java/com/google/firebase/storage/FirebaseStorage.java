// Stand-in for Firebase Storage (not served here): objects kept as files under the app's files folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The root of the app's own bucket. */
    public StorageReference getReference() {
        return new StorageReference(String.valueOf(FirebaseApp.getInstance().getOptions().getStorageBucket()));
    }

    /** gs://bucket/folder/ -> the object path bucket/folder. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        return new StorageReference(uri.getAuthority() + uri.getPath());
    }
}
