/*
 * Lists users as find_friend rows and picks one of five action states for each row, based on the
 * user's own id and the isFriend, requestSent and requestReceived flags. Tapping a row opens
 * ProfileActivity, and the message control opens ChatScreenActivity. Request, accept and reject go
 * through showAlertDialog, whose yes button calls callapiAddFriend, updates the row's flags in
 * friendsList and rebinds. The adapter is its own WebTask callback, so the server reply for
 * CODE_AddFriend arrives in onComplete, which shows the server's message as a toast on success.
 */
package com.renralor.MeetNepali.adpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.BindFindfriend;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FindFriendAdapter extends RecyclerView.Adapter<FindFriendAdapter.MyViewHolder> implements WebCompleteTask {

    /**
     * Index that removeRow deletes; -1 means no row is marked, and callers must set it before
     * calling removeRow.
     */
    public int removePosition = -1;
    /**
     * Last position whose request button was tapped; it is overwritten on each tap and passed to
     * the dialog as the row to update.
     */
    int position_select=0 ;
    private List<BindFindfriend> friendsList;
    private Context context;

    public FindFriendAdapter(Context context, List<BindFindfriend> feedsListall) {
        this.context = context;
        this.friendsList = feedsListall;

    }


    /**
     * Returning the position gives every row its own view type, so RecyclerView never hands a
     * holder built for one row to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public FindFriendAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_find_friend, parent, false);
        return new MyViewHolder(view);

    }



    @Override
    public void onBindViewHolder(final FindFriendAdapter.MyViewHolder holder, final int position) {
        // The captured userProfile object is what the click listeners below read and what the
        // dialog later mutates and writes back into friendsList.
        final BindFindfriend userProfile = friendsList.get(position);
        holder.userName.setText(userProfile.getEmail());
        // An empty image path skips loading; a non-empty one is appended to baseUrlImage, so the
        // stored value is a relative path.
        if (userProfile.getImageurl().compareTo("") != 0) {
            Utils.loadImageRound(context, holder.userImage, WebUrls.baseUrlImage() + userProfile.getImageurl());
        } else {
            holder.userImage.getResources().getDrawable(R.drawable.round_profile_image);
        }


        // The branch order sets priority: the signed-in user's own row wins, then friend, then
        // sent, then received, else the add button. For example, a user with isFriend 1 and
        // requestSent 1 shows the message button. Each branch hides the other four views, which
        // matters because holders are not recycled but views keep whatever visibility the last
        // bind set.
        if (userProfile.getUserid().contentEquals(MyApplication.getUserID("userID"))) {
            holder.friendRequestButton.setVisibility(View.GONE);
            holder.fButton.setVisibility(View.GONE);
            holder.friendRequestSent.setVisibility(View.GONE);
            holder.friendRequestReceived.setVisibility(View.GONE);
            holder.youLayout.setVisibility(View.VISIBLE);
        }

        else if (userProfile.getIsFriend() == 1) {
            holder.friendRequestButton.setVisibility(View.GONE);
            holder.friendRequestReceived.setVisibility(View.GONE);
            holder.friendRequestSent.setVisibility(View.GONE);
            holder.youLayout.setVisibility(View.GONE);
            holder.fButton.setVisibility(View.VISIBLE);
        } else if (userProfile.getRequestSent() == 1) {
            holder.friendRequestButton.setVisibility(View.GONE);
            holder.friendRequestReceived.setVisibility(View.GONE);
            holder.fButton.setVisibility(View.GONE);
            holder.youLayout.setVisibility(View.GONE);
            holder.friendRequestSent.setVisibility(View.VISIBLE);
        } else if (userProfile.getRequestReceived() == 1) {
            holder.friendRequestButton.setVisibility(View.GONE);
            holder.fButton.setVisibility(View.GONE);
            holder.friendRequestSent.setVisibility(View.GONE);
            holder.youLayout.setVisibility(View.GONE);
            holder.friendRequestReceived.setVisibility(View.VISIBLE);
        } else {
            holder.friendRequestButton.setVisibility(View.VISIBLE);
            holder.fButton.setVisibility(View.GONE);
            holder.friendRequestSent.setVisibility(View.GONE);
            holder.friendRequestReceived.setVisibility(View.GONE);
            holder.youLayout.setVisibility(View.GONE);
        }




        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("FindFriendAdapter", "The Whole Item Clicked");

                UserProfile userProfile1 = new UserProfile();
                // The user id string must parse as an int, or Integer.parseInt throws
                // NumberFormatException when the row is tapped.
                userProfile1.setUserId(Integer.parseInt(userProfile.getUserid()));
                userProfile1.setName(userProfile.getName());
                userProfile1.setAddress(userProfile.getAddress());
                userProfile1.setProfileImg(userProfile.getImageurl());
                Log.d("TAG", "onClick: " + userProfile.getImageurl());
                context.startActivity(new Intent(context, ProfileActivity.class).putExtra("data", userProfile1));


            }
        });

        // Records the position before opening the dialog, so the yes handler replaces the right
        // entry in friendsList.
        holder.friendRequestButton.setOnClickListener(view -> {

            position_select = position;
            Bindcontract bindcontract = new Bindcontract();
            bindcontract.setFriendid(userProfile.getUserid());
            bindcontract.setName(userProfile.getName());
            bindcontract.setProfileImg(userProfile.getImageurl());
            showAlertDialog(context, position_select, "Send Friend Request to " + userProfile.getName() + "?", context.getString(R.string.app_name), "friend_request", true, userProfile);
        });
        // Looks up a stored contract for this user so the chat screen reuses it. When none exists,
        // a new one is built with both fromId and friendid set to the listed user's id.
        Bindcontract bindContract = MyApplication.getBindContract(userProfile.getUserid());
        if (bindContract == null) {
            bindContract = new Bindcontract();
            bindContract.setFromId(userProfile.getUserid());
            bindContract.setFriendid(userProfile.getUserid());
        } else {
            // With a stored contract, its friend id is copied into fromId so both ids match before
            // the chat opens.
            bindContract.setFromId(bindContract.getFriendid());
            bindContract.setFriendid(bindContract.getFriendid());
        }
        bindContract.setName(userProfile.getName());
        Bindcontract finalBindContract = bindContract;
        // Uses the effectively final copy because the lambda cannot capture bindContract, which is
        // reassigned above.
        holder.fButton.setOnClickListener(view -> context.startActivity(new Intent(context, ChatScreenActivity.class).putExtra("data", finalBindContract).putExtra("activity", "fromchat")));

        // Accept and reject share the friend_status method and differ only in the status flag
        // passed through to the request body.
        holder.acceptButton.setOnClickListener(view -> showAlertDialog(context, position, "Accept Friend Request of " + userProfile.getName() + "?", context.getString(R.string.app_name), "friend_status", true,userProfile));

        holder.rejectButton.setOnClickListener(view -> showAlertDialog(context, position, "Reject Friend Request of " + userProfile.getName() + "?", context.getString(R.string.app_name), "friend_status", false,userProfile));
    }


    /**
     * Removes the row at removePosition only if it has been set to 0 or more. The default -1 means
     * there is nothing to remove.
     */
    public void removeRow() {
        if (removePosition >= 0) {
            friendsList.remove(removePosition);
            notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView userName;
        ImageView userImage;
        LinearLayout friendRequestButton, userLayout, fButton, friendRequestSent, friendRequestReceived, youLayout;
        TextView acceptButton, rejectButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Disabling recycling keeps each row's holder, together with the per-position view
            // types, bound to a single row.
            setIsRecyclable(false);
            userName = itemView.findViewById(R.id.user_name);
            userImage = itemView.findViewById(R.id.user_image);
            friendRequestButton = itemView.findViewById(R.id.frequest_button);
            userLayout = itemView.findViewById(R.id.userLayout);
            fButton = itemView.findViewById(R.id.fmessage_button);
            friendRequestSent = itemView.findViewById(R.id.fsent);
            friendRequestReceived = itemView.findViewById(R.id.acceptRejectLayout);
            acceptButton = itemView.findViewById(R.id.acceptButton);
            rejectButton = itemView.findViewById(R.id.rejectButton);
            youLayout=itemView.findViewById(R.id.you);
        }
    }

    /**
     * Builds and shows a yes/cancel confirmation. On yes, it sends the request, then changes the
     * local flags and rebinds the list without waiting for the server reply. Cancel only closes
     * the dialog.
     */
    public AlertDialog showAlertDialog(final Context context, final int pos, String msg, String title, String method, boolean status,BindFindfriend userProfile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("yes", (dialog, which) -> {
            // The request is sent before the local flags change, and the row update below does not
            // depend on whether the call succeeds.
            callapiAddFriend(userProfile.getUserid(),method, status);
            // friend_request marks the row as sent. An accepted friend_status marks it as a
            // friend, so on rebind the branch order in onBindViewHolder shows the sent indicator
            // or the message button.
            if (method.contentEquals("friend_request")) {
                userProfile.setRequestSent(1);
            }
            else if(method.contentEquals("friend_status")){
                if(status){
                    userProfile.setIsFriend(1);
                }
            }
            // Writes the mutated object back at pos; notifyDataSetChanged rebinds every row, not
            // just this one.
            friendsList.set(pos, userProfile);
            notifyDataSetChanged();
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds nothing and the other methods
        // never index into it.
        if (friendsList == null) {
            return 0;
        } else {
            return friendsList.size();
        }
    }

    /**
     * Builds {"method": method, "data": {"user_id", "friend_id"}} and sends it as the "request"
     * form parameter. Any JSON error is swallowed, leaving a partly filled object.
     */
    private void callapiAddFriend(String friendid,String method, boolean status) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", method);
            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            data.put("friend_id", friendid);
            // Only friend_status carries a status, sent as the string "true" or "false".
            if(method.contentEquals("friend_status")){
                data.put("status", status+"");
            }
            jsonObject.put("data", data);
        } catch (Exception e) {

        }
        HashMap<String, String> param = new HashMap<>();
        param.put("request", jsonObject.toString());

        Log.w("Rabby", " JSON: " + new Gson().toJson(param));
        // The reply comes back through onComplete with CODE_AddFriend, which is how it is told
        // apart from other tasks.
        new WebTask(context, WebUrls.getApiUrl(), param, FindFriendAdapter.this, RequestCode.CODE_AddFriend, 1);

    }

    @Override
    public void onComplete(String response, int taskcode) {

        Log.d("response ", response);

        // Responses for other task codes and null responses are ignored.
        if (taskcode == RequestCode.CODE_AddFriend) {
            if (response != null) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A toast appears only when status equals "success". Other statuses do
                    // nothing, and a missing key or malformed JSON only prints a stack trace.
                    if (jsonObject.getString("status").compareTo("success") == 0) {
                        Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
