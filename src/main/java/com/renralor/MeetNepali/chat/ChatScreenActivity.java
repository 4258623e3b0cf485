/*
 * Shows one conversation, either a one-to-one private chat or a group, and sends text, photo and
 * location messages into it. The chat arrives as a serialized "data" extra and is held in the
 * static chatInfo, which click handlers, Firebase callbacks and the notification builders all
 * read; onResume puts back this screen's own copy. Messages pass through a local store via
 * ConversationViewModel: outgoing ones are written there as "sending" and pushed to the Realtime
 * Database, incoming children from a Firebase listener are written as "sent", and a LiveData
 * observer feeds ChatAdapterClass. Group muting and leaving use messaging topic subscriptions,
 * saved preference lists and ChatApi.manageGroup, whose result arrives in onComplete; Firebase
 * listeners added here are removed in onDestroy.
 */
package com.renralor.MeetNepali.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.BaseActiivty;
import com.renralor.MeetNepali.activities.GroupDetails;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.activities.MapGetLocActivity;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.activities.SelectMember;
import com.renralor.MeetNepali.adpter.ChatAdapterClass;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.localDatabase.conversation.Conversation;
import com.renralor.MeetNepali.localDatabase.conversation.ConversationViewModel;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.SharedPrefManager;
import com.renralor.MeetNepali.utilities.StorageUtils;
import com.renralor.MeetNepali.utilities.api.ChatApi;
import com.renralor.MeetNepali.views.Constants;
import com.renralor.MeetNepali.views.CustomToast;
import com.renralor.MeetNepali.views.ToastType;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.Address;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.GroupSendMessage;
import com.renralor.MeetNepali.wrapper.NewUser;
import com.renralor.MeetNepali.wrapper.SendGrpMessage;
import com.renralor.MeetNepali.wrapper.SendMessage;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WebCompleteTask so that WebTask and ChatApi requests started here report back through
 * onComplete, told apart by their task code.
 */
