/*
 * Shows the signed-in user's friends as Bindcontract rows. Tapping a row opens ProfileActivity
 * with a UserProfile built from the contract, and the message button opens ChatScreenActivity as a
 * private chat. showAlertDialog confirms a deletion and calls callDeleteFriend, whose reply
 * arrives in onComplete because the adapter is its own WebTask callback; any non-null reply
 * replaces the container with a fresh FriendList fragment to reload the list.
 */
package com.renralor.MeetNepali.adpter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.fragments.BaseFragment;
import com.renralor.MeetNepali.fragments.FriendList;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.MyViewHolder> implements WebCompleteTask {
    public static final String KEY_propertyID = "id";
    private static final int HEADER_VIEW = 0;
    private static final int CONTENT_VIEW = 1;
    private static final int CONTENT_VIEW2 = 2;
    ArrayList<String> imglist;
    String id;
    /**
     * Index removed by removeRow; -1 means nothing is marked, and callers must set it first.
     */
    public int removePosition = -1;
    int selectedPosition = -1;
    BaseFragment baseFragment = null;
    String urlAllJob = "";
    /**
     * Dialog currently shown by showAlertDialog; its button listeners dismiss or cancel through
     * this field.
     */
    AlertDialog alertDialog = null;
    ProgressDialog pd;
    RequestQueue queue;
    private Context context;
    private List<Bindcontract> feedsListall;
    private LayoutInflater inflater;


    public FriendListAdapter(Context context, List<Bindcontract> feedsListall) {
        this.context = context;
        this.feedsListall = feedsListall;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends to the existing list rather than replacing it, so callers call clearList first for a
     * fresh load. A null list adds nothing but still triggers a rebind.
     */
    public void setList(List<Bindcontract> list) {
        if (list != null) {
            this.feedsListall.addAll(list);
        }
        notifyDataSetChanged();

    }

    /**
     * Returns the position as the id, so ids are not stable when rows are added or removed.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Gives every row its own view type, so no holder is shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public FriendListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friend_list_item, parent, false);
        return new MyViewHolder(view);

    }

    /**
     * Empties the shared list in place, so the caller's list reference is emptied too.
     */
    public void clearList() {
        if (feedsListall != null) {
            feedsListall.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FriendListAdapter.MyViewHolder holder, final int position) {
        Bindcontract feed = feedsListall.get(position);


        holder.name.setText(feed.getName());
        // Expects a non-null image path. A non-empty path is loaded as given, with no base URL
        // prefix, and an empty one skips loading.
        if (feed.getProfileImg().compareTo("") != 0) {
            Utils.loadImageRound(context, holder.img, feed.getProfileImg());
        } else {
            holder.img.getResources().getDrawable(R.drawable.round_profile_image);
        }


        // Mutates the list's own Bindcontract so the chat screen gets the friend id as chat key,
        // the private type and country "0".
        holder.messageFriend.setOnClickListener(view -> {
            feed.setChatkey(feed.getFriendid());
            feed.setGrpisPrivate("private");
            feed.setCountryId("0");
            context.startActivity(new Intent(context, ChatScreenActivity.class).putExtra("data",feed).putExtra("activity","fromchat"));
        });
        holder.itemView.setOnClickListener(view -> {
            UserProfile userProfile = new UserProfile();
            // The friend id must be numeric, or Integer.parseInt throws when the row is tapped.
            // The friendship id comes from otherid.
            userProfile.setUserId(Integer.parseInt(feed.getFriendid()));
            userProfile.setName(feed.getName());
            userProfile.setFriendshipID(feed.getOtherid());
            userProfile.setProfileImg(feed.getProfileImg());

            Log.d("TAG", "onBindViewHolder: "+feed.getProfileImg());
            context.startActivity(new Intent(context, ProfileActivity.class).putExtra("data",userProfile));
        });

    }

    /**
     * Does nothing while removePosition is still -1.
     */
    public void removeRow() {
        if (removePosition >= 0) {
            feedsListall.remove(removePosition);
            notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView img;
        private ImageView friend_delete;
        private ImageButton messageFriend;



        public MyViewHolder(View itemView) {
            super(itemView);
            // Recycling is off, so each row keeps its own holder alongside the per-position view
            // types.
            setIsRecyclable(false);
            img = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.name);
            messageFriend = itemView.findViewById(R.id.messageFriend);
        }

    }

    @Override
    public int getItemCount() {

        return feedsListall.size();
    }

    /**
     * The Yes action sits on the neutral button. Both buttons act on the alertDialog field, so
     * that field must point at this dialog when they are pressed.
     */
    public AlertDialog showAlertDialog(final Context context, final String friendId, String msg, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNeutralButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        callDeleteFriend(friendId);
                    }
                });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
        });
        // Assigned before show, so that the listeners above, which read alertDialog, close this
        // dialog and not an earlier one.
        alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Body sent as the "request" parameter: {"method": "delete_friend", "data": {"user_id", "id":
     * friendId}}, using task code 28.
     */
    private void callDeleteFriend(String friendId) {
        System.out.println("myid" + MyApplication.getUserID("userID") + " other_id " + friendId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "delete_friend");
            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            data.put("id", friendId);
            jsonObject.put("data", data);
        } catch (Exception e) {

        }
        HashMap<String, String> param = new HashMap<>();
        param.put("request", jsonObject.toString());
        // Code_deleteFriend identifies this reply in onComplete.
        new WebTask(context, WebUrls.getApiUrl(), param, FriendListAdapter.this, RequestCode.Code_deleteFriend, 1);

    }

    @Override
    public void onComplete(String response, int taskcode) {
        System.out.println("response " + response);

        // Only a null response is ignored; the response body is not inspected.
        if (taskcode == RequestCode.Code_deleteFriend) {
            if (response != null) {

                // The context must be a FragmentActivity, or this cast throws ClassCastException.
                // The replaced FriendList fragment then reloads the list.
                FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new FriendList());
                fragmentTransaction.commit();

            }
        }
    }
}
