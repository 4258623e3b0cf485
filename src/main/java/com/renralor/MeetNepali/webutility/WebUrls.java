package com.renralor.MeetNepali.webutility;

import android.os.Build;
import android.util.Log;

import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;

public class WebUrls {
    public static String getApiUrl() {
        return getBaseUrl()+"/api";
    }

    public static String baseUrlImage() {
        return getBaseUrl()+"/profile-pictures/";
    }
    public static String baseUrlImageDiscussion() {
        // Ends with a slash, so callers append a path that has no leading slash.
        return getBaseUrl()+"/";
    }
    public static final String UpdateProfile = "/api";
    public static final String Add_Post = "/api/Posts/addPost";
    public static final String Add_SendImage = "/api/Chats/sendImgVdo";

    private static final boolean https = false;
    public static final String PROD_DASHBOARD_URL = "http://www.prod-server.example/home/mobileDashboard";
    public static final String DEV_DASHBOARD_URL = "http://dev-server.example/home/mobileDashboard";

     public static final String API_TOKEN = "Authorization: Bearer ";

    private static final String DEV_URL = "dev-server.example";


    public static final String getApiToken()
    {
        // Reads the token stored under the key "api_token" and joins it to "Bearer" with one
        // space.
        return "Bearer "+MyApplication.getAuthToken("api_token");
    }

    public static final String mApplicationType = "application/json";

    public static boolean isEmulator() {
        // True when any one check matches; the brand and device checks count only when both start
        // with "generic".
        return Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk".equals(Build.PRODUCT);
    }

    public static String getBaseUrl() {
        return "https://" + AppConfig.getAppURL();
    }

    public static boolean debugPrint(String TAG, String logMessage) {
        // Nothing is logged unless debug mode is on.
        if (MyApplication.getDebugMode()) {
            Log.d(TAG, logMessage);
        }

        // Returns true whether or not the message was logged.
        return true;
    }
}
