/*
 * Holds the view binding for one image_slider_recycler row, created once from the inflated view.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.databinding.ImageSliderRecyclerBinding;

class ImageSliderViewHolder extends RecyclerView.ViewHolder {

    ImageSliderRecyclerBinding binding;

    public ImageSliderViewHolder(View itemView) {
        super(itemView);
        binding = ImageSliderRecyclerBinding.bind(itemView);
    }
}
