/*
 * Holds the view binding for one image_slider_zoom_recycler row, created once from the item view.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.databinding.ImageSliderZoomRecyclerBinding;

class ImageSliderZoomableViewHolder extends RecyclerView.ViewHolder {

    ImageSliderZoomRecyclerBinding binding;

    public ImageSliderZoomableViewHolder(View itemView) {
        super(itemView);
        binding = ImageSliderZoomRecyclerBinding.bind(itemView);
    }
}