public class ChatScreenActivity extends BaseActiivty implements WebCompleteTask {
    /**
     * Request code for the MapGetLocActivity pick; onActivityResult matches on it to send the
     * chosen location.
     */
    final int GET_LOCATION_REQ = 1003;
    /**
     * Root of the Realtime Database; every path in this screen is built from it with child(...).
     */
    DatabaseReference dbRef;
    /**
     * Key of this chat's node under the private or group chat table. It starts as the chat key or
     * the from id and is replaced by the "ToChatId" value once getchatKey's child listener sees
     * it; the existing-chat send branches write under it.
     */
    String chatID;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    @BindView(R.id.upload_image)
    ImageView uploadImage;
    @BindView(R.id.camera_icon_chat)
    ImageView cameraIconChat;
    @BindView(R.id.chatTypeTextBox)
    EditText editEmojicon;
    @BindView(R.id.send_btn)
    ImageView sendBtn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.back_button)
    ImageView backButton;
    @BindView(R.id.comment_list)
    ListView commentList;
    @BindView(R.id.main_list)
    RelativeLayout mainList;
    @BindView(R.id.loading_more)
    TextView loadingMore;
    @BindView(R.id.loading_rl)
    RelativeLayout loadingRl;
    @BindView(R.id.information)
    ImageView information;
    @BindView(R.id.location_icon)
    ImageView ivLocation;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_status)
    TextView receiverStatus;
    @BindView(R.id.is_typing)
    TextView isTyping;
    @BindView(R.id.is_typing_img)
    ImageView isTypingImg;
    @BindView(R.id.is_typing_ll)
    LinearLayout isTypingLl;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.messageProgressBar)
    ProgressBar messageProgressBar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    public static Bindcontract chatInfo;
    /**
     * Static copy of the current screen, used by dialogs, toasts and image loading from callbacks.
     * onResume sets it and onDestroy clears it only while it still points at this instance, so a
     * newer screen's value survives.
     */
    public static Context context;
    /**
     * File the camera writes its photo into. dispatchTakePictureIntent sets it before starting the
     * camera, and the REQUEST_CODE_TAKE_PICTURE branch of onActivityResult reads the bitmap back
     * from it.
     */
    private static File mFileTemp;
    /**
     * Profile image of the other party, taken from chatInfo in onCreate.
     */
    public static String receverprofile;
    @BindView(R.id.mute_toggle)
    ImageView muteToggle;
    @BindView(R.id.join_leave_toggle)
    ImageView joinLeaveToggle;
    /**
     * Group keys saved under the joined-groups preference; leaveGroup removes the current key and
     * saves the list back.
     */
    ArrayList<String> joinedGroups;
    /**
     * Group keys saved under the muted-groups preference; the mute toggle adds or removes the
     * current key and saves the list, and setupMuteButton reads it to set the toggle's start
     * state.
     */
    ArrayList<String> mutedGroups;
    @BindView(R.id.aaaaa)
    LinearLayout aaaaa;
    @BindView(R.id.connecting_in)
    TextView connectingIn;
    @BindView(R.id.connect_layout)
    LinearLayout connectLayout;
    /**
     * Popup dismissed before sending, taking a photo or opening the gallery so it does not stay
     * over the screen.
     */
    public static QuickAction quick;
    Uri videoUri;
    String membername;
    List<String> memberList;
    String memberprofile;
    @BindView(R.id.addGroupMember)
    ImageView addGroupMember;

    /**
     * Key under which local rows are stored and queried. It is fixed in onCreate and, unlike
     * chatID, never changes later, so the LiveData query and every insert and delete refer to the
     * same set of rows.
     */
    String finalChatID;

    private final String TAG = "ChatScreenACTIVITY";

    /**
     * When true, going back opens MainActivity instead of returning to the previous screen; read
     * from the "deepLink" extra.
     */
    boolean deepLink = false;
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * AndroidX result API requires. On RESULT_OK from GroupDetails it copies the returned members
     * and name into chatInfo, so later API calls, notifications and the add-member intent carry
     * the edited values.
     */
    ActivityResultLauncher<Intent> mGetIntentData = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String groupMembers = data.getStringExtra("GROUP_MEMBERS");
                    String groupName = data.getStringExtra("GROUP_NAME");

                    chatInfo.setMember(groupMembers);
                    chatInfo.setName(groupName);
                }
            });

    /**
     * The live Firebase listeners this screen added, each as the call that removes it at destroy.
     */
    private final List<Runnable> listenerRemovals = new ArrayList<>();
    /**
     * This screen's own chat; onResume puts it back into the static chatInfo and context, which a
     * chat screen opened on top of this one overwrote.
     */
    private Bindcontract ownChatInfo;

    @Override
    protected void onDestroy() {
        // Runs the recorded removal calls through AppConfig so the chat-id and message listeners
        // stop delivering into this finished screen.
        AppConfig.removeListeners(listenerRemovals);
        // Another chat screen may already have taken over the static context; clearing it only
        // when it is still this instance keeps that newer value intact.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    private ConversationViewModel mConversationViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_screen_new);
        ButterKnife.bind(this);
        context = ChatScreenActivity.this;
        dbRef = FirebaseDatabase.getInstance().getReference();
        // The ViewModel is scoped to this activity, so it survives configuration changes along
        // with its LiveData.
        mConversationViewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        // chatInfo is static, so every instance shares it and the latest opened screen overwrites
        // it; onResume sets it back to this screen's own. Click handlers and Firebase callbacks
        // read the current value.
        chatInfo = (Bindcontract) getIntent().getSerializableExtra("data");
        ownChatInfo = chatInfo;
        // getBoolean returns false when the "deepLink" key is absent, so normal launches go back
        // the usual way.
        deepLink = getIntent().getExtras().getBoolean("deepLink");
        // Both ids come from the chat key when there is one, otherwise from the from id. For
        // example a chat with key null and from id "42" gets chatID and finalChatID "42"; a chat
        // with key "k7" gets "k7" for both.
        chatID = chatInfo.getChatkey();
        if (chatInfo.getChatkey() == null) {
            chatID = chatInfo.getFromid();
            finalChatID = chatInfo.getFromid();
        } else {
            finalChatID = chatInfo.getChatkey();
        }
        Helper.debugPrint(TAG, "onCreate: " + finalChatID);
        Helper.debugPrint(TAG, "CREATOR ID: " + chatInfo.getCreatorID());
        Helper.debugPrint(TAG, "chatInfo:" + chatInfo + "Chat Key2: " + chatID + "Chat Info : " + chatInfo.getFromid());
        Helper.debugPrint(TAG, "Chat Info:" + chatInfo.toString());
        // Kept in the static field so other code can reach the other party's picture; the header
        // image is loaded only when a URL is present.
        receverprofile = chatInfo.getProfileImg();
        if (chatInfo.getProfileImg() != null) {
            Utils.loadImageRound(context, profileImage, chatInfo.getProfileImg());
        }
        receiverName.setText(chatInfo.getName());
        SharedPrefManager sm = new SharedPrefManager(context);
        // Both lists are loaded once here; the mute and leave handlers change them in memory and
        // then write them back through the same SharedPrefManager.
        joinedGroups = sm.getArray("MeetNepali-joinedGroups");
        mutedGroups = sm.getArray("MeetNepali-mutedGroups");

        WebUrls.debugPrint(TAG, "Chat Type:" + chatInfo.getGrpisPrivate());
        WebUrls.debugPrint(TAG, "Country Id:" + chatInfo.getCountryId());

        // A missing chat type is treated as "private", which also keeps the equalsIgnoreCase and
        // contentEquals calls on it below from running on null.
        if (chatInfo.getGrpisPrivate() == null) {
            chatInfo.setGrpisPrivate("private");
        }


        // The adapter is given chatID as it stands now; a later ToChatId value from getchatKey
        // does not reach it.
        adapter = new ChatAdapterClass(ChatScreenActivity.this, chatID);
        commentList.setAdapter(adapter);
        // Non-empty results hide both progress indicators and the empty view before handing the
        // rows to the adapter. An empty result only shows the empty view and leaves progressBar as
        // it was.
        mConversationViewModel.getConversationFromChatId(finalChatID).observe(this, conversations -> {
            if (conversations.size() > 0) {
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                adapter.setConversations(conversations);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        Helper.debugPrint(TAG, "Chat Private:" + chatInfo.getGrpisPrivate());
        Helper.debugPrint(TAG, "Chat Key:" + chatInfo.getChatkey());
        Helper.debugPrint(TAG, "Chat Key From Id:" + chatInfo.getFromid());
        // Private chats whose from id starts with "grp" are private groups and get the mute and
        // add-member controls with join shown as active; other private chats get the one-to-one
        // layout. Public chats show the group controls only when the user is a member; any other
        // type falls back to the one-to-one layout.
        if (chatInfo.getGrpisPrivate().equalsIgnoreCase("private")) {
            if (chatInfo.getFromid().startsWith("grp")) {
                setupMuteButton();
                joinLeaveToggle.setActivated(true);
                addGroupMember.setVisibility(View.VISIBLE);
            } else {
                setupSingleChatScreen();
            }
        } else if (chatInfo.getGrpisPrivate().equalsIgnoreCase("public")) {
            // Members are a comma-separated id string. For example "12,34,56" becomes
            // ["12","34","56"], and user "34" is found in it.
            try {
                memberList = Arrays.asList(chatInfo.getMember().split(","));
            } catch (Exception e) {
                // If the member string is missing the split throws, and the list falls back to
                // just the current user, so the membership check below then passes.
                memberList = Arrays.asList(MyApplication.getUserID("userID"));
            }
            if (memberList.contains(MyApplication.getUserID("userID"))) {
                Helper.debugPrint(TAG, "User member of this group");
                joinLeaveToggle.setActivated(true);
                setupMuteButton();
                muteToggle.setVisibility(View.VISIBLE);
                addGroupMember.setVisibility(View.VISIBLE);
            }
            // Checks the printed form of the saved list, such as "[k1, k2]", for the chat key as a
            // substring, so a group joined earlier on this device shows its controls even when the
            // member list from the intent lacks the user.
            if (joinedGroups.toString().contains(chatInfo.getChatkey())) {
                Helper.debugPrint(TAG, "Group Already Joined");
                joinLeaveToggle.setActivated(true);
                setupMuteButton();
                muteToggle.setVisibility(View.VISIBLE);
                addGroupMember.setVisibility(View.VISIBLE);
            }
        } else {
            setupSingleChatScreen();
        }
        // Groups show the details button and refresh name, members and icon from the group list;
        // one-to-one chats read the other user's status and picture instead.
        if (chatInfo.getFromid().startsWith("grp")) {
            information.setVisibility(View.VISIBLE);
            updateGrpDataIfChanged();
            Helper.debugPrint(TAG, "Group is private or user is the admin");
        } else {
            showOnlineStatus();
            information.setVisibility(View.GONE);
            Helper.debugPrint(TAG, "Group is not private or user is not the admin");
        }
        // The details screen is opened through the result launcher so any edited members and name
        // come back into chatInfo.
        information.setOnClickListener(v -> {
            Intent intent = new Intent(ChatScreenActivity.this, GroupDetails.class)
                    .putExtra("chatkey", chatInfo.getFromid())
                    .putExtra("countryId", chatInfo.getCountryId())
                    .putExtra("chatType", chatInfo.getGrpisPrivate());

            mGetIntentData.launch(intent);
        });

        // Starts the listeners that find this chat's node and then stream its messages into the
        // local store.
        getchatKey();
        profileImage.setOnClickListener(v -> {
            // For a one-to-one chat the from id is the other user's id, parsed to an integer for
            // UserProfile; for groups the tap only shows a debug toast with the chat type.
            if (!chatInfo.getFromid().startsWith("grp")) {
                UserProfile model = new UserProfile();
                model.setUserId(Integer.valueOf(chatInfo.getFromid()));
                startActivity(new Intent(ChatScreenActivity.this, ProfileActivity.class).putExtra("data", model));
            } else {
                AppConfig.debugToast(context, chatInfo.getChattype());
            }
        });


        backButton.setOnClickListener(v -> goBack());

        muteToggle.setOnClickListener(v -> {

            String tagInfo;
            String toastMsg;
            // Ignores taps within 1000 ms of the last one. mLastClickTime is shared with
            // leaveGroup, so a quick mute followed by a leave is also dropped.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // The toggle is flipped first and its new state decides the action: activated means
            // muted, so the key is added to mutedGroups and the "meetGroup-" topic for the key is
            // unsubscribed; deactivated reverses both.
            muteToggle.setActivated(!muteToggle.isActivated());
            if (muteToggle.isActivated()) {
                Helper.debugPrint("Toggle", "Activated, GroupID: " + chatInfo.getChatkey());
                mutedGroups.add(chatInfo.getChatkey());
                FirebaseMessaging.getInstance().unsubscribeFromTopic("meetGroup-" + chatInfo.getChatkey());
                Helper.debugPrint("Toggle", "Muted Groups:" + mutedGroups.toString());
                tagInfo = "mute";
                toastMsg = "Notifications Turned off.";
            } else {
                Helper.debugPrint("Toggle", "Deactivated");
                mutedGroups.remove(chatInfo.getChatkey());
                FirebaseMessaging.getInstance().subscribeToTopic("meetGroup-" + chatInfo.getChatkey());
                tagInfo = "unmute";
                toastMsg = "Notifications Turned On.";
            }

            // The list is saved after either branch so the mute state survives restarts; callAPI
            // then reports "mute" or "unmute" to the server.
            sm.saveArray("MeetNepali-mutedGroups", mutedGroups);
            CustomToast.showToast(ChatScreenActivity.this, toastMsg, ToastType.Success);
            callAPI(chatInfo, tagInfo);
        });

        joinLeaveToggle.setOnClickListener(v -> {
            // Leaving is confirmed in a dialog first; only the "yes" button runs leaveGroup.
            showAlertDialog(sm);
        });

        // The member picker gets every group field it needs to call the server itself. It is
        // started without a result, so new members reach chatInfo only when updateGrpDataIfChanged
        // runs again in onResume.
        addGroupMember.setOnClickListener(view -> {
            Helper.debugPrint(TAG, "onClick: " + chatInfo.getMember());
            Intent intent = new Intent(getBaseContext(), SelectMember.class);
            intent.putExtra("GROUP_ID", chatInfo.getChatkey());
            intent.putExtra("GROUP_MEMBERS", chatInfo.getMember());
            intent.putExtra("ACTION", "add_members");
            intent.putExtra("GROUP_NAME", chatInfo.getName());
            intent.putExtra("GROUP_TYPE", chatInfo.getGrpisPrivate());
            intent.putExtra("CREATOR_ID", chatInfo.getCreatorID());
            intent.putExtra("COUNTRY_ID", chatInfo.getCountryId());
            startActivity(intent);
        });
        // Picks one of three routes: group chats push under the group chat table at the from id;
        // one-to-one chats with no chat node yet create a new node key and then a message key
        // inside it; chats with a known node push under chatID. Each route writes the local row as
        // "sending" before the Firebase write so the message shows at once.
        sendBtn.setOnClickListener(v -> {
            try {
                if (quick != null) {
                    quick.dismiss();
                }
                String timestamp;
                String client_id;
                String receiver;
                String message = editEmojicon.getText().toString().trim();
                // A message that is empty after trimming sends nothing and leaves the text box as
                // it was.
                if (!message.equals("")) {
                    if (chatInfo.getFromid().startsWith("grp")) {
                        String conversationId;
                        DatabaseReference mDatabase = dbRef.child(AppConfig.getFbGroupChatTable()).child(chatInfo.getFromid());
                        conversationId = mDatabase.push().getKey();
                        client_id = MyApplication.getFirebaseID("FirebaseId");
                        // Timestamps are whole seconds since the epoch; for example 1700000000123
                        // ms becomes "1700000000", which is then parsed back to a Long for both
                        // writes.
                        timestamp = String.valueOf(System.currentTimeMillis() / 1000);

                        // The local row uses the same push key as the Firebase child, so when the
                        // message listener later delivers that child it carries the same id and
                        // status "sent".
                        insertIntoLocalDb(conversationId, Long.valueOf(timestamp), chatInfo.getFromid(), message, "text", client_id, client_id, "sending");

                        insertGrpMessageFirebase(mDatabase, conversationId, message, client_id, Long.valueOf(timestamp), "text");

                    } else if (!haveChatId) {
                        String mchatId, conversationId;
                        DatabaseReference mDatabase = dbRef.child(AppConfig.getFbPrvChatTable());
                        // Two push keys are taken: the first names the new chat node, the second
                        // names the message inside it.
                        mchatId = mDatabase.push().getKey();
                        mDatabase = mDatabase.child(mchatId);
                        conversationId = mDatabase.push().getKey();
                        client_id = MyApplication.getFirebaseID("FirebaseId");
                        receiver = chatInfo.getFromid();
                        timestamp = String.valueOf(System.currentTimeMillis() / 1000);

                        insertIntoLocalDb(conversationId, Long.valueOf(timestamp), chatInfo.getFromid(), message, "text", client_id, client_id, "sending");

                        insertMessageFirebase(mDatabase, conversationId, message, client_id, chatInfo.getFromid(), Long.valueOf(timestamp), "text");

                        // Records the new chat node for both users. The first call writes under
                        // the receiver's list keyed by this user, the second under this user's
                        // list keyed by the receiver, which is the entry getchatKey watches, so
                        // once that listener fires haveChatId turns true and later sends use the
                        // existing node.
                        savePrivateChatToUserList(mchatId, client_id, receiver);
                        savePrivateChatToUserList(mchatId, receiver, client_id);

                    } else {
                        DatabaseReference mDatabase = dbRef.child(AppConfig.getFbPrvChatTable()).child(chatID);

                        String conversationId = mDatabase.push().getKey();
                        client_id = MyApplication.getFirebaseID("FirebaseId");
                        timestamp = String.valueOf(System.currentTimeMillis() / 1000);

                        insertIntoLocalDb(conversationId, Long.valueOf(timestamp), chatInfo.getFromid(), message, "text", client_id, client_id, "sending");
                        insertMessageFirebase(mDatabase, conversationId, message, client_id, chatInfo.getFromid(), Long.valueOf(timestamp), "text");
                    }
                    // Cleared only after the send steps ran; if any of them threw, the catch below
                    // skips this and the text stays in the box.
                    editEmojicon.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cameraIconChat.setOnClickListener(v -> {
            Helper.debugPrint(TAG, "Camera icon clicked");
            if (quick != null) {
                quick.dismiss();
            }
            Utils.hideKeyboardForFocusedView(ChatScreenActivity.this);
            // Without camera permission the request is made, and onRequestPermissionsResult
            // launches the camera if it is granted.
            if (Helper.hasCameraPermission(ChatScreenActivity.this)) {
                launchCamera(0);
            } else {
                Helper.requestCameraPermission(ChatScreenActivity.this);
            }
            // Flag read elsewhere through Utils; it is set whether the camera opened or permission
            // was requested.
            Utils.selectMedia = true;
        });
        uploadImage.setOnClickListener(v -> {
            if (quick != null) {
                quick.dismiss();
            }
            Utils.hideKeyboardForFocusedView(ChatScreenActivity.this);
            Utils.selectMedia = true;
            // The permission check and gallery picker run only on Android 6.0 and later.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (Helper.hasGalleryPermission(ChatScreenActivity.this)) {
                    pickFromGallery(0);
                } else {
                    Helper.requestGalleryPermission(ChatScreenActivity.this);
                }
            }
        });

        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MapGetLocActivity returns its result under GET_LOCATION_REQ, handled in
                // onActivityResult.
                startActivityForResult(new Intent(ChatScreenActivity.this, MapGetLocActivity.class), GET_LOCATION_REQ);
            }
        });
    }

    /**
     * Writes a NewUser holding the chat node id, country and chat type at
     * users/<receiverId>/<private chat table>/private/<clientId>. Only "private" chats are
     * recorded; other types write nothing.
     */
    private void savePrivateChatToUserList(String id, String clientId, String receiverId) {
        if (chatInfo.getGrpisPrivate().contentEquals("private")) {
            DatabaseReference userProfile = dbRef.child(AppConfig.getFbUsersTable()).child(receiverId).child(AppConfig.getFbPrvChatTable()).child("private");
            NewUser newUser = new NewUser(id, chatInfo.getCountryId(), chatInfo.getGrpisPrivate());
            userProfile.child(clientId).setValue(newUser);
        }
    }


    /**
     * Debounced with the same 1000 ms window as the mute toggle. It removes the key from the
     * joined list, unsubscribes the group topic, hides the mute and add-member buttons, saves the
     * list and asks the server to remove this user; onComplete then posts the leave message and
     * closes the screen.
     */
    private void leaveGroup(SharedPrefManager sm) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        joinedGroups.remove(chatInfo.getChatkey());
        Helper.debugPrint("Toggle", "Leaving Group: " + chatInfo.getChatkey());
        FirebaseMessaging.getInstance().unsubscribeFromTopic("meetGroup-" + chatInfo.getChatkey());
        muteToggle.setVisibility(View.GONE);
        addGroupMember.setVisibility(View.GONE);
        sm.saveArray("MeetNepali-joinedGroups", joinedGroups);
        callAPI(chatInfo, "remove_members");
    }

    /**
     * Built on the static context, which onResume keeps pointing at the screen in front. Cancel
     * just closes the dialog; the created dialog is shown and also returned.
     */
    public AlertDialog showAlertDialog(SharedPrefManager sm) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Are you Sure?");
        alert.setMessage("Want to leave this group?");

        alert.setPositiveButton("yes", (dialog, id) -> {
            leaveGroup(sm);
        });
        alert.setNegativeButton("Cancel", null);

        AlertDialog alert1 = alert.create();
        alert1.show();
        return alert1;
    }

    /**
     * A key found in the muted list, matched as a substring of the list's printed form, shows the
     * toggle as muted. Otherwise the device subscribes to the "meetGroup-" topic for the key so
     * group notifications arrive.
     */
    private void setupMuteButton() {
        Log.d(TAG, "setupMuteButton: " + mutedGroups.toString());
        Log.d(TAG, "setupMuteButton: " + chatInfo.getChatkey());
        if (mutedGroups.toString().contains(chatInfo.getChatkey())) {
            muteToggle.setActivated(true);
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("meetGroup-" + chatInfo.getChatkey());
        }
    }

    /**
     * One-to-one chats have no membership, so the mute, join/leave and add-member buttons are
     * hidden.
     */
    private void setupSingleChatScreen() {
        muteToggle.setVisibility(View.GONE);
        joinLeaveToggle.setVisibility(View.GONE);
        addGroupMember.setVisibility(View.GONE);
        WebUrls.debugPrint("Chat Screen", "One to one chat, not showing join and mute buttons");
    }

    /**
     * Stores the action in the field first because onComplete reads it to decide what to do when
     * the server answers. The parameter shadows the static chatInfo, though both are the same
     * object when called from this screen.
     */
    private void callAPI(Bindcontract chatInfo, String action) {
        this.action = action;
        ChatApi.manageGroup(
                this,
                action,
                chatInfo.getChatkey(),
                String.valueOf(chatInfo.getCreatorID()),
                chatInfo.getMember(),
                MyApplication.getUserID("userID"),
                MyApplication.getUserName("userName"),
                chatInfo.getName(),
                chatInfo.getGrpisPrivate(),
                chatInfo.getCountryId(),
                this
        );
    }

    /**
     * One read of users/<fromId>/user_details, not a live listener, so status and picture reflect
     * the moment the screen opened.
     */
    private void showOnlineStatus() {
        DatabaseReference reference = dbRef.child(AppConfig.getFbUsersTable()).child(chatInfo.getFromid().trim()).child("user_details");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    try {
                        Map map = (Map) dataSnapshot.getValue();

                        JSONObject jsonObject = new JSONObject(map);
                        Log.d("dataSnapshot json", jsonObject.toString());

                        // A missing status shows "offline". The text then picks the colour:
                        // exactly "online" is green, anything else white.
                        receiverStatus.setText(!jsonObject.isNull("status") ? jsonObject.getString("status") : "offline");
                        if (!jsonObject.isNull("profilePicLink")) {
                            Utils.loadImageRound(context, profileImage, jsonObject.getString("profilePicLink"));
                            // A newer picture from the user record replaces the one from the
                            // intent in the header, in chatInfo and in the adapter's image for the
                            // other party.
                            chatInfo.setProfileImg(jsonObject.getString("profilePicLink")); // Setting the latest profile picture to update
                            adapter.setSingleChatImage(jsonObject.getString("profilePicLink"));
                        }
                        if (receiverStatus.getText().toString().compareTo("online") == 0) {
                            receiverStatus.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            receiverStatus.setTextColor(getResources().getColor(R.color.white));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                databaseError.toException().printStackTrace();
            }
        });
    }

    /**
     * One read of the group's entry at <group list table>/<chat type>/<country>/<from id>, with a
     * missing country replaced by "0"; for example a public group "grp9" with no country is read
     * from .../public/0/grp9.
     */
    private void updateGrpDataIfChanged() {
        Log.d(TAG, "updateGrpDataIfChanged: " + chatInfo.getGrpisPrivate());
        Log.d(TAG, "updateGrpDataIfChanged: " + chatInfo.getCountryId());
        Log.d(TAG, "updateGrpDataIfChanged: " + chatInfo.getFromid());

        DatabaseReference reference = dbRef.child(AppConfig.getFbGroupListTable()).child(chatInfo.getGrpisPrivate())
                .child(chatInfo.getCountryId() == null ? "0" : chatInfo.getCountryId()).child(chatInfo.getFromid());
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d("CHANGE1", "655 onDataChange: ");
                try {
                    if (dataSnapshot.exists()) {
                        Map map = (Map) dataSnapshot.getValue();
                        JSONObject jsonObject = new JSONObject(map);
                        jsonObject = new JSONObject(jsonObject.toString());
                        Log.d("CHANGE", "onDataChange: " + jsonObject.toString());

                        // A missing "name" or "members" field throws, and the catch below skips
                        // the rest of the update, including the icon.
                        receiverName.setText(jsonObject.getString("name"));
                        // changing group name if changed
                        chatInfo.setName(jsonObject.getString("name"));
                        // The fresh member string is what callAPI, the notification requests and
                        // the add-member intent send afterwards.
                        chatInfo.setMember(jsonObject.getString("members"));

                        // A missing icon passes an empty string to the group image loader.
                        Utils.loadImageRoundGroup(ChatScreenActivity.this, profileImage, jsonObject.isNull("group_icon") ? "" : jsonObject.getString("group_icon"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Helper.debugPrint("Firebase", "520-Unable to get group details.Exception:" + e.toString());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                databaseError.toException().printStackTrace();
            }
        });
    }

    /**
     * Public groups have their node key in chatInfo and go straight to getDatakey. Everything else
     * watches users/<own id>/<private chat table>/private/<from id>: a value listener sets
     * haveChatId, and a child listener reads the "ToChatId" child to find the node and start the
     * message stream. Both listeners are live and are recorded for removal at destroy.
     */
    private void getchatKey() {
        if (chatInfo.getFromid().startsWith("grp") && chatInfo.getGrpisPrivate().compareTo("public") == 0) {
            Helper.debugPrint("ChatScreen", "435 - Chat key: " + chatInfo.getChatkey());
            getDatakey(chatInfo.getChatkey());
        } else {
            String firebaseID = MyApplication.getFirebaseID("FirebaseId");
            DatabaseReference reference = dbRef.child(AppConfig.getFbUsersTable()).child(firebaseID);
            DatabaseReference reference1 = reference.child(AppConfig.getFbPrvChatTable()).child("private").child(chatInfo.getFromid());
            Helper.debugPrint("ChatScreen", "Chat Key : " + chatInfo.getFromid());
            ValueEventListener chatIdListener = reference1.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // No entry means no chat node exists yet, so the first send takes the
                    // create-a-node route and the empty view is shown.
                    if (!dataSnapshot.exists()) {
                        if (messageProgressBar != null) {
                            messageProgressBar.setVisibility(View.GONE);
                        }
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        haveChatId = false;
                    } else {
                        haveChatId = true;
                        AppConfig.debugToast(context, "Final: " + finalChatID);

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            // On attach this fires once for each existing child and then for each new one, so an
            // entry written by the first send is picked up the same way.
            ChildEventListener chatKeyListener = reference1.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    Helper.debugPrint("ChatScreen", "Chat Inside Key : " + dataSnapshot.getKey());
                    Helper.debugPrint("ChatScreen", "Chat Inside value : " + dataSnapshot.getValue());
                    // The "ToChatId" child holds the chat node key; it becomes chatID for sends
                    // and starts the message listener for that node.
                    if (dataSnapshot.getKey().contentEquals("ToChatId")) {
                        chatID = dataSnapshot.getValue().toString();
                        getDatakey(dataSnapshot.getValue().toString());
                    } else {
                        AppConfig.debugToast(context, "Final: " + finalChatID);
                        mConversationViewModel.deleteAllFromChatId(finalChatID);
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                    Helper.debugPrint("ChatScreen", "onChildChanged: ");
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    Helper.debugPrint("ChatScreen", "onChildRemoved: ");
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                    Helper.debugPrint("ChatScreen", "onChildMoved: ");
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Helper.debugPrint("ChatScreen", "onCancelled: ");
                }
            });
            listenerRemovals.add(() -> reference1.removeEventListener(chatIdListener));
            listenerRemovals.add(() -> reference1.removeEventListener(chatKeyListener));

        }
    }

    /**
     * Chooses the one-to-one send route; only getchatKey's value listener changes it, and it stays
     * false for groups, which do not use it.
     */
    private boolean haveChatId = false;
    /**
     * Time of the last accepted mute or leave tap, from elapsedRealtime so clock changes do not
     * affect the 1000 ms debounce.
     */
    private long mLastClickTime = 0;
    private List<Conversation> mConversations = new ArrayList<>();
    ChatAdapterClass adapter;
    /**
     * Last action sent through callAPI; onComplete compares it with "remove_members".
     */
    private String action = "";

    /**
     * Download chat content
     */
    private void getDatakey(String chatkey) {
        // Chooses the group or private chat table by the "grp" prefix and clears the local rows
        // for finalChatID first, so the store then holds only what this listener delivers.
        Log.d(TAG, "686. getDatakey: " + chatkey);
        DatabaseReference reference;
        if (chatInfo.getFromid().startsWith("grp")) {
            reference = dbRef.child(AppConfig.getFbGroupChatTable()).child(chatkey);
        } else {
            reference = dbRef.child(AppConfig.getFbPrvChatTable()).child(chatkey);
        }
        final DatabaseReference messages = reference;
        mConversationViewModel.deleteAllFromChatId(finalChatID);
        // limitToLast(30) keeps the 30 children with the highest keys, and Firebase push keys sort
        // by creation time, so these are the 30 newest messages; older ones are not loaded.
        ChildEventListener messageListener = reference.limitToLast(30).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                System.out.println("conversition data key for getdata " + dataSnapshot.getValue());
                Helper.debugPrint(TAG, "onChildAdded num: " + dataSnapshot.getChildrenCount());
                try {
                    if (dataSnapshot.exists()) {
                        Helper.debugPrint(TAG, "Child: " + dataSnapshot.getValue());
                        Map map = (Map) dataSnapshot.getValue();
                        Log.i("dataSnapshot json", "dataSnapshot json" + new JSONObject(map));
                        JSONObject jsonObject = new JSONObject(map);
                        // The "chatKey" argument becomes the row's chat key while the row's chat
                        // id stays finalChatID. A missing "isRead" is stored as "0", and the
                        // status is "sent". A missing "timestamp", "content", "type" or "fromID"
                        // throws and the child is skipped.
                        insertIntoLocalDb(dataSnapshot.getKey(), jsonObject.getInt("timestamp"),
                                chatkey, jsonObject.getString("content"),
                                jsonObject.getString("type"),
                                jsonObject.getString("fromID"),
                                jsonObject.isNull("isRead") ? "0" : jsonObject.getString("isRead"), "sent");

                        // Hides the loading indicator and empty view once a message has been
                        // stored.
                        removeProgressBar();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Helper.debugPrint(TAG + " YEs", e.toString());
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Log.d(TAG, "731 onChildChanged: " + s + dataSnapshot.toString());
                if (dataSnapshot.exists()) {
                    Map map = (Map) dataSnapshot.getValue();
                    JSONObject jsonObject = new JSONObject(map);
                    try {
                        // An edited child is stored again under the same key, so the row picks up
                        // its new content or read flag.
                        insertIntoLocalDb(dataSnapshot.getKey(),
                                jsonObject.getInt("timestamp"),
                                chatkey, jsonObject.getString("content"),
                                jsonObject.getString("type"), jsonObject.getString("fromID"),
                                jsonObject.isNull("isRead") ? "0" : jsonObject.getString("isRead"), "sent");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Helper.debugPrint(TAG, "onChildRemoved: " + dataSnapshot.getKey());
                // Only the id is set because the delete works from the removed child's key; the
                // observer then drops the row from the list.
                Conversation conversation = new Conversation();
                conversation.setId(dataSnapshot.getKey());
                mConversationViewModel.delete(conversation);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                databaseError.toException().printStackTrace();
            }
        });
        // Recorded so onDestroy stops this listener.
        listenerRemovals.add(() -> messages.limitToLast(30).removeEventListener(messageListener));
        // Hidden right after the listener is attached, without waiting for the first child.
        messageProgressBar.setVisibility(View.GONE);
    }


    /**
     * Every row gets finalChatID as its chat id so the LiveData query in onCreate finds it. The
     * grouping type comes from the from-id prefix: "grp" gives "grp", anything else "singlechat".
     */
    private void insertIntoLocalDb(String conversationId, long timestamp, String chatKey, String message, String type
            , String senderId, String isRead, String status) {
        Conversation conversation = new Conversation();
        conversation.setTimestamp(timestamp);
        conversation.setChatId(finalChatID);
        conversation.setChatKey(chatKey);
        conversation.setContent(message);
        conversation.setId(conversationId);
        conversation.setType(type);
        conversation.setFromId(senderId);
        conversation.setIsRead(isRead);
        conversation.setStatus(status);
        if (!chatInfo.getFromid().startsWith("grp")) {
            conversation.setGrpType("singlechat");
        } else {
            conversation.setGrpType("grp");
        }

        mConversationViewModel.insert(conversation);
    }

    private void insertGrpMessageFirebase(DatabaseReference mDatabase, String conversationId,
                                          String message, String clientId, Long timestamp, String type) {
        SendGrpMessage sendMessage = new SendGrpMessage(
                message, clientId,
                timestamp, clientId, type);
        // Writes under the key prepared by the caller so it matches the local row.
        mDatabase.child(conversationId).setValue(sendMessage);
        // Location messages hold raw coordinates, so the notification says "Location Shared"
        // instead of showing them.
        String notificationText = type.contentEquals("location") ? "Location Shared" : message;
        send_group_notification(notificationText);
    }

    private void insertMessageFirebase(DatabaseReference mDatabase, String conversationId, String message,
                                       String clientId, String receiver, Long timestamp, String type) {
        // Like the group write, but the private record also names the receiver; the client id is
        // passed as both sender fields.
        SendMessage sendMessage = new SendMessage(
                message, clientId,
                clientId, timestamp, receiver, type);
        mDatabase.child(conversationId).setValue(sendMessage);
        String notificationText = type.contentEquals("location") ? "Location Shared" : message;
        // Sends the push request for the other user after the message write is started.
        send_chat_notification(notificationText);
    }

    /**
     * Reads a user's profilePicLink in the background and stores it into memberprofile when it
     * arrives; the passed JSONObject is not read.
     */
    private void getMemberinfo(final String fromId, final JSONObject object) {
        final String[] member_profile = {""};
        DatabaseReference reference = dbRef.child(AppConfig.getFbUsersTable()).child(fromId).child("user_details");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Map map = (Map) dataSnapshot.getValue();
                    JSONObject object = new JSONObject(map);
                    object = new JSONObject(object.toString());
                    member_profile[0] = object.getString("profilePicLink");
                    memberprofile = object.getString("profilePicLink");
                } catch (Exception e) {
                    Helper.debugPrint("ChatScreen", "603-Exception:" + e.toString());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private String getMemberName(final String userId) {
        final String[] member_name = {""};
        DatabaseReference reference = dbRef.child(AppConfig.getFbUsersTable()).child(userId).child("user_details");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Map map = (Map) dataSnapshot.getValue();
                    JSONObject object = new JSONObject(map);
                    object = new JSONObject(object.toString());
                    member_name[0] = object.getString("name");
                    membername = object.getString("name");
                    System.out.println("member name " + object.getString("name"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                databaseError.toException().printStackTrace();
            }
        });
        return member_name[0];
    }

    /**
     * Called when a message arrives so the spinner and the empty-chat text give way to the list.
     */
    public void removeProgressBar() {
        messageProgressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each grant retries the action that asked for it: the gallery picker or the camera. A
        // denial shows a toast pointing to settings; other codes go to the base class.
        switch (requestCode) {
            case Constants.REQUEST_CODE_GALLERY: {
                if (Helper.hasGalleryPermission(ChatScreenActivity.this)) {
                    pickFromGallery(0);
                } else {
                    Toast.makeText(this, "Permission Denied please goto settings and allow gallery and camera permission", Toast.LENGTH_LONG).show();
                }
            }
            break;
            case Constants.REQUEST_PERMISSION_TAKE_PICTURE: {
                if (Helper.hasCameraPermission(ChatScreenActivity.this)) {
                    launchCamera(0);
                } else {
                    Toast.makeText(this, "Permission Denied please goto settings and allow gallery and camera permission", Toast.LENGTH_LONG).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Id 0 takes a photo through dispatchTakePictureIntent. Id 1 records video into a ".MediaTemp"
     * folder on external storage with a 120 second limit, low quality and a size cap of
     * 1024*1024*16 = 16,777,216 bytes, returning under request code 1009; other ids do nothing.
     */
    public void launchCamera(int id) {
        switch (id) {
            case 0:
                Helper.debugPrint(TAG, "Inside Launch Camera");
                dispatchTakePictureIntent();
                break;
            case 1:
                // The literal "mounted" is the value Environment.MEDIA_MOUNTED stands for; without
                // mounted storage only a toast is shown.
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    Intent videoCaptIntent = new Intent("android.media.action.VIDEO_CAPTURE");

                    File videoFileFolder = new File(Environment.getExternalStorageDirectory(),
                            ".MediaTemp");
                    videoFileFolder.mkdirs();
                    String videoMedianame = "temp_video_" + System.currentTimeMillis() / 1000 + ".mp4";
                    Utils.VIDEO_CAMERA_CHAT_PATH = Environment.getExternalStorageDirectory()
                            + "/.MediaTemp/" + videoMedianame;
                    File videoFile = new File(videoFileFolder, videoMedianame);
                    videoUri = Uri.fromFile(videoFile);
                    videoCaptIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                    videoCaptIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);//duration in seconds
                    videoCaptIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);//1 - high quality and larger size, 0- low quality and smaller size
                    videoCaptIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024L * 1024 * 16);
                    startActivityForResult(videoCaptIntent, 1009);
                } else {
                    Toast.makeText(ChatScreenActivity.this, "" + getString(R.string.mount_sdcard), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Creates the target file first, then passes a FileProvider content URI for it so the camera
     * app can write there. The authority string must match the provider declared for the app, or
     * getUriForFile throws.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mFileTemp = StorageUtils.createImageFile(ChatScreenActivity.this);
            Uri photoURI = FileProvider.getUriForFile(ChatScreenActivity.this,
                    "com.renralor.MeetNepali.provider",
                    mFileTemp);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.putExtra("return-data", true);
            startActivityForResult(takePictureIntent, Constants.REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Id 0 opens any image picker and returns under REQUEST_CODE_GALLERY; id 1 picks a video and
     * returns under 1008.
     */
    public void pickFromGallery(int id) {
        switch (id) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, Constants.REQUEST_CODE_GALLERY);
                break;
            case 1:
                Intent videoIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                videoIntent.setType("video/*");
                try {
                    startActivityForResult(videoIntent, 1008);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }


                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.v("chat onActivityResult", "-" + requestCode);
        // Cancelled or failed results are ignored in every case.
        if (resultCode == RESULT_OK) {

            Log.v("requestCode", "" + requestCode);
            switch (requestCode) {

                case Constants.REQUEST_CODE_GALLERY:
                    // Shown until sendpictureMessage finishes. The picked image is decoded from
                    // its Uri and compressed through ScalingUtilities before sending; any failure
                    // is caught and logged.
                    progressBar.setVisibility(View.VISIBLE);
                    try {
                        Uri galleryCaptUri = data.getData();
                        Bitmap tempBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), galleryCaptUri);
                        sendMultimediaMessage(ScalingUtilities.compressImage(tempBitmap));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Constants.REQUEST_CODE_TAKE_PICTURE:
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        // The photo is read from mFileTemp, where the camera wrote it, rather than
                        // from the result intent.
                        Bitmap tempBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
                                Uri.fromFile(mFileTemp));
                        sendMultimediaMessage(ScalingUtilities.compressImage(tempBitmap));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                // For code 1008 the picked item's file path is read from the media store's DATA
                // column into a shared Utils field.
                case 1008:
                    if (data != null) {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Uri selectedVideoUri = data.getData();
                        Cursor cursor_data = context.getContentResolver().query(selectedVideoUri,
                                filePathColumn, null, null, null);
                        cursor_data.moveToFirst();
                        int columnIndex = cursor_data.getColumnIndex(filePathColumn[0]);
                        Utils.VIDEO_GALLERRY_CHAT_PATH = cursor_data.getString(columnIndex);
                        cursor_data.close();
                        Log.e("VIDEO_GALLERRY", "-" + Utils.VIDEO_GALLERRY_CHAT_PATH);
                    }
                    break;
                case 1009:
                    Log.v("VIDEO_CAMERA_CHAT", "1");
                    Log.e("VIDEO_CAMERA_CHAT_PATH", "-" + Utils.VIDEO_CAMERA_CHAT_PATH);
                    break;
                case 2010:
                // Codes 2010 and 2011 share this branch: the returned item's file path is stored
                // in a shared Utils field.
                case 2011:

                    if (data != null) {
                        Uri selectedAudioUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor_data = context.getContentResolver().query(selectedAudioUri,
                                filePathColumn, null, null, null);
                        cursor_data.moveToFirst();
                        int columnIndex = cursor_data.getColumnIndex(filePathColumn[0]);
                        Utils.AUDEO_GALLERRY_CHAT_PATH = cursor_data.getString(columnIndex);
                        cursor_data.close();
                        Log.e("AUDEO_GALLERRY", "-" + Utils.AUDEO_GALLERRY_CHAT_PATH);
                    }
                    break;
                case GET_LOCATION_REQ:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Address filterAddress = (Address) bundle.getSerializable("object");
                        if (filterAddress != null) {
                            Helper.debugPrint("addressafterfilter", "" + filterAddress);
                            // The picked address is only checked for presence; the message sends
                            // the app's current latitude and longitude from MyApplication.
                            sendLocationMessage(MyApplication.getInstance().getCurrentLatitude() + "", MyApplication.getInstance().getCurrentLongitude() + "");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Without a connection only a toast is shown. Otherwise it picks the Firebase node name and
     * message key, writes a local "sending" row with content "image" and type "photo", and starts
     * the upload; the real message is written after the upload succeeds.
     */
    public void sendMultimediaMessage(final Bitmap bitmap) {
        if (Utils.isConnectingToInternet(ChatScreenActivity.this)) {
            try {
                DatabaseReference mDatabase;
                String conversationId, chatName, client_id;
                Long timestamp;
                client_id = MyApplication.getFirebaseID("FirebaseId");
                if (chatInfo.getFromid().startsWith("grp")) {
                    mDatabase = dbRef.child(AppConfig.getFbGroupChatTable()).child(chatInfo.getFromid());
                    conversationId = mDatabase.push().getKey();
                    timestamp = System.currentTimeMillis() / 1000;
                    // For groups the node name is the group's from id, the same node
                    // sendpictureMessage writes to.
                    chatName = chatInfo.getFromid();

                    insertIntoLocalDb(conversationId, timestamp, chatInfo.getFromid(), "image", "photo", client_id, client_id, "sending");

                } else {
                    if (!haveChatId) {
                        mDatabase = dbRef.child(AppConfig.getFbPrvChatTable());
                        // With no chat node yet both keys are fresh push keys from the table root:
                        // the first becomes the new node's name, the second the message key.
                        chatName = mDatabase.push().getKey();
                        conversationId = mDatabase.push().getKey();
                        timestamp = System.currentTimeMillis() / 1000;

                        insertIntoLocalDb(conversationId, timestamp, chatInfo.getFromid(), "image", "photo", client_id, client_id, "sending");

                    } else {
                        chatName = chatID;
                        mDatabase = dbRef.child(AppConfig.getFbPrvChatTable()).child(chatID);
                        conversationId = mDatabase.push().getKey();
                        timestamp = System.currentTimeMillis() / 1000;

                        insertIntoLocalDb(conversationId, timestamp, chatInfo.getFromid(), "image", "photo", client_id, client_id, "sending");

                    }
                }
                // Both keys travel with the upload so sendpictureMessage writes the Firebase
                // message under the same id as the local row.
                uploadFile(bitmap, chatName, conversationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            toast(getResources().getString(R.string.network_error_msg));
        }
    }

    /**
     * Uses a push key only as a unique file name under "messagePics" in Firebase Storage; getKey
     * writes nothing to the database. The bitmap is encoded as JPEG at quality 60.
     */
    private void uploadFile(Bitmap bitmap, String id, String conversationId) {
        DatabaseReference reference = dbRef.child(AppConfig.getFbPrvChatTable());
        String uniqueImage = reference.push().getKey();
        StorageReference storageRef = FirebaseStorage.getInstance().getReference().child("messagePics");
        StorageReference imageRef = storageRef.child(uniqueImage);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            byte[] data1 = baos.toByteArray();

            UploadTask uploadTask = imageRef.putBytes(data1);
            // A failed upload drops the local "sending" row, which nothing would turn into "sent".
            Conversation unsent = new Conversation();
            unsent.setId(conversationId);
            uploadTask.addOnFailureListener(exception -> {
                mConversationViewModel.delete(unsent);
                Toast.makeText(ChatScreenActivity.this, "Something Went Wrong While Sending Image", Toast.LENGTH_SHORT).show();
            }).addOnSuccessListener(taskSnapshot -> {
                // After the upload the download URL is fetched from the stored file's reference,
                // and the URL becomes the photo message's content.
                taskSnapshot.getMetadata().getReference().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri downloadUrl) {
                        Helper.debugPrint("downloadUrl-->", "" + downloadUrl);
                        sendpictureMessage(downloadUrl.toString(), id, conversationId);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed URL lookup also drops the "sending" row and shows the same
                        // toast as a failed upload.
                        mConversationViewModel.delete(unsent);
                        Toast.makeText(ChatScreenActivity.this, "Something Went Wrong While Sending Image", Toast.LENGTH_SHORT).show();
                    }
                });
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Called only after a successful upload. haveChatId is read again here, so a chat node found
     * while uploading switches to the existing-node branch. In the new-node branch the id passed
     * in becomes the node name and is recorded for both users.
     */
    private void sendpictureMessage(String downloadUrl, String id, String conversationId) {
        try {
            DatabaseReference mDatabase;
            String receiver;
            String client_id = MyApplication.getFirebaseID("FirebaseId");
            Long timestamp;
            if (chatInfo.getFromid().startsWith("grp")) {
                mDatabase = dbRef.child(AppConfig.getFbGroupChatTable()).child(chatInfo.getFromid());
                timestamp = System.currentTimeMillis() / 1000;
                insertGrpMessageFirebase(mDatabase, conversationId, downloadUrl, client_id, timestamp, "photo");
            } else {
                if (!haveChatId) {
                    mDatabase = dbRef.child(AppConfig.getFbPrvChatTable()).child(id);
                    receiver = chatInfo.getFromid();
                    timestamp = System.currentTimeMillis() / 1000;

                    savePrivateChatToUserList(id, client_id, receiver);
                    savePrivateChatToUserList(id, receiver, client_id);
                    insertMessageFirebase(mDatabase, conversationId, downloadUrl, client_id, receiver, timestamp, "photo");
                } else {
                    Helper.debugPrint(TAG, "sendpictureMessage: " + chatID);
                    mDatabase = dbRef.child(AppConfig.getFbPrvChatTable()).child(chatID);
                    receiver = chatInfo.getFromid();
                    timestamp = System.currentTimeMillis() / 1000;
                    insertMessageFirebase(mDatabase, conversationId, downloadUrl, client_id, receiver, timestamp, "photo");
                }
            }
            // Hides the spinner shown when the image was picked; if a step above threw, the catch
            // skips this and the spinner stays.
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "latitude:longitude" strings joined by a colon, for example "12.5:45.25", with type
     * "location". No local row is written first, so the message appears only when the message
     * listener delivers it.
     */
    private void sendLocationMessage(String sLat, String sLon) {
        try {
            String message = sLat + ":" + sLon;
            DatabaseReference mDatabase;
            String conversationId, chatName, client_id;
            String receiver;
            Long timestamp;
            client_id = MyApplication.getFirebaseID("FirebaseId");
            if (chatInfo.getFromid().startsWith("grp")) {
                mDatabase = dbRef.child(AppConfig.getFbGroupChatTable()).child(chatInfo.getFromid());
                conversationId = mDatabase.push().getKey();
                timestamp = System.currentTimeMillis() / 1000;
                insertGrpMessageFirebase(mDatabase, conversationId, message, client_id, timestamp, "location");
            } else {
                receiver = chatInfo.getFromid();
                // Same routes as a text send: a new node with both users recorded when no chat
                // node exists, otherwise a new key under chatID.
                if (!haveChatId) {
                    mDatabase = dbRef.child(AppConfig.getFbPrvChatTable());
                    chatName = mDatabase.push().getKey();
                    mDatabase = dbRef.child(AppConfig.getFbPrvChatTable()).child(chatName);
                    conversationId = mDatabase.push().getKey();
                    timestamp = System.currentTimeMillis() / 1000;

                    savePrivateChatToUserList(chatName, client_id, receiver);
                    savePrivateChatToUserList(chatName, receiver, client_id);
                    insertMessageFirebase(mDatabase, conversationId, message, client_id, receiver, timestamp, "location");
                } else {
                    mDatabase = dbRef.child(AppConfig.getFbPrvChatTable()).child(chatID);
                    conversationId = mDatabase.push().getKey();
                    timestamp = System.currentTimeMillis() / 1000;
                    insertMessageFirebase(mDatabase, conversationId, message, client_id, receiver, timestamp, "location");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goBack() {
        // A screen opened from a deep link may have nothing behind it, so it opens MainActivity
        // and finishes instead of going back.
        if (deepLink) {
            startActivity(new Intent(ChatScreenActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through goBack so deep-link launches behave the same as the
        // header's back button.
        goBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts back this screen's own chat and context, which a chat screen opened on top may have
        // replaced. The user is marked online, and groups reread name, members and icon, which
        // picks up members added through SelectMember.
        chatInfo = ownChatInfo;
        context = this;
        AppConfig.updateUserOnlineStatus("online");
        if (chatInfo.getFromid().startsWith("grp")) {
            updateGrpDataIfChanged();
        }
    }

    /**
     * Posts a "notification_send" request for the other user, with the JSON wrapped under a
     * "request" form field. The server's answer returns in onComplete under Code_Sendnotification
     * and is only logged.
     */
    private void send_chat_notification(String description) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "notification_send");
            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            data.put("to_id", chatInfo.getFromid());
            data.put("message", description);
            data.put("chat_key", chatInfo.getChatkey());
            data.put("grp_type", chatInfo.getGrpisPrivate());
            data.put("country_id", chatInfo.getCountryId());
            jsonObject.put("data", data);
            Log.d("json data ", jsonObject.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            Helper.debugPrint("ChatScreen", "1216 - Exception :" + ex.toString());
        }
        // Built even when filling the JSON threw, in which case only the fields added before the
        // failure are sent.
        HashMap<String, String> authPostCall = new HashMap<>();
        authPostCall.put("request", jsonObject.toString());
        new WebTask(this, WebUrls.getApiUrl(), authPostCall, this, RequestCode.Code_Sendnotification, 3);
    }

    /**
     * Builds a "subscribe_unsubscribe_topic" request carrying the topic, its type, the action and
     * the chat's member ids as subscribers; the answer returns under CODE_SUBSCRIBE_TOPIC.
     */
    private void subscribe_unsubscribe_topic(String topic, String type, String action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "subscribe_unsubscribe_topic");
            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            data.put("topic_id", topic);
            data.put("subscriber_ids", chatInfo.getMember());
            data.put("topic_type", type);
            data.put("action", action);

            jsonObject.put("data", data);
            Helper.debugPrint("Subscribe Unsubscribe Token", jsonObject.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        HashMap<String, String> authPostCall = new HashMap<>();
        authPostCall.put("request", jsonObject.toString());
        new WebTask(this, WebUrls.getApiUrl(), authPostCall, this, RequestCode.CODE_SUBSCRIBE_TOPIC, 3);
    }

    /**
     * Posts a "private_grpnoti_send" request carrying the group id, member string, name, chat
     * type, country, key and creation date so the server can notify the members.
     */
    private void send_group_notification(String description) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "private_grpnoti_send");
            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            data.put("grp_id", chatInfo.getFromid());
            data.put("member", chatInfo.getMember());
            data.put("grp_type", chatInfo.getGrpisPrivate());
            data.put("country_id", chatInfo.getCountryId());
            data.put("chat_key", chatInfo.getChatkey());
            data.put("message", description);
            data.put("grp_name", chatInfo.getName());
            data.put("grp_date", "" + chatInfo.getGrpcreateddate());
            jsonObject.put("data", data);
            System.out.println("Group NotificationModel Sent" + jsonObject.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        HashMap<String, String> authPostCall = new HashMap<>();
        authPostCall.put("request", jsonObject.toString());
        new WebTask(this, WebUrls.getApiUrl(), authPostCall, this, RequestCode.Code_Sendnotification, 3);
    }

    /**
     * Same group fields as send_group_notification but with the "notify_topic" method.
     */
    private void send_notification(String description) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "notify_topic");
            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            data.put("grp_id", chatInfo.getFromid());
            data.put("member", chatInfo.getMember());
            data.put("grp_type", chatInfo.getGrpisPrivate());
            data.put("country_id", chatInfo.getCountryId());
            data.put("chat_key", chatInfo.getChatkey());
            data.put("message", description);
            data.put("grp_name", chatInfo.getName());
            data.put("grp_date", "" + chatInfo.getGrpcreateddate());
            jsonObject.put("data", data);
            System.out.println("Group NotificationModel Sent" + jsonObject.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        HashMap<String, String> authPostCall = new HashMap<>();
        authPostCall.put("request", jsonObject.toString());
        new WebTask(this, WebUrls.getApiUrl(), authPostCall, this, RequestCode.Code_Sendnotification, 3);
    }

    @Override
    public void onComplete(String response, int taskcode) {
        Log.d(TAG, "onComplete: " + response);
        // Notification results are only logged. For the group-member task code the screen acts
        // only when the last action was "remove_members"; mute and unmute answers change nothing
        // here.
        switch (taskcode) {
            case RequestCode.Code_Sendnotification:
                if (response != null) {
                    System.out.println("send notification" + response);
                }

                break;
            case RequestCode.CODE_ADD_CHAT_GROUP_MEMBERS:
                Log.d(TAG, "onComplete: " + action);
                if (action.contentEquals("remove_members")) {
                    try {
                        DatabaseReference mDatabase = dbRef.child(AppConfig.getFbGroupChatTable()).child(chatInfo.getChatkey());
                        // Pushes a "tag" type message saying the user left, using the user's own
                        // id and the current time in seconds.
                        GroupSendMessage sendMessage = new GroupSendMessage(MyApplication.getUserName("userName") + " left the group", MyApplication.getUserID("userID"), System.currentTimeMillis() / 1000, "tag");
                        mDatabase.push().setValue(sendMessage);
                        Toast.makeText(getApplicationContext(), "Group Left Successfully!", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Helper.debugPrint("Chat Screen", "521 - Exception " + e.toString());
                    }
                    // Closes the screen after leaving even when posting the leave message threw.
                    finish();
                }
                break;
        }
    }

    /**
     * Checks in the background whether any running process with foreground importance has this
     * app's package name, and logs the result.
     */
    private class CheckIfForeground extends AsyncTask<Void, Void, Void> {

        Boolean foreground;

        @Override
        protected Void doInBackground(Void... params) {

            ActivityManager activityManager = (ActivityManager) ChatScreenActivity.this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningProcess : procInfos) {
                if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i("Foreground App", runningProcess.processName);

                    if (getPackageName().equalsIgnoreCase(runningProcess.processName)) {
                        Log.i("forgroundstatus", "foreground true:" + runningProcess.processName);
                        foreground = true;
                    }
                }
            }
            Helper.debugPrint("forgroundstatus", "foreground value:" + foreground);
            if (foreground) {
                foreground = false;
                Log.i("forgroundstatus", "Close App and start Login Activity:");

            } else {
                foreground = false;
                Log.i("forgroundstatus", "Close App");

            }

            return null;
        }
    }

    /**
     * Returns true without inflating anything, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


}
