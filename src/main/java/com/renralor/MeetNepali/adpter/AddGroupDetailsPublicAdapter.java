/*
 * Shows a group's members in a RecyclerView, where tapping a row opens that member's profile and
 * admins also get a remove button on each row. The remove button opens a confirmation dialog, and
 * confirming sends a remove request through ChatApi with this adapter as the completion callback.
 * When onComplete sees a success reply, it posts a removal notice into the group's Firebase chat,
 * drops the row, and hands the shortened list to the UpdateGroupMemberTask. The dialog's confirm
 * handler stores deletePosition and onComplete reads it, so each reply acts on the row most
 * recently confirmed.
 */
package com.renralor.MeetNepali.adpter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.utilities.api.ChatApi;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.UpdateGroupMemberTask;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.GroupSendMessage;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupDetailsPublicAdapter extends RecyclerView.Adapter<AddGroupDetailsPublicAdapter.MyViewHolder> implements WebCompleteTask {

    /**
     * Stays -1 until a position is assigned; removeRow does nothing while it is negative.
     */
    public int removePosition = -1;
    ArrayList<String> nameList = new ArrayList<>();
    ArrayList<String> profile = new ArrayList<>();
    ProgressDialog pd;
    RequestQueue queue;
    String members;
    /**
     * Decides whether onBindViewHolder shows or hides each row's remove button.
     */
    boolean isAdmin;
    String chatType;
    private Context context;
    private LayoutInflater inflater;
    private List<Bindcontract> feedsListall;
    /**
     * Set when a removal is confirmed and read when the server replies, to find the row to drop.
     */
    private int deletePosition;
    private UpdateGroupMemberTask updateGroupMemberTask;
    private String countryId;

    /**
     * The adapter keeps and changes the caller's list directly, so removals also show in the
     * caller's list, which is passed back through updateGroupMemberTask.
     */
    public AddGroupDetailsPublicAdapter(Context context, List<Bindcontract> feedsListall, String members, String chatType, boolean isAdmin, String countryId, UpdateGroupMemberTask updateGroupMemberTask) {
        this.context = context;
        this.feedsListall = feedsListall;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pd = new ProgressDialog(context);
        queue = Volley.newRequestQueue(context);
        this.chatType = chatType;
        this.isAdmin = isAdmin;
        this.members = members;
        this.countryId = countryId;
        this.updateGroupMemberTask = updateGroupMemberTask;
    }

    /**
     * A non-null list is appended to the current rows rather than replacing them, so the same list
     * passed twice shows its entries twice.
     */
    public void setList(List<Bindcontract> list) {
        if (list != null) {
            feedsListall.addAll(list);
        } else {
            feedsListall = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Inflates with the parent's context instead of the inflater field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_list_item, parent, false);

        return new MyViewHolder(view);
    }

    public void clearList() {
        if (feedsListall != null)
            feedsListall.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Bindcontract feeds = feedsListall.get(position);
        // The row layout's message button is always hidden here, so this list only offers profile
        // viewing and removal.
        holder.messageFriend.setVisibility(View.GONE);

        holder.name.setText(feeds.getName());
        // An empty image path falls back to the bundled round placeholder.
        if (feeds.getProfileImg().compareTo("") != 0) {
            Utils.loadImageRound(context, holder.img, feeds.getProfileImg());
        } else {
            holder.img.setImageResource(R.drawable.round_profile_image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("TAGGG", "onClick: " + feeds.getMember());
                try {
                    // The member id must be a numeric string. For example, "42" opens the profile
                    // of user 42, while null, "" or "abc" (which fails parseInt) only shows a
                    // toast.
                    if (feeds.getMember() == null || feeds.getMember().contentEquals("")) {
                        Toast.makeText(context, "Cannot find User", Toast.LENGTH_SHORT).show();

                    } else {
                        UserProfile userProfile = new UserProfile();
                        userProfile.setUserId(Integer.parseInt(feeds.getMember()));
                        context.startActivity(new Intent(context, ProfileActivity.class).putExtra("data", userProfile));
                    }

                } catch (NumberFormatException nfe) {
                    Toast.makeText(context, "Cannot find User", Toast.LENGTH_SHORT).show();
                }


            }
        });

        if (isAdmin) {
            holder.deleteIcon.setVisibility(View.VISIBLE);

        } else {
            holder.deleteIcon.setVisibility(View.GONE);

        }
        // The position is read when the button is tapped, not when the row is bound, so it
        // reflects rows removed since binding.
        holder.deleteIcon.setOnClickListener(view -> {

            showAlertDialog(context, holder.getAdapterPosition(), feeds);

        });
    }

    public AlertDialog showAlertDialog(Context context, final int position, Bindcontract feeds) {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set title
        alertDialogBuilder.setTitle("Are you Sure?");

        // set dialog message
        alertDialogBuilder.setMessage("Want to remove " + feeds.getName() + " from the group?").setPositiveButton("yes", (dialogInterface, i) -> {
            // Only stored when "yes" is pressed, so cancelling leaves the previous value in place.
            deletePosition = position;
            deleteMemberFromGroup(feeds.getChatkey(), String.valueOf(feeds.getCreatorID()), feeds.getMember(), feeds.getName());

        }).setNegativeButton("Cancel", null);

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();


        return alertDialog;
    }

    public void removeRow() {
        if (removePosition >= 0) {
            feedsListall.remove(removePosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return feedsListall.size();
    }

    /**
     * Names and images go into two parallel lists, and nameList is later joined with commas into
     * the remove request. For example, adding "Asha" and "Ram" gives "Asha,Ram".
     */
    private void checkdata(String namestr, String image) {
        nameList.add(namestr);
        profile.add(image);
    }

    /**
     * Removes the first matching entry from each list, found by equality rather than by index.
     */
    private void uncheckdata(String namestr, String image) {
        nameList.remove(namestr);
        profile.remove(image);
    }

    public void deleteMemberFromGroup(String groupID, String creatorID, String friend_id, String groupName) {
        // Passes the full members string and this adapter as the callback, so the reply arrives in
        // onComplete with its task code.
        ChatApi.manageGroup(context, "remove_members", groupID, creatorID, members, friend_id, TextUtils.join(",", nameList), groupName, chatType, countryId, this);
    }

    /**
     * Writes a notice under a new push key in the group's node, so the notice sorts after earlier
     * messages. It is marked with the "tag" type and credited to the current user as sender.
     */
    private long addGroupMessage(String groupID, String name) {

        DatabaseReference msgDb = FirebaseDatabase.getInstance()
                .getReference().child(AppConfig.getFbGroupChatTable()).child(groupID);
        String msgkey = msgDb.push().getKey();
        String senderID = MyApplication.getFirebaseID("FirebaseId");
        Log.d("TAAAG", "addGroupMessage: " + groupID + ":" + name);
        // Converts to whole seconds by integer division, so 12345678 ms becomes 12345.
        Long timestamp = (System.currentTimeMillis() / 1000);
        GroupSendMessage groupSendMessage = new GroupSendMessage(name + " Removed by " + MyApplication.getUserName("userName"), senderID, timestamp.longValue(), "tag");
        msgDb.child(msgkey).setValue(groupSendMessage);
        return timestamp;
    }

    @Override
    public void onComplete(String result, int taskcode) {

        Log.d("TAG", "onComplete: " + result);
        try {
            // A reply that is not valid JSON, or one missing "status" or "message", throws
            // JSONException, which is only logged, so the list stays unchanged.
            JSONObject jsonObj = new JSONObject(result);

            // task code of the remove-members request; a reply that is not a success leaves the row
            if (taskcode == RequestCode.CODE_ADD_CHAT_GROUP_MEMBERS && !jsonObj.getString("status").contentEquals("success")) {
                Toast.makeText(context, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
            } else if (taskcode == RequestCode.CODE_ADD_CHAT_GROUP_MEMBERS) {
                // The row is read before it is removed so that its chat key and name are still
                // available for the notice.
                Bindcontract removed = feedsListall.get(deletePosition);
                addGroupMessage(removed.getChatkey(), removed.getName());
                Toast.makeText(context, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                feedsListall.remove(deletePosition);
                // notifyItemRemoved animates only this row; the remove buttons read their row's
                // position when tapped.
                notifyItemRemoved(deletePosition);
                // Passes the updated list to the screen that owns the adapter.
                updateGroupMemberTask.onUpdate(feedsListall);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's views once so that binding does not look them up again. The checkbox is
     * looked up but never changed in this adapter.
     */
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
