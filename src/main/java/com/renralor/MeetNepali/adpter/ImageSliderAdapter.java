/*
 * Shows server images one per row, loading each relative URL after the discussion image base URL.
 * Tapping any image collects every image's URL in list order and passes the array to
 * Helper.enLargeImage.
 */
package com.renralor.MeetNepali.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.models.Image;

import java.util.List;

public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderViewHolder> {

    public static final String TAG = "DiscussionAdapter";
    Context activity;
    List<Image> images;

    public ImageSliderAdapter(Context activity, List<Image> images) {
        this.activity = activity;
        this.images = images;
    }

    @NonNull
    @Override
    public ImageSliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_recycler, parent, false);
        return new ImageSliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageSliderViewHolder holder, int position) {
        // Only reached when getItemCount is positive, so the list is non-null here.
        Utils.loadImage(activity, holder.binding.classifiedImage,
                WebUrls.baseUrlImageDiscussion() + images.get(position).getUrl());

        holder.binding.classifiedImage.setOnClickListener(v -> {
            // The array holds the raw relative URLs; ImageSliderZoomableAdapter, which takes such
            // an array, adds the base URL itself.
            String[] imagesList = new String[images.size()];
            for (int i = 0; i < images.size(); i++)
                imagesList[i] = images.get(i).getUrl();

            Helper.enLargeImage(activity, imagesList);
        });

    }

    @Override
    public int getItemCount() {
        if (images == null)
            return 0;
        return images.size();
    }
}
