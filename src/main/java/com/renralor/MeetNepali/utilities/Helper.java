/*
 * Static UI and permission helpers. Three enLargeImage overloads each build and show a full-screen
 * dialog with no title, a transparent background and a close button. One loads a single image with
 * Glide and pinch zoom through ScaleListener, one uses a TouchImageView with an error drawable the
 * caller chooses, and one shows a horizontal pager of several images. The permission helpers
 * choose the permission set by API level around Android 10 and tag each request with a Constants
 * code, so results reach the activity's onRequestPermissionsResult under that code. debugPrint
 * logs only in debug mode.
 */
package com.renralor.MeetNepali.utilities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.adpter.ImageSliderZoomableAdapter;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.shared.ScaleListener;
import com.renralor.MeetNepali.views.Constants;
import com.ortiz.touchview.TouchImageView;

public class Helper {
    public static void testfunction() {
        Log.d("TEST", "Testing");
    }

    public static void enLargeImage(Context context, String imagePath) {


        Log.d("TAG", "enLargeImage: " + imagePath);

        // Used as Glide's placeholder while the image loads; start() is needed for it to animate.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setCenterRadius(20f);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        circularProgressDrawable.start();


        Dialog alert_dialog = new Dialog(context);
        alert_dialog.getWindow();
        // requestWindowFeature must come before setContentView, or the platform throws.
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert_dialog.setContentView(R.layout.full_image);
        alert_dialog.setCancelable(true);
        // Set after setContentView so the dialog fills the screen instead of wrapping its content.
        alert_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alert_dialog.show();
        ImageView image = alert_dialog.findViewById(R.id.image);
        View cancle_button = alert_dialog.findViewById(R.id.close);
        // defining the onclicklistener
        View.OnClickListener capture_listener = v -> alert_dialog.dismiss();

        cancle_button.setOnClickListener(capture_listener);
        // loading image with glide into the image view
        Glide.with(context).load(imagePath).placeholder(circularProgressDrawable).error(R.drawable.ic_default_male).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        // A new detector and ScaleListener for each dialog, so zoom starts at 1 every time an
        // image is enlarged.
        ScaleGestureDetector mScaleGestureDetector = new ScaleGestureDetector(context,
                new ScaleListener(image));

        image.setOnTouchListener((v, event) -> {
            //here I am passing the touch event info to
            //ScaleGestureDetector so that it can detect pinches
            mScaleGestureDetector.onTouchEvent(event);
            // Returning true consumes every touch on the image, so the view does no touch or click
            // handling of its own.
            return true;
        });

    }

    /**
     * Unlike the overload above, this one uses a TouchImageView with no ScaleGestureDetector
     * attached. It takes the error drawable from the caller and keeps Glide's default disk cache.
     * thumbnail(0.5f) first shows a version at half the target size.
     */
    public static void enLargeImage(Context context, String imagePath, int defaultImage) {


        Log.d("TAG", "enLargeImage: " + imagePath);

        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setCenterRadius(20f);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        circularProgressDrawable.start();


        Dialog alert_dialog = new Dialog(context);
        alert_dialog.getWindow();
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert_dialog.setContentView(R.layout.full_image);
        alert_dialog.setCancelable(true);
        alert_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alert_dialog.show();
        TouchImageView image = alert_dialog.findViewById(R.id.image);


        View cancle_button = alert_dialog.findViewById(R.id.close);
        // defining the onclicklistener
        View.OnClickListener capture_listener = v -> {
            alert_dialog.dismiss();
        };


        cancle_button.setOnClickListener(capture_listener);
        // loading image with glide into the image view
        Glide.with(context).load(imagePath).placeholder(circularProgressDrawable).error(defaultImage).thumbnail(0.5f).into(image);
    }

    /**
     * Shows each path as one page of a horizontal RecyclerView; no placeholder or error image is
     * set here, because loading is left to ImageSliderZoomableAdapter.
     */
    public static void enLargeImage(Context context, String[] imagePaths) {


        Dialog alert_dialog = new Dialog(context);
        alert_dialog.getWindow();
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert_dialog.setContentView(R.layout.images_list_dialog);
        alert_dialog.setCancelable(true);
        alert_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alert_dialog.show();

        RecyclerView imageSlider = alert_dialog.findViewById(R.id.image_slider_recycler_view);

        imageSlider.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        imageSlider.setAdapter(new ImageSliderZoomableAdapter(context, imagePaths));

        new SnapToBlock(1).attachToRecyclerView(imageSlider);




        View cancle_button = alert_dialog.findViewById(R.id.close);
        // defining the onclicklistener
        View.OnClickListener capture_listener = v -> alert_dialog.dismiss();

        cancle_button.setOnClickListener(capture_listener);
    }

    public static void debugPrint(String tag, String Message) {
        // With debug mode off the message is dropped, not kept for later.
        if (MyApplication.getDebugMode()) {
            Log.d(tag, Message);
        }
    }

    /**
     * The request code must match the value handled in onRequestPermissionsResult. From Android 10
     * (Q) only CAMERA is asked for; below that, storage too.
     */
    public static void requestCameraPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_TAKE_PICTURE);
        } else {
            context.requestPermissions(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constants.REQUEST_PERMISSION_TAKE_PICTURE);
        }
    }

    /**
     * From Q only read access is asked for; below Q, write access as well.
     */
    public static void requestGalleryPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constants.REQUEST_CODE_GALLERY);
        } else {
            context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constants.REQUEST_CODE_GALLERY);
        }
    }

    public static boolean hasCameraPermission(Context context) {
        // Checks CAMERA alone, at every API level.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasGalleryPermission(Context context) {
        // Mirrors requestGalleryPermission: from Q read access alone is checked; below Q both read
        // and write must be granted, so either one denied returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }
}
