/*
 * Holds process-wide Android application state plus a set of static helpers that the rest of the
 * app calls without an instance. onCreate must run first. It records the instance, opens the
 * private preferences file into sp, initialises the shared image loader and registers notification
 * channels, and most static getters and setters then read or write sp. The helpers that take a
 * Context use the default shared preferences instead, so those two groups of keys live in separate
 * files. The remaining helpers wrap Firebase short dynamic links, MediaStore and content-resolver
 * I/O, the keyboard, clipboard and share intents, and relative date formatting.
 */
package com.renralor.MeetNepali.application;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyApplication extends MultiDexApplication {
    /**
     * Name of the private preferences file that onCreate opens into sp; a different name opens a
     * different file, so values stored under the old name would not be found.
     */
    private String prefsName = "MEETNEPALI";

    /**
     * Set by onCreate to the library singleton and initialised there with the default
     * configuration; it is null until then.
     */
    public static ImageLoader loader;
    /**
     * One options object shared by every display call that passes it. Images are cached in memory
     * and on disc, EXIF orientation is honoured, decoding scales to the exact target size, and
     * RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(0).cacheInMemory(true).showImageOnFail(0)
            .cacheOnDisc(true).considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Assigned in onCreate, or by getInstance when it is still null at that point.
     */
    public static MyApplication myApplication = null;
    /**
     * Application context captured in onCreate; it is held statically, so it is not tied to any
     * one activity.
     */
    private static Context ctx;
    /**
     * Backs most static getters and setters. It stays null until onCreate assigns it, so those
     * helpers throw NullPointerException if they are called earlier, for instance from a content
     * provider's onCreate, which runs before the application's.
     */
    public static SharedPreferences sp;

    /**
     * Key of the login flag, which is read and written in the default shared preferences rather
     * than in sp.
     */
    private static final String isLogin = "UserLoginStatus";
    private static final String profileImage = "profileImage";
    /**
     * Differs from profileImage only in letter case. Preference keys are case-sensitive, so the
     * two name separate entries.
     */
    public static final String profieimage = "profileimage";
    public static final String filter_friends = "filterfrinds";
    public static final String filter_partner = "filterpartner";
    public static final String filter_categor = "filtercategory";
    public static final String filter_location = "filterlocation";
    public static final String filter_lat = "filterlat";
    public static final String filter_long = "filterlong";
    public static final String filter_range = "filterrange";
    public static final String filter_startdate = "startdate";
    public static final String filter_enddate = "enddate";
    public static final String server_updatelist = "serverupdatelist";
    public static final String contrycode = "contrycode";
    /**
     * setLatitude and setLongitude use "lat" and "lng" in the default shared preferences; the same
     * strings passed to getUserLocation would read sp, which is a different file.
     */
    public static final String latitude = "lat";
    public static final String longitude = "lng";


    public static final String ANDROID_TOPIC = "meet-android";
    public static final String GLOBAL_TOPIC = "meet-global";
    public static final String GROUP_CHAT_TOPIC_PREFIX = "meetGroup-";

    public static final String GROUP_1_ID = "group1";
    /**
     * Holds the same value as GROUP_1_ID. The message channel built in createNotificationChannels
     * is registered under CHANNEL_Message_ID instead.
     */
    public static final String CHANNEL_MESSAGE_ID = "group1";
    public static final String CHANNEL_Message_ID = "Message";
    public static final String CHANNEL_DISCUSS_ID = "DISCUSS";

    /**
     * These are instance fields, not preferences. They exist only in memory, reset to 0 whenever
     * the process restarts, and callers reach them through getInstance.
     */
    private double currentLongitude; // Current User Longitude Location
    private double currentLatitude;  // Current User Latitude Location
    private int hight;  // Image height
    public static final String POST_TYPE_BUSINESS = "business";
    public static final String POST_TYPE_CLASSIFIED = "classified";
    public static final String POST_TYPE_DISCUSSION = "discussion";

    /**
     * Fixed keys under which the profile location pairs below store their values in sp.
     */
    public static final String PROFILE_COUNTRY_ID = "PROFILE_COUNTRY_ID";
    public static final String PROFILE_CITY_ID = "PROFILE_CITY_ID";
    public static final String PROFILE_REGION_ID = "PROFILE_REGION_ID";
    public static final String PROFILE_COUNTRY_NAME = "PROFILE_COUNTRY_NAME";
    public static final String PROFILE_CITY_NAME = "PROFILE_CITY_NAME";
    public static final String PROFILE_REGION_NAME = "PROFILE_REGION_NAME";


    public static final String PROFILE_CURRENCY = "PROFILE_CURRENCY";
    public static final String APPURL = "http://app.example";

    // load more max
    public static final int MAX_PUBLIC_CHAT_LIST = 200;
    public static final int MAX_PUBLIC_CONVERSATION_LIST = 30;
    public static final int LOAD_MAX_CONVERSATION_LIST = 30;
    public static final int LOAD_MAX_CHAT_LIST = 30;
    // firebase database
    public static final String FIREBASE_NEW_DB = "FIREBASE_NEW_DB";

    /**
     * Returns true as soon as any network the system lists is in the CONNECTED state, whatever its
     * type. With no ConnectivityManager, a null array or an empty array it returns false.
     */
    public static boolean isConnectingToInternet(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Example: an array holding a disconnected mobile entry and then a connected Wi-Fi
                // entry returns true on the second pass.
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
            }
        }
        return false;
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the instance that onCreate stored. If called before that, it creates one with new
     * and caches it, and onCreate later overwrites the field with the framework's instance. A
     * constructed instance has not run onCreate, so its instance fields hold their defaults.
     */
    public static MyApplication getInstance() {

        if (myApplication == null)
            myApplication = new MyApplication();
        return myApplication;

    }

    /**
     * Builds a Firebase short dynamic link for deepLink_fullUrl under the fixed domain prefix. It
     * adds Android parameters for this package with minimum version 10 and social preview tags
     * from the title, description and image URL, then shows the result in shareTextView. The build
     * runs asynchronously, and the text view is filled only when the task succeeds.
     */
    public static void setDynamicLink(final Activity activity,
                                      final TextView shareTextView, String deeplink_title, String deepLink_description, String deepLink_imgUrl,
                                      String deepLink_fullUrl) {

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(deepLink_fullUrl)).
                setDomainUriPrefix("https://links.example/share")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder(activity.getApplicationContext().getPackageName())
                                .setMinimumVersion(10).build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(deeplink_title)
                                .setDescription(deepLink_description)
                                .setImageUrl(Uri.parse(deepLink_imgUrl))
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Listeners registered with an Activity are removed when that activity
                        // stops, so a result that arrives afterwards is dropped and the text view
                        // keeps its old text.
                        if (task.isSuccessful()) {
                            Uri shortLink = (task.getResult()).getShortLink();
                            AppConfig.debugToast(activity, shortLink.toString());

                            shareTextView.setText(shortLink.toString());

                        } else {
                            // When the task fails, both this branch and the failure listener below
                            // run, so one failure produces the short toast and a printed stack
                            // trace.
                            Toast.makeText(activity, "Err", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Uses the same link recipe as setDynamicLink, but on success it passes the short link to
     * openShareIntent so the user can choose a target app; the full URL is logged first.
     */
    public static void dynamicShareLink(final Activity activity,
                                        String deeplink_title, String deepLink_description, String deepLink_imgUrl,
                                        String deepLink_fullUrl) {

        Log.d("TAG", "dynamicShareLink: " + deepLink_fullUrl);

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(deepLink_fullUrl)).
                setDomainUriPrefix("https://links.example/share")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder(activity.getApplicationContext().getPackageName())
                                .setMinimumVersion(10).build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(deeplink_title)
                                .setDescription(deepLink_description)
                                .setImageUrl(Uri.parse(deepLink_imgUrl))
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = (task.getResult()).getShortLink();
                            // openShareIntent starts its chooser from this activity. Because the
                            // listener is scoped to the activity, this runs only while the
                            // activity is started.
                            openShareIntent(activity, shortLink.toString());
                        } else {
                            task.getException().printStackTrace();
                            Toast.makeText(activity, "Cannot create url", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Serves load-more paging: it returns true only when the adapter is non-empty and the last
     * adapter item is completely visible. The adapter must be set, and the layout manager must be
     * a LinearLayoutManager or a subclass, or the cast throws.
     */
    public static boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            // NO_POSITION (-1) comes back when no item is fully visible. Example: with 20 items, a
            // last completely visible position of 19 returns true and 18 returns false, so a last
            // row that is partly cut off does not count.
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and returns a relative span such as "5 minutes ago".
     * On ParseException the input string is returned unchanged. A null input is not caught and
     * ends in an exception.
     */
    public static String getFormattedDate(String date) {
        // If parse throws, date still holds the caller's string and is returned as it is; for
        // example, "yesterday" comes back unchanged.
        Date myDate = null;
        try {
            myDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
            // The offset is 12*60*60*1000 + 45*60*1000 = 43,200,000 + 2,700,000 = 45,900,000 ms.
            // The last argument sets the minimum resolution to one minute, so anything
            // closer than a minute reads as "0 minutes ago" or similar rather than in seconds.
            date = String.valueOf(DateUtils.getRelativeTimeSpanString(myDate.getTime() + (12 * 60 * 60 * 1000) + 45 * 60 * 1000, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
            // the parsed time is shifted by a fixed 12 h 45 min before comparing with now
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Appends a comma after every element, including the last: [3, 7] gives "3,7," and an empty
     * list gives "". Each Integer is unboxed to int, so a null element throws.
     */
    public static String getCommaSeparatedString(List<Integer> list) {
        StringBuilder csv = new StringBuilder();
        for (int i : list) {
            csv.append(i).append(",");
        }
        return csv.toString();
    }

    /**
     * Keeps the first 10 characters, which for a "yyyy-MM-dd HH:mm:ss" value is the date part.
     * Strings of 10 characters or fewer come back unchanged, and a null argument throws.
     */
    public static String getFormattedDateOnly(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**
     * This setter and the other key-taking setters below all write to sp under whatever key the
     * caller supplies. They share one namespace, so two of them given the same key overwrite each
     * other. commit writes synchronously on the calling thread, and its boolean result is
     * discarded.
     */
    public static void setUserLocation(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Read back by getDebugMode; when the key is absent the flag reads false.
     */
    public static void setDebugMode(boolean isDebug) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("APP_DEBUG_MODE", isDebug);
        editor.commit();
    }

    /**
     * Read back by getAppMode, which falls back to "prod" when nothing has been stored.
     */
    public static void setAppMode(String appMode) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("APP_MODE_NEW", appMode);
        editor.commit();
    }

    /**
     * Returns false until setFirebaseNewDatabase has stored a value under FIREBASE_NEW_DB in sp.
     */
    public static boolean getFirebaseNewDatabase() {
        return sp.getBoolean(FIREBASE_NEW_DB, false);
    }

    public static void setFirebaseNewDatabase(boolean enabled) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(FIREBASE_NEW_DB, enabled);
        editor.commit();
    }

    /**
     * Every key-based getter here returns "" for a missing key, so callers cannot tell an unset
     * value from a stored empty string.
     */
    public static String getUserLocation(String key) {
        return sp.getString(key, "");
    }

    public static String getAuthToken(String key) {
        return sp.getString(key, "");
    }

    public static void saveAuthToken(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getUserData(String key) {
        return sp.getString(key, "");
    }

    public static void saveUserData(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The profile location and currency getters and setters use the fixed PROFILE_ keys in sp, and
     * each getter returns "" when its value is unset.
     */
    public static String getProfileCountryId() {
        return sp.getString(PROFILE_COUNTRY_ID, "");
    }

    public static void setProfileCountryId(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PROFILE_COUNTRY_ID, value);
        editor.commit();
    }

    public static String getProfileCityId() {
        return sp.getString(PROFILE_CITY_ID, "");
    }

    public static void setProfileCityId(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PROFILE_CITY_ID, value);
        editor.commit();
    }

    public static String getProfileCountryName() {
        return sp.getString(PROFILE_COUNTRY_NAME, "");
    }

    public static void setProfileCountryName(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PROFILE_COUNTRY_NAME, value);
        editor.commit();
    }

    public static String getProfileCurrency() {
        return sp.getString(PROFILE_CURRENCY, "");
    }

    public static void setProfileCurrency(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PROFILE_CURRENCY, value);
        editor.commit();
    }

    public static String getProfileCityName() {
        return sp.getString(PROFILE_CITY_NAME, "");
    }

    public static void setProfileCityName(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PROFILE_CITY_NAME, value);
        editor.commit();
    }

    public static String getProfileRegionId() {
        return sp.getString(PROFILE_REGION_ID, "");
    }

    public static void setProfileRegionId(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PROFILE_REGION_ID, value);
        editor.commit();
    }

    public static String getProfileRegionName() {
        return sp.getString(PROFILE_REGION_NAME, "");
    }

    public static void setProfileRegionName(String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PROFILE_REGION_NAME, value);
        editor.commit();
    }

    /**
     * Resolves a content Uri to the file path held in its MediaStore DATA column. loadInBackground
     * runs the query synchronously on the calling thread. getColumnIndexOrThrow throws if the
     * column is missing, and with zero rows moveToFirst returns false and the read that follows
     * fails. Only the first row is read, and the cursor is closed before the method returns.
     */
    public static String getPath(Context context, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader cursorLoader = new CursorLoader(context, uri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Inserts a pending image row into the primary external MediaStore volume under Pictures,
     * writes the JPEG into it and then publishes it. The display name is the current time in milliseconds. RELATIVE_PATH, IS_PENDING and
     * VOLUME_EXTERNAL_PRIMARY need API 29 or later. Any exception, including a null bitmap, yields
     * Uri.parse("") instead of null, so callers must check for an empty Uri.
     */
    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 80 on the 0 to 100 JPEG scale. The image is fully encoded in memory before
            // any MediaStore row exists, so a null bitmap throws here and no row is inserted.
            inImage.compress(Bitmap.CompressFormat.JPEG, 80, bytes);

            ContentValues values = new ContentValues();
            // Uses the current millisecond count as the name, so images saved at different
            // milliseconds get different names.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // While IS_PENDING is 1, the row is hidden from other apps; it is updated to 0 once the
            // bytes are written.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            // insert returns the new row's Uri, and the stream, the update and the return value
            // all use it.
            Uri uri = inContext.getContentResolver().insert(collection, values);
            // try-with-resources closes the stream before IS_PENDING is cleared, so the file is
            // fully written when it becomes visible.
            try (OutputStream out = inContext.getContentResolver().openOutputStream(uri)) {
                out.write(bytes.toByteArray());
            }
            // Clearing the values first makes the update change only IS_PENDING, without rewriting
            // the name, type or path.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            inContext.getContentResolver().update(uri, values, null, null);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse("");
    }

    /**
     * Friends are stored as a single JSON array string under "friends". With nothing stored this
     * method returns an empty list.
     */
    public static ArrayList<Bindcontract> getUserFriends() {
        // Starts as an empty list, so a missing or empty "friends" entry yields an empty list
        // rather than null.
        ArrayList<Bindcontract> bindcontracts = new ArrayList<>();
        String ob = sp.getString("friends", "");
        if (ob != null && !ob.isEmpty()) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Bindcontract objects rather than maps. Each call parses afresh and returns new
            // objects, and editing them changes nothing stored until setUserFriends is called with
            // new JSON.
            Type type = new TypeToken<List<Bindcontract>>() {
            }.getType();
            bindcontracts = gson.fromJson(ob, type);
        }
        return bindcontracts;
    }

    /**
     * Stores the string unchanged. It must be a JSON array of Bindcontract objects, or
     * getUserFriends throws when Gson parses it later.
     */
    public static void setUserFriends(String friends) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("friends", friends);
        editor.commit();
    }

    public static void setSid(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getSid(String key) {
        return sp.getString(key, "");
    }


    public static void setUserID(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getUserID(String key) {
        return sp.getString(key, "");
    }

    /**
     * Boolean flag stored in sp under "DEEP_LINK"; it reads false until it is set.
     */
    public static boolean getIsDeepLink() {
        return sp.getBoolean("DEEP_LINK", false);
    }

    public static void setIsDeepLink(boolean isDeepLink) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("DEEP_LINK", isDeepLink);
        editor.commit();
    }

    public static String getlangID(String key) {
        return sp.getString(key, "");
    }

    public static void setLangId(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getUserName(String key) {
        return sp.getString(key, "");
    }

    public static void setUserName(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setUserEmail(String key, String email) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, email);
        editor.commit();
    }

    public static String getUserEmail(String key) {
        return sp.getString(key, "");
    }

    public static void setUserMobile(String key, String mobile) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, mobile);
        editor.commit();
    }

    public static String getUserMobile(String key) {
        return sp.getString(key, "");
    }

    public static String getUserDOB(String key) {
        return sp.getString(key, "");
    }

    public static void setUserDOB(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Gender, intro, profession and profile image use fixed keys in sp, unlike the key-taking
     * helpers above them.
     */
    public static String getUserGender() {
        return sp.getString("gender", "");
    }

    public static void setUserGender(String gender) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("gender", gender);
        editor.commit();
    }

    public static String getUserIntro() {
        return sp.getString("intro", "");
    }

    public static void setUserIntro(String intro) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("intro", intro);
        editor.commit();
    }

    public static String getUserProfession() {
        return sp.getString("profession", "");
    }

    public static void setUserProfession(String profession) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("profession", profession);
        editor.commit();
    }

    public static String getProfileImage() {
        return sp.getString(profileImage, "");
    }

    public static void setProfileImage(String profile) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(profileImage, profile);
        editor.commit();
    }

    /**
     * Login state and the search filters below live in the default shared preferences of the given
     * context, not in sp. They therefore do not depend on onCreate having set sp, and nothing
     * written through sp affects them.
     */
    public static Boolean getUserLoginStatus(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(isLogin, false);
    }

    /**
     * putBoolean takes a primitive, so passing a null Boolean throws when it is unboxed.
     */
    public static void setUserLoginStatus(Context ctx, Boolean status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putBoolean(isLogin, status);
        editor.commit();
    }

    public static Boolean getFilter_friends(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(filter_friends, false);
    }

    public static void setFilter_friends(Context ctx, Boolean status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putBoolean(filter_friends, status);
        editor.commit();
    }

    public static Boolean getFilter_partner(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(filter_partner, false);
    }

    public static void setFilter_partner(Context ctx, Boolean status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putBoolean(filter_partner, status);
        editor.commit();
    }

    public static String getFilter_categor(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(filter_categor, "");
    }

    public static void setFilter_categor(Context ctx, String status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(filter_categor, status);
        editor.commit();
    }

    public static String getFilter_location(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(filter_location, "");
    }

    public static void setFilter_location(Context ctx, String status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(filter_location, status);
        editor.commit();
    }

    /**
     * Coordinates, range and dates are stored as strings for callers to parse, and an unset value
     * comes back as "".
     */
    public static String getFilter_lat(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(filter_lat, "");
    }

    public static void setFilter_lat(Context ctx, String status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(filter_lat, status);
        editor.commit();
    }

    public static String getFilter_long(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(filter_long, "");
    }

    public static void setFilter_long(Context ctx, String status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(filter_long, status);
        editor.commit();
    }


    public static String getFilter_range(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(filter_range, "");
    }

    public static void setFilter_range(Context ctx, String status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(filter_range, status);
        editor.commit();
    }


    public static String getFilter_startdate(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(filter_startdate, "");
    }

    public static void setFilter_startdate(Context ctx, String status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(filter_startdate, status);
        editor.commit();
    }

    //getFilter_enddate
    public static String getFilter_enddate(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(filter_enddate, "");
    }

    public static void setFilter_enddate(Context ctx, String status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(filter_enddate, status);
        editor.commit();
    }


    public static void setContrycode(Context ctx, String code) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(contrycode, code);
        editor.commit();
    }

    public static String getContrycode(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(contrycode, "");
    }


    public static void setServer_updatelist(Context ctx, String code) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(server_updatelist, code);
        editor.commit();
    }

    public static String getServer_updatelist(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(server_updatelist, "");
    }

    /**
     * Stored under "lat" in the default preferences; the in-memory field currentLatitude is a
     * separate value that this method does not touch.
     */
    public static void setLatitude(Context ctx, String code) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(latitude, code);
        editor.commit();
    }

    public static String getLatitude(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(latitude, "");
    }

    public static void setLongitude(Context ctx, String code) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(longitude, code);
        editor.commit();
    }

    public static String getLongitude(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(longitude, "");
    }

    public static void setFirebaseID(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getFirebaseID(String key) {
        return sp.getString(key, "");
    }

    public static String getUserRole(String key) {
        return sp.getString(key, "");
    }

    public static void setUserRole(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads this package's versionName from PackageManager; it returns "" only when the lookup
     * throws NameNotFoundException.
     */
    public static String getVersionNumber(Context context) {
        PackageInfo gPInfo = null;
        String versionName = "";
        try {
            String gPName = context.getPackageName();
            gPInfo = context.getPackageManager().getPackageInfo(gPName, 0);
            versionName = gPInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Scans a freshly parsed friend list in order and returns the first entry whose friend id
     * matches friendID exactly, or null when none matches. friendID must be non-null for
     * contentEquals.
     */
    public static Bindcontract getBindContract(String friendID) {
        Bindcontract bindcontract = null;
        ArrayList<Bindcontract> bindcontracts = MyApplication.getUserFriends();
        for (Bindcontract mybindcontract : bindcontracts) {
            if (mybindcontract.getFriendid().contentEquals(friendID)) {
                bindcontract = mybindcontract;
                // Only the parsed copy is changed, so the stored JSON keeps its original value,
                // and each lookup marks the returned object "single" again.
                bindcontract.setGrpisPrivate("single");
                break;
            }
        }
        return bindcontract;
    }

    /**
     * Returns without doing anything when no view has focus, because hiding needs a focused window
     * token. HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly. Any
     * exception is printed and swallowed.
     */
    public static void hideSoftKeyBoard(Activity activity)
    {
        try
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() == null)
            {
                return;
            }

            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uses the given view's window token, so it does not depend on which view has focus; flags 0
     * set no restriction on when the keyboard is hidden.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Replaces the current clipboard contents with a plain-text clip labelled "Copied Text".
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Wraps an ACTION_SEND text/plain intent in a chooser with no title, so the user picks the
     * receiving app each time.
     */
    public static void openShareIntent(Activity activity, String shareText) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,  shareText);
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, null));
    }

    /**
     * Asks the media scanner to index the file so it shows up in gallery apps. Scanning is
     * asynchronous, and the lambda only logs the path and the resulting Uri. A null MIME type lets
     * the scanner infer the type from the file extension.
     */
    public static void addImageInGallery(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{new File(filePath).getAbsolutePath()},
                null,
                (filepath, uri) -> {
                    Log.d("ExternalStorage", "Scanned " + filepath + ":");
                    Log.d("ExternalStorage", "-> uri=" + uri);
                });
    }

    /**
     * Decodes the whole image behind shareUri from a read-only file descriptor and then closes the
     * descriptor. It returns null when opening fails with an IOException, including
     * FileNotFoundException, and also when BitmapFactory cannot decode the data.
     */
    public static Bitmap getBitmapFromContentResolver(Context context, Uri shareUri) {
        ParcelFileDescriptor parcelFileDescriptor ;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(shareUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return image;
        }
        catch (IOException e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a folder named folder inside the app-specific external files directory for
     * albumName, creating the directories if needed. mkdirs also returns false when the directory
     * already exists, so the error is logged on repeat calls even though the directory is usable,
     * and the File is returned either way.
     */
    public static File getAppSpecificAlbumStorageDir(Context context, String albumName, String folder) {
        // Get the pictures directory that's inside the app-specific directory on
        // external storage.
        File file = new File(context.getExternalFilesDir(albumName), folder);
        if (!file.mkdirs()) {
            Log.e("MyApplication", "Directory not created");
        }
        return file;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These assignments must come before anything that reads myApplication, ctx, sp or loader;
        // activities, services and receivers start only after this method returns.
        myApplication = this;

        ctx = getApplicationContext();
        sp = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The image loader is initialised once here with the library defaults; the static options
        // field is applied per display call, not through this configuration.
        loader = ImageLoader.getInstance();
        loader.init(ImageLoaderConfiguration.createDefault(this));
        createNotificationChannels();
    }

    /**
     * On API 26 and later, notifications need a channel. This registers one group with two
     * channels in it: messages at high importance and discussions at default importance. Creating
     * a channel that already exists does not reset settings the user has changed, so running this
     * on every launch keeps those settings.
     */
    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup channelGroup = new NotificationChannelGroup(
                    GROUP_1_ID, "Group Personal");
            NotificationChannel channel1 = new NotificationChannel(
                    CHANNEL_Message_ID,
                    "Message Channel",
                    NotificationManager.IMPORTANCE_HIGH);
            channel1.setGroup(GROUP_1_ID);

            NotificationChannel channel2 = new NotificationChannel(
                    CHANNEL_DISCUSS_ID,
                    "Discussion Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel2.setGroup(GROUP_1_ID);
            channel2.setDescription("This is notification channel for discussion");

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // The group is created before the channels that name it.
            notificationManager.createNotificationChannelGroup(channelGroup);
            notificationManager.createNotificationChannel(channel1);
            notificationManager.createNotificationChannel(channel2);
        }
    }

    /**
     * Returns the mode setAppMode stored under "APP_MODE_NEW", "prod" if none.
     */
    public static String getAppMode() {
        return sp.getString("APP_MODE_NEW", "prod");
    }

    /**
     * Returns the flag setDebugMode stored under "APP_DEBUG_MODE", false if none.
     */
    public static boolean getDebugMode() {
        return sp.getBoolean("APP_DEBUG_MODE", false);
    }

    /**
     * Getters and setters for the in-memory location and image height on this instance; nothing in
     * these methods stores the values anywhere else.
     */
    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(double currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public int getImageHight() {
        return hight;
    }

    public void setImageHight(int hight) {
        this.hight = hight;
    }
}
