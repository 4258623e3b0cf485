/*
 * Wraps one inflated item view and binds it once to EventRecycleBinding in the constructor,
 * keeping that binding privately for the holder's lifetime.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.databinding.EventRecycleBinding;

/**
 * Holds the EventRecycleBinding of the item view.
 */
class EventViewHolder extends RecyclerView.ViewHolder {

    private EventRecycleBinding binding;
    public EventViewHolder(View itemView) {
        super(itemView);
        binding = EventRecycleBinding.bind(itemView);
    }
}
