/*
 * Holds one classified card and its generated binding, created once per view so the adapter
 * reaches the card's child views directly.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.databinding.ClassifiedRecycleBinding;

class ClassifiedViewHolder extends RecyclerView.ViewHolder{
    ClassifiedRecycleBinding binding;

    public ClassifiedViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = ClassifiedRecycleBinding.bind(itemView);
    }
}
