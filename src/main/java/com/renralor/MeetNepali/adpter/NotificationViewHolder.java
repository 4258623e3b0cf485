/*
 * Keeps a reference to the notification message text view of one row.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;

class NotificationViewHolder extends RecyclerView.ViewHolder {

    TextView notificationMessage;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        notificationMessage = itemView.findViewById(R.id.notificationMessage);
    }
}
