/*
 * Shows a list of one-to-one and group chats in a RecyclerView, styling each row by its last
 * message type, whether the current user has read it, the group membership and the online status.
 * Tapping a row opens ChatScreenActivity with the Chat wrapped in a Bindcontract. For a group the
 * user has not joined, a confirmation dialog appears instead, and the request goes to
 * ChatApi.manageGroup with this adapter as the callback. callAPI stores the tapped position in
 * chatItemPosition so that onComplete can update that row, the saved joined-group list, Firebase
 * and the topic subscription when the response arrives. No rows appear until setChats supplies a
 * list.
 */
package com.renralor.MeetNepali.adpter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.SelectMember;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.localDatabase.chat.Chat;
import com.renralor.MeetNepali.utilities.SharedPrefManager;
import com.renralor.MeetNepali.utilities.api.ChatApi;
import com.renralor.MeetNepali.views.ISO8601;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.GroupSendMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> implements WebCompleteTask {

    /**
     * Null until setChats is called; while it is null, getItemCount returns 0 and onBindViewHolder
     * does nothing.
     */
    private List<Chat> mChats;
    private Activity activity;
    /**
     * Written by callAPI and read by onComplete; it holds only the position of the most recent
     * join request.
     */
    private int chatItemPosition=0;//to update list item in recycler view
    public ChatAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself, whose Chat entries onComplete later changes in place, and
     * redraws every row.
     */
    public void setChats(List<Chat> myChats) {
        mChats = myChats;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.chat_item_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        if (mChats != null) {
            boolean isJoined = false;
            // isJoined stays false for one-to-one chats; only the group branch and the group click
            // path use it.
            final Chat myChat = mChats.get(position);
            holder.name.setText(myChat.getName());
            holder.status.setVisibility(View.VISIBLE);
            // Any last message type other than the five listed here is summarised as "Group
            // Created".
            if (myChat.getLastMsgType().compareTo("text") == 0) {
                holder.status.setText(myChat.getLastMsg());
            } else if (myChat.getLastMsgType().compareTo("photo") == 0) {
                holder.status.setText("Image Shared");
            }else if(myChat.getLastMsgType().compareTo("tag") == 0){
                holder.status.setText(myChat.getLastMsg());
            }else if (myChat.getLastMsgType().compareTo("location") == 0){
                holder.status.setText("Location Shared");
            }else if (myChat.getLastMsgType().compareTo("0") == 0){
                holder.status.setText("Group Message");
            }else {
                holder.status.setText("Group Created");

            }
            boolean isSeen = false;
            // isRead is a comma-separated list of user IDs, matched as whole tokens: with "12,45",
            // user "45" counts as seen but user "4" does not.
            if (myChat.getIsRead() != null) {
                List<String> seenByList = Arrays.asList(myChat.getIsRead().split(","));
                isSeen = seenByList.contains(MyApplication.getUserID("userID"));
            }
            // Both branches set every style because holders are recycled; otherwise bold text from
            // an unread row would stay on a read one.
            if (isSeen) {
                holder.status.setTypeface(null, Typeface.NORMAL);
                holder.name.setTypeface(null, Typeface.NORMAL);
                holder.time.setTypeface(null, Typeface.NORMAL);
                holder.status.setTextColor(ContextCompat.getColor(activity, R.color.black_transparent));
                holder.name.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            } else {
                holder.status.setTypeface(null, Typeface.BOLD);
                holder.name.setTypeface(null, Typeface.BOLD);
                holder.time.setTypeface(null, Typeface.BOLD);
                holder.status.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                holder.name.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
            }
            // These views are reset on every bind for the same recycling reason, and the group
            // branch below may show some of them again.
            holder.status_color.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.GONE);
            holder.global.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);

            Log.d("TAGA", "onBindViewHolder: "+myChat.getName()+":"+myChat.getType());
            if (myChat.getType().compareTo("grp") == 0) {
                // Member count is the number of comma-separated tokens, so "3,7,9" shows "3
                // Members"; if the user's ID is not among them, the status is replaced by a join
                // prompt, the add icon shows and the time is hidden.
                isJoined =  (Arrays.asList(myChat.getMembers().split(","))).contains(MyApplication.getUserID("userID"));
                holder.activeStatus.setVisibility(View.GONE);
                Utils.loadImageRoundGroup(activity, holder.img, myChat.getGroupIcon());
                holder.memberCount.setVisibility(View.VISIBLE);
                holder.memberCount.setText(myChat.getMembers().split(",").length+" Members");
                if(!isJoined){
                    holder.status.setText("Join This group!");
                    holder.addIcon.setVisibility(View.VISIBLE);
                    holder.time.setVisibility(View.GONE);
                }
                // The global icon shows only for public groups whose country ID is "0"; other
                // groups keep it hidden from the reset above.
                if(myChat.getIsPrivate().contentEquals("public")){
                    if(myChat.getCountryId().contentEquals("0")){
                        holder.global.setVisibility(View.VISIBLE);
                    }else {
                        holder.global.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.memberCount.setVisibility(View.GONE);
                // For one-to-one rows the online dot shows only when the status is exactly
                // "online", and the image still comes from getGroupIcon.
                if (myChat.getOnlineStatus().compareTo("online") == 0) {
                    holder.activeStatus.setVisibility(View.VISIBLE);
                } else {
                    holder.activeStatus.setVisibility(View.GONE);
                }
                Utils.loadImageRound(activity, holder.img, myChat.getGroupIcon());
            }
            //Calculate time based on timestamp
            try {
                // The timestamp becomes a formatted date string and then relative text; if either
                // step throws, the trace is printed and the time view keeps whatever text the
                // recycled holder had.
                String newdate = getDate(myChat.getTimestamp());
                newdate = ISO8601.aTimeAgo(newdate);
                holder.time.setText(newdate);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final variable for the lambda; after a join,
            // notifyItemChanged rebinds the row, so the listener picks up the new state.
            boolean finalIsJoined = isJoined;
            // The listener captures the position from bind time, and showAlertDialog passes it on
            // to callAPI.
            holder.itemView.setOnClickListener(view -> {
                if(myChat.getType().contentEquals("grp")){
                    if(finalIsJoined){
                        activity.startActivity(new Intent(activity, ChatScreenActivity.class).putExtra("data", new Bindcontract(myChat)));
                    }else {
                        showAlertDialog(myChat,position);
                    }
                }
                else {
                    activity.startActivity(new Intent(activity, ChatScreenActivity.class).putExtra("data", new Bindcontract(myChat)));
                }
            });


        }

    }
    @Override
    public int getItemCount() {
        return mChats != null ? mChats.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Holds the views of chat_item_list; status_color is looked up but is always hidden in
     * onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name, status, time, status_color,memberCount;
        private ImageView img, activeStatus,addIcon,global;

        public MyViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.profile_image);
            activeStatus = itemView.findViewById(R.id.active_status);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            time = itemView.findViewById(R.id.time);
            status_color = itemView.findViewById(R.id.status_color);
            memberCount = itemView.findViewById(R.id.member_count);
            addIcon = itemView.findViewById(R.id.addIcon);
            global = itemView.findViewById(R.id.global);
        }



    }

    //Function to get date and time from timestamp`
    private String getDate(long timestamp) {
        // Values above 151244926000 are divided by 1000 before use as milliseconds, and smaller
        // ones are treated as seconds: 1600000000 becomes 1600000000000 ms.
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        if (timestamp > 151244926000L) {
            cal.setTimeInMillis(timestamp / 1000);
        } else {
            cal.setTimeInMillis(timestamp * 1000L);
        }
        // This pattern is the string that ISO8601.aTimeAgo receives from onBindViewHolder.
        return DateFormat.format("EEE MMM dd HH:mm:ss z yyyy", cal).toString();
    }

    /**
     * The dialog is shown here and also returned; only "yes" starts the join request, and "Cancel"
     * just dismisses it.
     */
    public AlertDialog showAlertDialog(Chat chat, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(chat.getName());
        builder.setMessage("Want to join this group?");
        //add yes button
        builder.setPositiveButton("yes", (dialog, which) -> {
            Toast.makeText(activity, "Joining Group.....", Toast.LENGTH_SHORT).show();
            callAPI(chat,position);
        });
        //add cancel button
        builder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    private void callAPI(Chat chat,int position){
        // Sends the group's current member list along with the current user's ID and name; the
        // response comes back to this adapter's onComplete.
        ChatApi.manageGroup(activity,"add_members",chat.getId(),chat.getCreator(),chat.getMembers(),MyApplication.getUserID("userID"),MyApplication.getUserName("userName"),chat.getName(),chat.getIsPrivate(),chat.getCountryId(),this);
        // The position is stored after the request is issued, and onComplete reads it to find the
        // same Chat.
        chatItemPosition=position;//need to update item in recycler view and list
    }

    //Function to get only date from timestamp
    private String getOnlyDate(long timestamp) {
        // Uses the same scale rule as getDate but returns only day/month/year, for example
        // "05/03/2021".
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        if (timestamp > 151244926000L) {
            cal.setTimeInMillis(timestamp / 1000);
        } else {
            cal.setTimeInMillis(timestamp * 1000L);
        }
        return DateFormat.format("dd/MM/yyyy", cal).toString();
    }

    @Override
    public void onComplete(String result, int code) {
        Log.d("TAG", "onComplete: "+result);
        // Responses with any other request code are ignored.
        if (code == RequestCode.CODE_ADD_CHAT_GROUP_MEMBERS) {
            try {
                // The response is parsed first, so a malformed reply throws before any local state
                // changes and the catch skips every later step.
                JSONObject jsonObject = new JSONObject(result);
                /*
                 * Now that is works upadate shared preference group join list and
                 * send message to group firebase
                 * */
                Chat chat = mChats.get(chatItemPosition);
                //update shared preference
                SharedPrefManager sharedPrefManager = new SharedPrefManager(activity);
                // Appends the group ID to the saved list under this key without checking whether
                // it is already there.
                ArrayList<String> joinedGroupsList = sharedPrefManager.getArray("MeetNepali-joinedGroups");
                joinedGroupsList.add(chat.getId());
                sharedPrefManager.saveArray("MeetNepali-joinedGroups",joinedGroupsList);
                //upadte view
                Log.d("TAGGG", "onSuccess: "+mChats.get(chatItemPosition).getMembers());
                // Appends the user's ID so the next bind finds it in the split list and shows the
                // row as joined: "3,7" becomes "3,7,45" for user "45".
                mChats.get(chatItemPosition).setMembers(mChats.get(chatItemPosition).getMembers()+","+MyApplication.getUserID("userID"));

                // The Chat object in mChats must change as well as the view, or a rebind after
                // scrolling would show the join button again.
                notifyItemChanged(chatItemPosition);// need to update array list else on scroll add button will come again


                //add user to group chat firebase
                FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
                DatabaseReference dbRef = mDatabase.getReference();
                DatabaseReference msgListdb =
                        dbRef.child(AppConfig.getFbGroupChatTable()).child(chat.getId());
                GroupSendMessage groupSendMessage = new GroupSendMessage(MyApplication.getUserName("userName") + " joined from chat page"
                        , MyApplication.getUserID("userID")
                        , System.currentTimeMillis() / 1000L, "tag");
                msgListdb.push()
                        .setValue(groupSendMessage);

                // Private groups also get an entry in the user's own private chat index, keyed by
                // the group ID, as for members added to the group.
                SelectMember.addPrivateChatsToUserList(chat.getId(), chat.getCountryId(), chat.getIsPrivate(), MyApplication.getUserID("userID"));
                // The topic name is "meetGroup-" plus the group ID, so group "12" subscribes to
                // "meetGroup-12".
                FirebaseMessaging.getInstance().subscribeToTopic("meetGroup-"+chat.getId());
                String msg = "Member Added";
                // The toast uses the server's "data" field when it is present and not null,
                // otherwise "Member Added".
                if (!jsonObject.isNull("data")) {
                    msg =jsonObject.getString("data");
                }
                Toast.makeText(activity,  msg, Toast.LENGTH_LONG).show();
               // Once the join is recorded, the chat screen opens directly for the joined group.
               activity.startActivity(new Intent(activity, ChatScreenActivity.class).putExtra("data", new Bindcontract(chat)));
            } catch (Exception ex) {
                // Any failure is only logged, and steps already completed, such as the saved
                // preference, are not undone.
                ex.printStackTrace();
                Log.d("Chat Screen", "521 - Exception " + ex.toString());
            }
        }
    }
}
