/*
 * Static helpers. getAppURL picks a host string resource from the app mode, and the getFb methods
 * name the Firebase tables. The user writes go under users/<Firebase id>/user_details for the
 * signed-in user.
 */
package com.renralor.MeetNepali.application;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.views.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend host of the current app mode, Firebase table names and the signed-in user's Firebase details.
 */
public class AppConfig {

    public static String getAppURL() {
        int host;
        // Mode "test" reads R.string.host_test; any mode other than the three named ones,
        // including a misspelt one, falls through to the production host.
        switch (MyApplication.getAppMode()) {
            case "dev":
                host = R.string.host_dev;
                break;
            case "test":
                host = R.string.host_test;
                break;
            case "lara7":
                host = R.string.host_lara7;
                break;
            default:
                host = R.string.host_prod;
        }
        return MyApplication.getInstance().getString(host);
    }

    public static String getFbUsersTable() {
        return "users";
    }

    public static String getFbPrvChatTable() {
        return "private_chats";
    }

    public static String getFbGroupChatTable() {
        return "group_chats";
    }

    public static String getFbGroupListTable() {
        return "group_list";
    }

    public static String getFbFeedbackTable() {
        return "feedback";
    }

    public static void createUser(String name, String profilePicLink) {
        Map<String, Object> details = new HashMap<>();
        details.put("name", name);
        details.put("profilePicLink", profilePicLink);
        // updateChildren writes only these two keys, so other children of user_details, such as
        // status, are kept.
        userDetails().updateChildren(details);
    }

    public static void updateUserOnlineStatus(String status) {
        userDetails().child("status").setValue(status);
    }

    /** Runs each of these removals of live Firebase listeners, then forgets them. */
    public static void removeListeners(List<Runnable> removals) {
        for (Runnable removal : removals) {
            removal.run();
        }
        // Clearing stops a second call from running the same removals again; the list must
        // therefore be mutable.
        removals.clear();
    }

    /**
     * Resolved on each call, so it follows whatever Firebase id MyApplication holds at that
     * moment.
     */
    private static DatabaseReference userDetails() {
        return FirebaseDatabase.getInstance().getReference().child(getFbUsersTable())
                .child(MyApplication.getFirebaseID(Constants.FirebaseId)).child("user_details");
    }

    public static void debugToast(Context context, String message) {
        // Toasts appear only in debug mode; otherwise the message is dropped.
        if (MyApplication.getDebugMode()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
