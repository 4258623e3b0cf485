/*
 * Reuses the received-request layout and binding, then hides Accept and rebinds the other button
 * to cancel the request; replies reach the inherited onComplete toast.
 */
package com.renralor.MeetNepali.adpter;

import android.content.Context;
import android.view.View;

import com.renralor.MeetNepali.repository.ProfileRepository;
import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.util.List;

/**
 * Sent friend requests: the received-request rows with one Cancel button, which sends
 * manage_friend_request / cancel_friend_request.
 */
public class FriendRequestSentAdapter extends FriendRequestListAdapter {

    public FriendRequestSentAdapter(Context context, List<Bindcontract> feedsListall) {
        super(context, feedsListall);
    }

    /**
     * Empties the shared list in place and redraws all rows.
     */
    public void clearList() {
        feedsListall.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Super runs first, so the row keeps its name, photo and profile tap before the buttons
        // change.
        super.onBindViewHolder(holder, position);
        holder.accept.setVisibility(View.GONE);
        holder.reject.setText("Cancel");
        // Replacing the listener set by super drops its reject action, so only the cancel request
        // is sent.
        holder.reject.setOnClickListener(view -> {
            int current = holder.getAdapterPosition();
            ProfileRepository.getInstance(context).apiManageFriendRequest(feedsListall.get(current).getFriendid(), "cancel_friend_request", this);
            feedsListall.remove(current);
            notifyItemRemoved(current);
        });
    }
}
