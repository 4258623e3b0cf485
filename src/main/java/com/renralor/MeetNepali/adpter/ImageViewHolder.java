/*
 * Holds the view binding for one recycle_image_list slot, created once from the inflated item
 * view.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.databinding.RecycleImageListBinding;

class ImageViewHolder extends RecyclerView.ViewHolder {

    RecycleImageListBinding binding;

    public ImageViewHolder(View itemView) {
        super(itemView);
        binding = RecycleImageListBinding.bind(itemView);
    }
}
