/*
 * Shows one row per received request from the shared list, with the sender's name and round photo.
 * Accept, reject and row taps are wired on each bind. answer reads the row's live position, sends
 * the request through ProfileRepository with this adapter as the callback, and removes the row
 * before any reply comes. The reply arrives in onComplete, which only shows its message field as a
 * toast.
 */
package com.renralor.MeetNepali.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.repository.ProfileRepository;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.List;

import org.json.JSONObject;

/**
 * Received friend requests. Accept and reject send friend_status and drop the row at once; a tap
 * on the row opens the sender's profile. profileImg is the full address the server sent.
 */
public class FriendRequestListAdapter extends RecyclerView.Adapter<FriendRequestListAdapter.MyViewHolder> implements WebCompleteTask {

    /**
     * Used to load images, show toasts, reach ProfileRepository and start ProfileActivity.
     */
    Context context;
    /**
     * Held by reference, not copied, so removals here change the caller's list too.
     */
    List<Bindcontract> feedsListall;

    public FriendRequestListAdapter(Context context, List<Bindcontract> feedsListall) {
        this.context = context;
        this.feedsListall = feedsListall;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_request_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Bindcontract feed = feedsListall.get(position);
        holder.name.setText(feed.getName());
        Utils.loadImageRound(context, holder.img, feed.getProfileImg());
        // Listeners are set again on every bind because holders are reused for other rows; each
        // lambda captures this row's feed.
        holder.itemView.setOnClickListener(view -> {
            UserProfile userProfile = new UserProfile();
            // parseInt needs friendid to be a plain decimal number; for example "42" gives user id
            // 42.
            userProfile.setUserId(Integer.parseInt(feed.getFriendid()));
            userProfile.setName(feed.getName());
            context.startActivity(new Intent(context, ProfileActivity.class).putExtra("data", userProfile));
        });
        holder.accept.setOnClickListener(view -> answer(holder, true));
        holder.reject.setOnClickListener(view -> answer(holder, false));
    }

    private void answer(MyViewHolder holder, boolean accept) {
        // The bind-time position can be stale after earlier removals, so the holder's current
        // position picks the row. For example, after row 0 is removed, the holder bound at 2 now
        // reports 1.
        int position = holder.getAdapterPosition();
        // The friend id is read before the removal below, which would otherwise shift the list
        // under this index.
        ProfileRepository.getInstance(context).apiFriendAcceptReject(feedsListall.get(position).getFriendid(), accept, this);
        feedsListall.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return feedsListall.size();
    }

    /**
     * taskcode is ignored, and a reply that is not JSON or lacks message is only logged.
     */
    @Override
    public void onComplete(String result, int taskcode) {
        try {
            Toast.makeText(context, new JSONObject(result).getString("message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        Button accept, reject;

        public MyViewHolder(View v) {
            super(v);
            img = v.findViewById(R.id.profile_image);
            name = v.findViewById(R.id.name);
            accept = v.findViewById(R.id.acceptButton);
            reject = v.findViewById(R.id.rejectButton);
        }
    }
}
