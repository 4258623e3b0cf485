/*
 * Lists user profiles as cards and shows action controls according to each profile's relation
 * flags. Tapping a card opens the profile, and the message control opens chat. Sending or
 * accepting a request first shows a confirm dialog; on "yes" the request is posted through WebTask
 * with this adapter as the WebCompleteTask callback. The local profile flag is updated and the row
 * redrawn straight away, and the server reply later reaches onComplete, which shows its message on
 * success.
 */
package com.renralor.MeetNepali.adpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RecommendedFriendAdapter extends RecyclerView.Adapter<RecommendedFriendViewHolder> implements WebCompleteTask {

    public static final String TAG = "RecommendedAdapter";
    Context context;
    ArrayList<UserProfile> userProfileArrayList;

    public RecommendedFriendAdapter(Context context, ArrayList<UserProfile> userProfileArrayList) {
        this.context = context;
        this.userProfileArrayList = userProfileArrayList;
    }

    @Override
    public RecommendedFriendViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_card, viewGroup, false);
        return new RecommendedFriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendedFriendViewHolder holder, int position) {
        UserProfile userProfile = userProfileArrayList.get(position);
        Log.d(TAG, "onBindViewHolder: " + userProfile.toString());
        holder.userName.setText(userProfile.getName());

        // An empty or null profile image leaves the image view as it is, without loading anything.
        String imageUrl = TextUtils.isEmpty(userProfile.getProfileImg()) ? "" : WebUrls.baseUrlImage() + userProfile.getProfileImg();
        if (!imageUrl.equals(""))
            Utils.loadImageRound(context, holder.userImage, imageUrl);

        try {
            // The checks run in order and the first match wins: the current user first, then
            // friend, then sent, then received. A profile with isFriend 1 and requestSent 1 shows
            // the message button, and when no flag matches no visibility is changed here.
            if (String.valueOf(userProfile.getUserId()).contentEquals(MyApplication.getUserID("userID"))) {
                holder.youLayout.setVisibility(View.VISIBLE);
                holder.friendRequestButton.setVisibility(View.GONE);
                holder.fButton.setVisibility(View.GONE);
            } else if (userProfile.getIsFriend() == 1) {
                holder.friendRequestButton.setVisibility(View.GONE);
                holder.fButton.setVisibility(View.VISIBLE);
                holder.youLayout.setVisibility(View.GONE);
            } else if (userProfile.getRequestSent() == 1) {
                holder.friendRequestButton.setVisibility(View.GONE);
                holder.friendRequestSent.setVisibility(View.VISIBLE);
                holder.youLayout.setVisibility(View.GONE);
            } else if (userProfile.getRequestReceived() == 1) {
                holder.friendRequestButton.setVisibility(View.GONE);
                holder.friendRequestReceived.setVisibility(View.VISIBLE);
                holder.youLayout.setVisibility(View.GONE);
            }
            holder.userLayout.setOnClickListener(view -> {
                context.startActivity(new Intent(context, ProfileActivity.class).putExtra("data", userProfile));
            });
            Bindcontract bindcontract = new Bindcontract();
            bindcontract.setFriendid("" + userProfile.getUserId());
            holder.friendRequestButton.setOnClickListener(view -> {
                bindcontract.setName(userProfile.getName());
                bindcontract.setEmail(userProfile.getEmail());
                bindcontract.setProfileImg(userProfile.getProfileImg());
                showAlertDialog(userProfile, position, "friend_request", false, "Want to send FriendRequest ?");

            });

            // For chat, the friend id, from id and chat key are all set to the other user's id,
            // and the screen is told it was opened "fromchat".
            holder.fButton.setOnClickListener(view -> {
                Bindcontract bindcontract1 = new Bindcontract();
                bindcontract1.setFriendid("" + userProfile.getUserId());
                bindcontract1.setFromId("" + userProfile.getUserId());
                bindcontract1.setChatkey("" + userProfile.getUserId());
                bindcontract1.setName("" + userProfile.getName());
                context.startActivity(new Intent(context, ChatScreenActivity.class).putExtra("data", bindcontract1).putExtra("activity", "fromchat"));

            });

            // Accepting sends friend_status with status true, which showAlertDialog turns into
            // isFriend 1.
            holder.acceptButton.setOnClickListener(view -> {
                showAlertDialog(userProfile, position, "friend_status", true, "Want to accept FriendRequest ?");

            });
        } catch (Exception e) {
            // Any exception while binding shows this toast, and the row may be left partly bound.
            Toast.makeText(context, "Error Occur Reload App Again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On "yes" the API call is sent first, then the flag is set and the row redrawn without
     * waiting for the reply. A request sets requestSent 1, and an accepted status sets isFriend 1,
     * which then wins in the binding order.
     */
    public AlertDialog showAlertDialog(UserProfile item, int position, String method, boolean status, String alertmessage) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("MeetNepali");
        builder.setMessage(alertmessage);
        builder.setPositiveButton("yes", (dialogInterface, i) -> {
            callapiAddFriend("" + item.getUserId(), method, status);
            if (method.contentEquals("friend_request"))
                item.setRequestSent(1);
            else if (method.contentEquals("friend_status") && status)
                item.setIsFriend(1);

            userProfileArrayList.set(position, item);
            notifyItemChanged(position);
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Builds {"method":m,"data":{"user_id":current,"friend_id":id}} and adds "status" only for
     * friend_status. Accepting user 42 adds "status":"true" with friend_id "42". A JSON error is
     * swallowed, so a partly filled object may still be sent.
     */
    private void callapiAddFriend(String friendId, String method, boolean status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", method);
            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            data.put("friend_id", friendId);
            if (method.contentEquals("friend_status"))
                data.put("status", "" + status);
            jsonObject.put("data", data);

        } catch (Exception ex) {
        }

        // The whole JSON text goes as one form parameter named "request".
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("request", jsonObject.toString());
        Log.w("AppDebug", " JSON: " + new Gson().toJson(params1));

        // task code 8, request method 1
        new WebTask(context, WebUrls.getApiUrl(),
                params1, this, RequestCode.CODE_AddFriend, 1);
    }

    @Override
    public void onComplete(String result, int taskcode) {
        Log.d("response ", result);
        // Only replies tagged CODE_AddFriend are handled.
        if (taskcode == RequestCode.CODE_AddFriend) {
            try {
                if (result != null) {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    // Only a "success" status shows the server message; other statuses are
                    // ignored, and parse errors are printed.
                    if (status.compareTo("success") == 0) {
                        Toast.makeText(context, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return userProfileArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position;
    }
}
