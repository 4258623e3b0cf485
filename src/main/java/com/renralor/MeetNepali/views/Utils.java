/*
 * Gathers static helpers: two pass-throughs to MyApplication, and Glide image loads that differ in
 * placeholder, error image and circular crop. Each Glide request is tied to the lifecycle of the
 * context it gets.
 */
package com.renralor.MeetNepali.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.application.MyApplication;

/**
 * Image loading through Glide and a few screen helpers.
 */
public class Utils {
    /**
     * Process-wide static state with no initializer: selectMedia starts false and the three paths
     * start null until assigned.
     */
    public static boolean selectMedia;
    public static String VIDEO_CAMERA_CHAT_PATH;
    public static String VIDEO_GALLERRY_CHAT_PATH;
    public static String AUDEO_GALLERRY_CHAT_PATH;

    public static boolean isConnectingToInternet(Context context) {
        return MyApplication.isConnectingToInternet(context);
    }

    public static void hideKeyboardForFocusedView(Activity activity) {
        MyApplication.hideSoftKeyBoard(activity);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        // The same drawable shows while loading and stays if the load fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).into(imageView);
    }

    public static void loadImageRound(Context context, ImageView imageView, String url) {
        // There is no placeholder here, so the view keeps its current image until the load ends,
        // and only a failure shows round_profile_image.
        Glide.with(context).load(url).error(R.drawable.round_profile_image).circleCrop().into(imageView);
    }

    public static void loadImageRound(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).error(R.drawable.round_profile_image).circleCrop().into(imageView);
    }

    public static void loadImageRoundGroup(Context context, ImageView imageView, String url) {
        // Unlike loadImageRound, this also shows the round default image while loading.
        Glide.with(context).load(url).placeholder(R.drawable.round_profile_image).error(R.drawable.round_profile_image).circleCrop().into(imageView);
    }
}
