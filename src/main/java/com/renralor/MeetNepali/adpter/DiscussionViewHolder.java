/*
 * Holds the views of one discussion row, looked up once in the constructor so that binding does
 * not search the layout again. The fields are package-private, and DiscussionAdapter reads and
 * sets them directly when it binds a row, showing or hiding views and attaching click listeners.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;

class DiscussionViewHolder extends RecyclerView.ViewHolder {

    ImageView profileImage;
    RelativeLayout imageLayout;
    ImageView postImage;
    TextView username;
    TextView date;
    TextView content;
    /**
     * likeLayout carries both the tap vote and the long-press dislike handlers; commentLayout
     * opens the comment dialog.
     */
    LinearLayout likeLayout, commentLayout;
    ImageView likeIcon;
    TextView likeText;
    ImageView moreOption;
    /**
     * These count views also act as the adapter's running totals, because the long-press handler
     * parses unlikeCount's text back into a number.
     */
    TextView likeCount, commentCount, unlikeCount;
    LinearLayout likeCountLayout, shareLayout;
    TextView category, location;
    ImageView global;
    TextView noImage;


    public DiscussionViewHolder(@NonNull View itemView) {
        super(itemView);

        profileImage = itemView.findViewById(R.id.profile_image);
        imageLayout = itemView.findViewById(R.id.imageLayout);
        postImage = itemView.findViewById(R.id.discussion_image);
        username = itemView.findViewById(R.id.name);
        date = itemView.findViewById(R.id.date);
        content = itemView.findViewById(R.id.content);
        likeLayout = itemView.findViewById(R.id.like_layout);
        commentLayout = itemView.findViewById(R.id.commentLayout);
        likeIcon = itemView.findViewById(R.id.like_icon);
        likeText = itemView.findViewById(R.id.like_text);
        moreOption = itemView.findViewById(R.id.moreOption);
        likeCount = itemView.findViewById(R.id.like_count);
        unlikeCount = itemView.findViewById(R.id.unlike_count);
        commentCount = itemView.findViewById(R.id.comment_count);
        likeCountLayout = itemView.findViewById(R.id.likeCountLayout);
        shareLayout = itemView.findViewById(R.id.shareLayout);
        category = itemView.findViewById(R.id.category);
        global = itemView.findViewById(R.id.global);
        location = itemView.findViewById(R.id.location);
        noImage = itemView.findViewById(R.id.no_image);
    }
}
