package com.renralor.MeetNepali.adpter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.databinding.EventRecycleBinding;

/**
 * Holds an EventRecycleBinding inflated from the item view's context, with no parent view.
 */
class EventViewHolder extends RecyclerView.ViewHolder {

    private EventRecycleBinding binding;
    public EventViewHolder(View itemView) {
        super(itemView);
        binding = EventRecycleBinding.inflate(LayoutInflater.from(itemView.getContext()));
    }
}
