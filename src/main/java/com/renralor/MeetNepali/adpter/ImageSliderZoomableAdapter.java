/*
 * Shows relative image paths one per row, loading each with Glide from the discussion image base
 * URL. While loading, a spinning progress drawable is shown; a failed load shows a not-found icon.
 */
package com.renralor.MeetNepali.adpter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.webutility.WebUrls;

import java.util.ArrayList;
import java.util.Arrays;

public class ImageSliderZoomableAdapter extends RecyclerView.Adapter<ImageSliderZoomableViewHolder> {

    public static final String TAG = "DiscussionAdapter";
    Context activity;
    ArrayList<String> images;

    public ImageSliderZoomableAdapter(Context activity, String[] images) {
        this.activity = activity;
        // Copies the array into its own list, so later changes to the caller's array are not seen;
        // a null array makes Arrays.asList throw a NullPointerException.
        this.images = new ArrayList<>(Arrays.asList(images));
    }

    @NonNull
    @Override
    public ImageSliderZoomableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_zoom_recycler, parent, false);
        return new ImageSliderZoomableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageSliderZoomableViewHolder holder, int position) {
        // A new spinner is built and started on every bind so the placeholder animates; its tint
        // comes from colorPrimary.
        CircularProgressDrawable circularProgressDrawable =
                new CircularProgressDrawable(activity);
        circularProgressDrawable.setCenterRadius(20f);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        circularProgressDrawable.start();

        // thumbnail(0.5f) asks Glide to show a half-resolution version first while the full image
        // loads.
        Glide
                .with(activity)
                .load(WebUrls.baseUrlImageDiscussion() + images.get(position))
                .placeholder(circularProgressDrawable)
                .error(R.drawable.ic_not_found)
                .thumbnail(0.5f)
                .into(holder.binding.image);

    }

    @Override
    public int getItemCount() {
        if (images == null)
            return 0;
        return images.size();
    }
}
