/*
 * Lists friends from feedsListall with a checkbox whose state is re-read from selectedUserList,
 * matched by friend id, on every bind and every tap. Each tap toggles that friend's entry in the
 * selection, resets the box from the list and passes the whole list to dataTransferInterface, so
 * the list, not the checkbox, holds the state.
 */
package com.renralor.MeetNepali.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.DataTransferInterface;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.wrapper.BindFindfriend;
import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.util.ArrayList;

/**
 * Friends to pick for a group. A tap adds or removes the friend in the selection list shared with
 * SelectMember and hands the list back through DataTransferInterface.
 */
public class SelectMemberAdapter extends RecyclerView.Adapter<SelectMemberAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Bindcontract> feedsListall;
    private DataTransferInterface dataTransferInterface;
    /**
     * Shared with the caller by reference; entries are matched to rows by user id, not by object
     * identity.
     */
    private ArrayList<BindFindfriend> selectedUserList;

    public SelectMemberAdapter(Context context, ArrayList<Bindcontract> feedsListall,
                               DataTransferInterface dataTransferInterface, ArrayList<BindFindfriend> selectedUserList) {
        this.context = context;
        this.feedsListall = feedsListall;
        this.dataTransferInterface = dataTransferInterface;
        this.selectedUserList = selectedUserList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Bindcontract feed = feedsListall.get(position);
        holder.name.setText(feed.getName());
        Utils.loadImageRound(context, holder.img, feed.getProfileImg());
        // The row layout's message and delete buttons are hidden here and the checkbox shown,
        // since this list only selects.
        holder.messageFriend.setVisibility(View.GONE);
        holder.deleteIcon.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.VISIBLE);
        // Recycled holders keep the previous row's check state, so it is reset from the selection
        // on each bind.
        holder.checkBox.setChecked(findSelected(feed.getFriendid()) != null);
        holder.checkBox.setOnClickListener(view -> {
            BindFindfriend selected = findSelected(feed.getFriendid());
            // Example: the selection holds friend 7; tapping row 7 removes that entry and leaves
            // the list empty, while tapping row 9 adds a new entry copied from the row.
            if (selected != null) {
                selectedUserList.remove(selected);
            } else {
                selected = new BindFindfriend();
                selected.setUserid(feed.getFriendid());
                selected.setName(feed.getName());
                selected.setImageurl(feed.getProfileImg());
                selectedUserList.add(selected);
            }
            // The strip may have removed the friend meanwhile, so the box follows the list.
            holder.checkBox.setChecked(findSelected(feed.getFriendid()) != null);
            // The same list object is handed over on every tap, so the receiver also sees later
            // changes.
            dataTransferInterface.setValues(selectedUserList);
        });
        // A row tap goes through the checkbox's click, so both paths share one toggle.
        holder.itemView.setOnClickListener(view -> holder.checkBox.performClick());
    }

    /**
     * Linear search returning the first entry with that user id, or null when none matches;
     * duplicates after the first are never returned.
     */
    private BindFindfriend findSelected(String friendId) {
        for (BindFindfriend selected : selectedUserList) {
            if (selected.getUserid().contentEquals(friendId)) {
                return selected;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return feedsListall.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name;
        private CheckBox checkBox;
        private ImageButton deleteIcon;
        private ImageButton messageFriend;

        public MyViewHolder(View v) {
            super(v);
            img = v.findViewById(R.id.profile_image);
            name = v.findViewById(R.id.name);
            checkBox = v.findViewById(R.id.checkbox);
            deleteIcon = v.findViewById(R.id.deleteIcon);
            messageFriend = v.findViewById(R.id.messageFriend);
        }
    }
}
