/*
 * Caches the four views of one comment row so an adapter can fill them on each bind without
 * searching the row again.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;

/**
 * Looks up the comment_recycle views once per holder.
 */
class CommentViewHolder extends RecyclerView.ViewHolder {

    TextView content, date, name;
    ImageView profile_image;

    public CommentViewHolder(View itemView) {
        super(itemView);
        // A missing id leaves its field null here; the failure shows only when an adapter uses the
        // field.
        content = itemView.findViewById(R.id.content);
        date = itemView.findViewById(R.id.date);
        name = itemView.findViewById(R.id.name);
        profile_image = itemView.findViewById(R.id.profile_image);
    }
}
