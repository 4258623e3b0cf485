/*
 * Holds the views of one business row, looked up once by id when the row is created, so
 * BusinessAdapter can set them on every bind without searching the layout again.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;

/**
 * Fields are package-private because BusinessAdapter, in the same package, reads and sets them
 * directly.
 */
class BusinessViewHolder extends RecyclerView.ViewHolder {
    TextView businessName, url, description, address, date, likeCount, unlikeCount, commentCount, likeText, category, noImage;
    ImageView businessImage, moreOption, likeIcon, global;
    LinearLayout shareLayout, likeLayout, commentLayout;

    /**
     * Each findViewById result is cast to its field's type, so an id in business_recycle that
     * names a different widget class fails here with ClassCastException.
     */
    public BusinessViewHolder(@NonNull View itemView) {
        super(itemView);
        businessName = itemView.findViewById(R.id.businessName);
        noImage = itemView.findViewById(R.id.no_image);
        businessImage = itemView.findViewById(R.id.business_image);
        date = itemView.findViewById(R.id.date);
        address = itemView.findViewById(R.id.address);
        description = itemView.findViewById(R.id.description);
        moreOption = itemView.findViewById(R.id.moreOption);
        shareLayout = itemView.findViewById(R.id.shareLayout);
        likeLayout = itemView.findViewById(R.id.like_layout);
        commentLayout = itemView.findViewById(R.id.commentLayout);
        likeCount = itemView.findViewById(R.id.like_count);
        unlikeCount = itemView.findViewById(R.id.unlike_count);
        commentCount = itemView.findViewById(R.id.comment_count);
        likeText = itemView.findViewById(R.id.like_text);
        likeIcon = itemView.findViewById(R.id.like_icon);
        url = itemView.findViewById(R.id.url);
        category = itemView.findViewById(R.id.category);
        global = itemView.findViewById(R.id.global);

    }
}
