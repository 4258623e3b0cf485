package com.renralor.MeetNepali.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;

/**
 * Looks up the group_user_selected views once per holder; remove is the remove_user icon.
 */
class GroupSelectedUserViewHolder extends RecyclerView.ViewHolder {

    TextView userName;
    ImageView userImage;
    View remove;

    public GroupSelectedUserViewHolder(View itemView) {
        super(itemView);
        userName = itemView.findViewById(R.id.userName);
        userImage = itemView.findViewById(R.id.profile_image);
        remove = itemView.findViewById(R.id.remove_user);
    }
}
