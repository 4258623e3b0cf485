/*
 * Binds the message list of one chat screen to rows of a ListView, choosing the layout of each row
 * from whether the logged-in user sent the message and from its type: text, photo, tag or
 * location. Binding a row also marks that message as read by the current user, both in Firebase
 * and in the local conversation and chat view models. Tapping shows the time, opens an image or a
 * map, or opens the sender's profile, and long-pressing leads through showDialog or
 * showAlertDialog to deletion. Callers must pass a context that is also a ViewModelStoreOwner,
 * then call setConversations before rows can be shown.
 */
package com.renralor.MeetNepali.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.MapGetLocActivityChat;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.localDatabase.chat.ChatViewModel;
import com.renralor.MeetNepali.localDatabase.conversation.Conversation;
import com.renralor.MeetNepali.localDatabase.conversation.ConversationViewModel;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.firebaseHelper;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Rows are built in list order, and the date header, avatar and sender-name decisions each look at
 * the row just before or just after, so mConversations must be sorted in display order.
 */
public class ChatAdapterClass extends BaseAdapter {
    public static final String TAG = "ChatAdapterClass";
    public static final String KEY_propertyID = "id";
    /**
     * Static, so every instance uses the context given to the most recently built adapter,
     * including for inflating rows and launching activities.
     */
    private static Context context;
    /**
     * Scratch strings holding the day label of the current row and of the row above it; they are
     * rewritten on every getView call.
     */
    static String date_tag = "";
    static String date_tag2 = "";
    /**
     * Kept in a field so that the Ok handler built in showAlertDialog can dismiss the dialog it
     * belongs to.
     */
    AlertDialog alertDialog = null;
    private final LayoutInflater inflater;
    /**
     * Null until setConversations is first called; getCount reports 0 in that state, so no rows
     * are requested.
     */
    private List<Conversation> mConversations;
    private final ConversationViewModel mConversationViewModel;
    private final ChatViewModel mChatViewModel;
    /**
     * Avatar URL for messages from other people; when it is null or empty those rows fall back to
     * the default drawable.
     */
    String imgUrl;
    /**
     * The last bottom sheet opened by showDialog; confirming a delete cancels it so the sheet does
     * not stay open over a deleted message.
     */
    BottomSheetDialog optionsDialog;
    /**
     * The chat partner's user ID, looked up in each message's read list to decide whether to show
     * "Seen".
     */
    String friendUserId;
    private DatabaseReference dbRef;
    /**
     * The casts to ViewModelStoreOwner throw if the context is not an activity or fragment host,
     * so both view models are scoped to that owner and shared with other code using the same
     * owner.
     */
    public ChatAdapterClass(Context context,String friendUserId) {
        ChatAdapterClass.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mConversationViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(ConversationViewModel.class);
        mChatViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(ChatViewModel.class);
        this.friendUserId = friendUserId;
        dbRef = FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it reaches an Activity, returning
     * null if the chain ends without one or the input is null.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    /**
     * Replaces the whole list and asks the ListView to rebind every visible row, which also runs
     * the read-marking in getView again for those rows.
     */
    public void setConversations(List<Conversation> conversations) {
        Log.d(TAG, "setConversations: "+conversations.size());
        this.mConversations = conversations;
        notifyDataSetChanged();
    }
    /**
     * Triggers a full rebind so rows from the other person already on screen swap their avatar for
     * the new image.
     */
    public void setSingleChatImage(String imgUrl)
    {
        this.imgUrl = imgUrl;
        notifyDataSetChanged();
    }
    /**
     * A new row is inflated on every call and convertView is not reused, so each row starts from
     * the layout defaults and no visibility from an earlier row can leak in.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.d(TAG, "1 getView: CoonversationView ON"+position);
        View view = inflater.inflate(R.layout.recycler_chat, null);
        final ViewHolder finalHolder = new ViewHolder();
        finalHolder.profile_image = view.findViewById(R.id.profile_image);
        finalHolder.sender_name = view.findViewById(R.id.sender_name);
        finalHolder.grp_created = view.findViewById(R.id.grp_created);
        finalHolder.tag_date = view.findViewById(R.id.tag_date);
        finalHolder.image = view.findViewById(R.id.image);
        finalHolder.location = view.findViewById(R.id.location);
        finalHolder.message = view.findViewById(R.id.message);
        finalHolder.text_time = view.findViewById(R.id.text_time);
        finalHolder.tag_text = view.findViewById(R.id.tag_text);
        finalHolder.container = view.findViewById(R.id.container);
        finalHolder.message_container = view.findViewById(R.id.message_container);
        finalHolder.date_tag_text = view.findViewById(R.id.date_tag_text);
        finalHolder.seen_status = view.findViewById(R.id.seen_status);
        view.setTag(finalHolder);
        // The message is looked up by position, so the position must be below getCount.
        Conversation chatMessage = (Conversation) getItem(position);

        // isRead holds user IDs separated by commas; if the current user's ID is missing, binding
        // the row counts as reading it and updateChatRead appends that ID.
        List<String> isReadList= Arrays.asList(chatMessage.getIsRead().split(","));
        if(!isReadList.contains(MyApplication.getUserID("userID"))){
            updateChatRead(chatMessage);
        }
        Helper.debugPrint("kho",chatMessage.getContent()+":"+chatMessage.getIsRead());
        finalHolder.seen_status.setVisibility(View.VISIBLE);
        // "Seen" wins whenever the partner's ID is in the read list; otherwise the stored status
        // text is shown, and "Fail" is shown if reading it throws.
        if(isReadList.contains(friendUserId)){
            finalHolder.seen_status.setText("Seen");
        }else{
            try{
                finalHolder.seen_status.setText(chatMessage.getStatus());
            }catch (Exception e){
                finalHolder.seen_status.setText("Fail");
            }
        }
        // A date header appears on the first row and wherever a row's day label differs from the
        // row above; for example, if the row above shows a dd/MM/yyyy day and this row shows
        // "Today", the header appears with "Today".
        date_tag = getOnlyDate(chatMessage.getTimestamp());
        if (position == 0) {
            finalHolder.tag_date.setVisibility(View.VISIBLE);
            finalHolder.date_tag_text.setText(date_tag);
        } else {
            date_tag2 = getOnlyDate(((Conversation) getItem(position - 1)).getTimestamp());
            if (date_tag.compareTo(date_tag2) != 0) {
                finalHolder.tag_date.setVisibility(View.VISIBLE);
                finalHolder.date_tag_text.setText(date_tag);
            } else {
                finalHolder.tag_date.setVisibility(View.GONE);
            }
        }
        long time = chatMessage.getTimestamp();
        finalHolder.text_time.setText(getDate(time));
        Log.d(TAG, "3 getView: TextType "+chatMessage.getType() +" "+chatMessage.getContent());
        // A message counts as the user's own when its sender ID, with whitespace trimmed, equals
        // the stored Firebase ID; own messages are right-aligned and show no avatar or sender
        // name.
        if (MyApplication.getFirebaseID("FirebaseId").compareTo(chatMessage.getFromId().trim()) == 0) {
            Log.d(TAG, "4 getView: OWN message "+position);
            finalHolder.message_container.setGravity(Gravity.END);
            finalHolder.profile_image.setVisibility(View.GONE);
            finalHolder.sender_name.setVisibility(View.GONE);
            // Own text messages always get the delete option, because showDialog is called with
            // onlyCopy set to false.
            if (chatMessage.getType().compareTo("text") == 0) {
                Log.d(TAG, "5 getView: Message "+chatMessage.getContent()+ " position:"+position);
                finalHolder.message.setVisibility(View.VISIBLE);
                finalHolder.image.setVisibility(View.GONE);
                finalHolder.grp_created.setVisibility(View.GONE);
                finalHolder.location.setVisibility(View.GONE);
                finalHolder.message.setBackground(ContextCompat.getDrawable(ChatAdapterClass.context, R.drawable.a_round_chat_from));
                finalHolder.message.setTextColor(ContextCompat.getColor(ChatAdapterClass.context, R.color.white));
                finalHolder.message.setText(chatMessage.getContent());
                finalHolder.message.setOnLongClickListener(v -> {
                    showDialog(finalHolder.message, chatMessage, "text", position, false);
                    return true;
                });

            } else if (chatMessage.getType().compareTo("photo") == 0) {
                // Photo content is an image URL, loaded into the bubble and enlarged on tap; a
                // long press goes straight to the delete confirmation.
                finalHolder.image.setVisibility(View.VISIBLE);
                finalHolder.message.setVisibility(View.GONE);
                finalHolder.location.setVisibility(View.GONE);
                finalHolder.grp_created.setVisibility(View.GONE);
                Utils.loadImage(ChatAdapterClass.context, finalHolder.image, chatMessage.getContent(), R.drawable.ic_image);
                finalHolder.image.setOnClickListener(view1 -> Helper.enLargeImage(ChatAdapterClass.context, chatMessage.getContent()));
                finalHolder.image.setOnLongClickListener(v -> {
                    showAlertDialog(ChatAdapterClass.context, chatMessage, "image", position);
                    return true;
                });
            } else if (chatMessage.getType().compareTo("tag") == 0) {
                finalHolder.container.setVisibility(View.GONE);
                finalHolder.grp_created.setVisibility(View.VISIBLE);
                finalHolder.tag_text.setText(chatMessage.getContent() + " " + getDate(time));
            } else {
                // Any type other than text, photo or tag is treated as a location whose content is
                // "latitude:longitude".
                finalHolder.message.setVisibility(View.GONE);
                finalHolder.image.setVisibility(View.GONE);
                finalHolder.location.setVisibility(View.VISIBLE);
                finalHolder.grp_created.setVisibility(View.GONE);
                finalHolder.location.setOnClickListener(view1 -> {
                    // Split on ':', index 0 is the latitude and index 1 the longitude, so
                    // "27.7:85.3" opens the map at latitude 27.7 and longitude 85.3.
                    String contentlocation[] = chatMessage.getContent().split(":");
                    double longitude = Double.parseDouble(contentlocation[1]);
                    double latitude = Double.parseDouble(contentlocation[0]);
                    LatLng latLng = new LatLng(latitude, longitude);
                    Bundle args = new Bundle();
                    // The same coordinates go out twice, as a LatLng parcelable in a bundle and as
                    // two separate double extras, so the map activity can read either form.
                    args.putParcelable("longLat_dataPrivider", latLng);
                    Intent i = new Intent(context, MapGetLocActivityChat.class);
                    i.putExtra("_latitude", latitude);
                    i.putExtra("_longitude", longitude);
                    i.putExtras(args);
                    context.startActivity(i);

                });
                finalHolder.location.setOnLongClickListener(v -> {
                    showAlertDialog(ChatAdapterClass.context, chatMessage, "location", position);
                    return true;
                });
            }
        } else {//others messages
            // Messages from others are left-aligned and hide the seen status, which only applies
            // to the user's own messages.
            Log.d(TAG, "getView: Other message");
            // The avatar is drawn only on the last message of a run from one sender; for rows 4, 5
            // and 6 from the same person it is INVISIBLE on 4 and 5, keeping their indent, and
            // shown on 6, while a tag row below ends the run.
            if(position==mConversations.size()-1){
                finalHolder.profile_image.setVisibility(View.VISIBLE);
            }else if(mConversations.get(position+1).getFromId().contentEquals(chatMessage.getFromId())&&(!mConversations.get(position+1).getType().contentEquals("tag"))) {
                finalHolder.profile_image.setVisibility(View.INVISIBLE);
            }else{
                finalHolder.profile_image.setVisibility(View.VISIBLE);
            }
            finalHolder.seen_status.setVisibility(View.GONE);
            finalHolder.message_container.setGravity(Gravity.START);
            if(imgUrl != null && !imgUrl.isEmpty()){
                Utils.loadImageRound(context, finalHolder.profile_image, imgUrl);
            }else{
                finalHolder.profile_image.setImageResource(R.drawable.ic_default_male);
            }
            // In group chats the stored member name is shown at once, and getMemberinfo then
            // fetches the sender's current name and picture from Firebase and writes them into
            // this row's views when they arrive.
            if (chatMessage.getGrpType().compareTo("grp") == 0) {
                getMemberinfo(chatMessage.getFromId(),finalHolder.sender_name,finalHolder.profile_image);
                finalHolder.sender_name.setVisibility(View.VISIBLE);
                finalHolder.sender_name.setText(chatMessage.getMemberName());
            }

                // Opening the profile also finishes the hosting activity, which scanForActivity
                // finds by unwrapping the context.
                finalHolder.profile_image.setOnClickListener(view1 -> {
                    UserProfile senderInfo=new UserProfile();
                    // The sender ID is parsed as an Integer, so a non-numeric ID throws here when
                    // the avatar is tapped.
                    senderInfo.setUserId(Integer.valueOf(chatMessage.getFromId()));
                    context.startActivity(new Intent(context,ProfileActivity.class).putExtra("data",senderInfo));
                    scanForActivity(context).finish();

                });
            if (chatMessage.getType().compareTo("text") == 0) {
                finalHolder.image.setVisibility(View.GONE);
                finalHolder.message.setVisibility(View.VISIBLE);
                finalHolder.grp_created.setVisibility(View.GONE);
                finalHolder.message.setBackground(ContextCompat.getDrawable(ChatAdapterClass.context, R.drawable.a_round_chat_to));
                finalHolder.message.setTextColor(ContextCompat.getColor(ChatAdapterClass.context, R.color.blcak_color));
                finalHolder.location.setVisibility(View.GONE);
                finalHolder.message.setText(chatMessage.getContent());
                finalHolder.message.setOnLongClickListener(v -> {
                    // ChatScreenActivity.chatInfo must already be set; without delete permission
                    // on this chat, the options sheet opens with only the copy action.
                    showDialog(finalHolder.message, chatMessage, "text", position,!firebaseHelper.hasDeletePermission(ChatScreenActivity.chatInfo.getCreatorID()));
                    return true;
                });
            } else if (chatMessage.getType().compareTo("photo") == 0) {
                finalHolder.message.setVisibility(View.GONE);
                finalHolder.location.setVisibility(View.GONE);
                finalHolder.image.setVisibility(View.VISIBLE);
                finalHolder.grp_created.setVisibility(View.GONE);
                Utils.loadImage(ChatAdapterClass.context, finalHolder.image, chatMessage.getContent(), R.drawable.ic_image);
                finalHolder.image.setOnClickListener(view1 -> {
                    Helper.enLargeImage(ChatAdapterClass.context, chatMessage.getContent());
                });
                // For other people's photos the delete confirmation opens only with delete
                // permission for this chat; otherwise a toast refuses.
                finalHolder.image.setOnLongClickListener(v -> {
                    Log.d(TAG, "onLongClick: "+ChatScreenActivity.chatInfo.getCreatorID());
                    if(firebaseHelper.hasDeletePermission(ChatScreenActivity.chatInfo.getCreatorID())){
                        showAlertDialog(ChatAdapterClass.context, chatMessage, "image", position);
                    }else{
                        Toast.makeText(context.getApplicationContext(), "Cannot Delete Others Message", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                });
            } else if (chatMessage.getType().compareTo("tag") == 0) {
                // Tag rows look the same whichever side sent them.
                finalHolder.container.setVisibility(View.GONE);
                finalHolder.grp_created.setVisibility(View.VISIBLE);
                finalHolder.tag_text.setText(chatMessage.getContent() + " " + getDate(time));
            } else {
                finalHolder.image.setVisibility(View.GONE);
                finalHolder.message.setVisibility(View.GONE);
                finalHolder.location.setVisibility(View.VISIBLE);
                finalHolder.grp_created.setVisibility(View.GONE);
                // Same coordinate parsing and map launch as for the user's own location messages.
                finalHolder.location.setOnClickListener(view1 -> {
                    String contentlocation[] = chatMessage.getContent().split(":");
                    double longitude = Double.parseDouble(contentlocation[1]);
                    double latitude = Double.parseDouble(contentlocation[0]);
                    LatLng latLng = new LatLng(latitude, longitude);
                    Bundle args = new Bundle();
                    args.putParcelable("longLat_dataPrivider", latLng);
                    Intent i = new Intent(context, MapGetLocActivityChat.class);
                    i.putExtra("_latitude", latitude);
                    i.putExtra("_longitude", longitude);
                    i.putExtras(args);
                    context.startActivity(i);
                });
                // As with photos, the delete confirmation depends on the chat's delete permission.
                finalHolder.location.setOnLongClickListener(v -> {
                    if(firebaseHelper.hasDeletePermission(ChatScreenActivity.chatInfo.getCreatorID())){
                        showAlertDialog(ChatAdapterClass.context, chatMessage, "location", position);
                    }else{
                        Toast.makeText(context.getApplicationContext(), "Cannot Delete Others Message", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                });
            }

            // The sender name is kept only on the first message of a run, so a row whose sender
            // matches the row above hides it, even after the group lookup made it visible.
            if (position != 0){
                if(chatMessage.getFromId().contentEquals(mConversations.get(position - 1).getFromId())){
                    finalHolder.sender_name.setVisibility(View.GONE);
                }
            }
        }
        // The time is hidden by default on every row and appears only after the user taps the
        // bubble or the message.
        finalHolder.text_time.setVisibility(View.GONE);
        finalHolder.message_container.setOnClickListener(view12 -> {
            timeVisibilityToggle(finalHolder);
        });
        finalHolder.message.setOnClickListener(view12 -> {
            timeVisibilityToggle(finalHolder);
        });
        return view;
    }

    /**
     * Flips the time between VISIBLE and GONE, so the second tap hides what the first tap showed.
     */
    private void timeVisibilityToggle(ViewHolder finalHolder) {
        if (finalHolder.text_time.getVisibility() == View.VISIBLE) {
            finalHolder.text_time.setVisibility(View.GONE);
        } else {
            finalHolder.text_time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks a message as read by the current user in three places: the Firebase message node, the
     * local conversation row and the local chat summary.
     */
    private void updateChatRead(Conversation conversation) {
        Helper.debugPrint("200s",conversation.getId());
        Helper.debugPrint("200s",conversation.getChatId());
        Helper.debugPrint("200s",conversation.getChatKey());
        // "singlechat" messages live under the private chat table and any other group type under
        // the group chat table, each at chatKey then message id.
        DatabaseReference ref = conversation.getGrpType().contentEquals("singlechat")? dbRef.child(AppConfig.getFbPrvChatTable()).child(conversation.getChatKey()).child(conversation.getId()): dbRef.child(AppConfig.getFbGroupChatTable()).child(conversation.getChatKey()).child(conversation.getId());
        Map<String, Object> childUpdates = new HashMap<>();
            // The new value is the old list plus ",<userID>", and updateChildren changes only this
            // field, leaving the rest of the message node alone.
            childUpdates.put("isRead", conversation.getIsRead()+","+ MyApplication.getUserID("userID"));
            ref.updateChildren(childUpdates);
        // The in-memory Conversation is not changed here, so the local copies are updated with the
        // same appended string to keep them in line with Firebase.
        mConversationViewModel.updateRead(conversation.getId(), conversation.getIsRead()+","+ MyApplication.getUserID("userID"));
        mChatViewModel.updateIsRead(conversation.getChatId(), conversation.getIsRead()+","+ MyApplication.getUserID("userID"));
    }

    /**
     * A null list counts as empty, so the ListView shows no rows before setConversations has been
     * called.
     */
    @Override
    public int getCount() {
        return (mConversations == null) ? 0 : mConversations.size();
    }

    /**
     * Returns the Conversation at that index; callers cast it back to Conversation.
     */
    @Override
    public Object getItem(int position) {
        return mConversations.get(position);
    }

    /**
     * indexOf finds the first element equal to the item, so for distinct messages the ID is simply
     * the position.
     */
    @Override
    public long getItemId(int position) {
        return mConversations.indexOf(getItem(position));
    }


    /**
     * Builds and shows a confirmation dialog; only Ok deletes, in Firebase through
     * firebaseHelper.deleteChat with the given type and locally through the conversation view
     * model, and Cancel does nothing.
     */
    public AlertDialog showAlertDialog(final Context context, Conversation con, String type, int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Delete Alert!!");
        alertDialogBuilder.setMessage("Are you Sure Want to delete a msg?");
        alertDialogBuilder.setPositiveButton("Ok", (dialogInterface, i) -> {

            // The alertDialog field is assigned before show, so by the time Ok can be tapped it
            // holds this dialog.
            alertDialog.dismiss();

            firebaseHelper.deleteChat(context, con, type);
            mConversationViewModel.delete(con);
            Toast.makeText(context.getApplicationContext(), "Chat Deleted", Toast.LENGTH_LONG).show();
            if (optionsDialog != null) {
                optionsDialog.cancel();
            }
        });

        alertDialogBuilder.setNegativeButton("Cancel", null);

        // The field is overwritten on each call, so it always points at the latest confirmation
        // shown.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        return alertDialog;
    }

    // Timestamps above the threshold are scaled down by 1000, smaller ones are treated as seconds
    private String getDate(long timeStamp) {
        // The result is the time of day in 12-hour form with AM or PM; Locale.ENGLISH fixes only
        // the calendar's locale.
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        // For example 1600000000 is below the threshold, so it is read as seconds and becomes
        // 1600000000000 ms.
        if(timeStamp>151244926000L)
            cal.setTimeInMillis(timeStamp / 1000);
        else
            cal.setTimeInMillis(timeStamp * 1000);
        return DateFormat.format("hh:mm a", cal).toString();
    }

    /**
     * Produces the day label used for date headers: the day as dd/MM/yyyy, or "Today" when that
     * string equals today's in the same format.
     */
    private String getOnlyDate(long timeStamp) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        if(timeStamp>151244926000L)
            cal.setTimeInMillis(timeStamp / 1000);
        else
            cal.setTimeInMillis(timeStamp * 1000);
        String date = DateFormat.format("dd/MM/yyyy", cal).toString();
        // Comparing formatted strings means any two timestamps on the current day both give
        // "Today", so the header logic treats them as one day.
        if (date.contentEquals(DateFormat.format("dd/MM/yyyy", System.currentTimeMillis()).toString()))
            return "Today";
        else
            return date;
    }

    /**
     * Reads users/<fromId>/user_details once and, when it arrives, writes the name and round
     * profile picture into the views captured for the row that asked.
     */
    private void getMemberinfo(String fromId, final TextView friendName, final ImageView propic) {
        dbRef.child(AppConfig.getFbUsersTable()).child(fromId).child("user_details").addListenerForSingleValueEvent(new ValueEventListener() {
            // A one-element array lets the callback store the picture URL in a variable the
            // anonymous class can change.
            String member_profile[] = {""};


            @Override
            public void onDataChange(DataSnapshot snapshot) {
                try {
                // The snapshot is expected to be a map holding "name" and "profilePicLink"; any
                // missing key or null value throws and is swallowed by the catch, leaving the row
                // as it was.
                Map map = (Map) snapshot.getValue();
                System.out.println("content added " + map);
                JSONObject sub = new JSONObject(new JSONObject(map).toString());
                UserProfile local_userProfile = new UserProfile();
                member_profile[0] = sub.getString("profilePicLink");
                    friendName.setText(sub.getString("name"));
                    Log.d("Chat adapter class","Inside load profile picture, url" + sub.getString("profilePicLink"));

                        // Any pending Glide load on this ImageView is cleared first, so an earlier
                        // image request cannot finish later and replace the picture.
                        Glide.with(context).clear(propic);

                        Utils.loadImageRound(context,propic, sub.getString("profilePicLink"));

                    // The URL is stored as a tag under the profile_image key so the view records
                    // which picture it was given.
                    propic.setTag(R.id.profile_image, sub.getString("profilePicLink"));
                local_userProfile.setProfileImg(sub.getString("profilePicLink"));
                }catch (Exception e){

    }
            }

            // A cancelled read is ignored, so the row keeps the stored name and the avatar chosen
            // earlier.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Opens a bottom sheet whose copy action copies the TextView's current text, and whose delete
     * action, unless onlyCopy hides it, opens the confirmation for a "text" delete.
     */
    private void showDialog(TextView message, Conversation chatMessage, String text, int position, boolean onlyCopy) {
        optionsDialog = new BottomSheetDialog(context);
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsDialog.setContentView(R.layout.chat_option_dialog);
        // Dims the screen behind the sheet at half strength and clears the window background, so
        // only the sheet layout's own drawing shows.
        optionsDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        optionsDialog.getWindow().setDimAmount(0.5f);
        optionsDialog.setCancelable(true);

        optionsDialog.findViewById(R.id.copy).setOnClickListener(view -> {
            MyApplication.copyText(context, message.getText().toString());
            Toast.makeText(context, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
            optionsDialog.cancel();
        });
        // Hiding the button is enough to block deletion, since the click handler set just after
        // stays on a view that cannot be tapped.
        if(onlyCopy)
            optionsDialog.findViewById(R.id.delete).setVisibility(View.GONE);
        optionsDialog.findViewById(R.id.delete).setOnClickListener(view -> showAlertDialog(context, chatMessage, "text", position));
        optionsDialog.show();

    }

    /**
     * Holds the looked-up child views of one row so the click lambdas created in getView can reach
     * them; it is attached to the row as its tag.
     */
    private class ViewHolder {
        ImageView profile_image, image, location;
        TextView sender_name, tag_text, message, text_time, date_tag_text,seen_status;
        LinearLayout container;
        LinearLayout message_container, grp_created, tag_date;
    }
}
