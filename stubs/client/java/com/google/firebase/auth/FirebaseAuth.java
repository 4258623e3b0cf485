// Stand-in for the Firebase Auth sign-in service (not served here): custom tokens issued in this process, signed in against.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final Map<String, String> uidByToken = new ConcurrentHashMap<>();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Issues a token for the uid (as the server SDK does for the backend's login). */
    public String createCustomToken(String uid) {
        String token = UUID.randomUUID().toString();
        uidByToken.put(token, uid);
        return token;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid = token == null ? null : uidByToken.get(token);
        if (uid == null) return Tasks.forException(new IllegalArgumentException("The custom token is not valid"));
        currentUser = new FirebaseUser(uid);
        return Tasks.forResult(new AuthResult() {
        });
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
