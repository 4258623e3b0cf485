/*
 * Looks up the card's views once per holder so binding can toggle them: the name and avatar, the
 * row container that opens the profile, and the alternative action areas (send request, message,
 * sent, accept or reject, and "you"). The adapter shows or hides these per profile.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;

class RecommendedFriendViewHolder extends RecyclerView.ViewHolder {

    TextView userName, acceptButton;
    ImageView userImage;
    LinearLayout friendRequestButton, userLayout, fButton, friendRequestSent, friendRequestReceived, youLayout;

    public RecommendedFriendViewHolder(View itemView) {
        super(itemView);
        userName = itemView.findViewById(R.id.user_name);
        userImage = itemView.findViewById(R.id.user_image);
        friendRequestButton = itemView.findViewById(R.id.frequest_button);
        userLayout = itemView.findViewById(R.id.userLayout);
        fButton = itemView.findViewById(R.id.fmessage_button);
        friendRequestSent = itemView.findViewById(R.id.fsent);
        friendRequestReceived = itemView.findViewById(R.id.acceptRejectLayout);
        acceptButton = itemView.findViewById(R.id.acceptButton);
        youLayout = itemView.findViewById(R.id.you_layout);
    }
}
