/*
 * Shows the users picked for a group as removable chips. Tapping remove deletes the entry from the
 * shared list and passes the list to the DataTransferInterface. The adapter calls no notify method
 * itself, so the list is redrawn only when something else notifies it.
 */
package com.renralor.MeetNepali.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.DataTransferInterface;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.wrapper.BindFindfriend;

import java.util.ArrayList;

public class GroupSelectedUserAdapter extends RecyclerView.Adapter<GroupSelectedUserViewHolder>{

    public static final String TAG = "GroupSelected";
    ArrayList<BindFindfriend> selectedUserList ;
    Context context;
    DataTransferInterface dataTransferInterface;
    public GroupSelectedUserAdapter(Context context, ArrayList<BindFindfriend> selectedUserList,
                                    DataTransferInterface dataTransferInterface) {
        // Logging the size requires a non-null list; a null list throws here.
        Log.d(TAG, "GroupSelectedUserAdapter: "+selectedUserList.size());
        this.context = context;
        this.selectedUserList=selectedUserList;
        this.dataTransferInterface=dataTransferInterface;
    }

    @Override
    public GroupSelectedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_user_selected, parent, false);
        return new GroupSelectedUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupSelectedUserViewHolder holder, final int position) {
        BindFindfriend bindFindfriend = selectedUserList.get(position);
        holder.userName.setText(bindFindfriend.getName());
        Utils.loadImageRound(context, holder.userImage, bindFindfriend.getImageurl());
        // position is captured at bind time, and no notify runs here. Until the adapter is
        // notified, a second remove tap before a rebind uses the old position: it removes a
        // shifted entry or throws past the end.
        holder.remove.setOnClickListener(view -> {
            selectedUserList.remove(position);
            dataTransferInterface.setValues(selectedUserList);
        });
    }

    @Override
    public int getItemCount() {
      return selectedUserList.size();
    }

    /**
     * Each position gets its own view type, so holders are never shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
