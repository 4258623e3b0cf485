/*
 * Handles incoming push messages and token refreshes. A data-only message (no notification block)
 * is a command: "kickout_user" logs the user out, a "subscribe_topic" key subscribes to that
 * topic, and "clear_chats" empties the local chat table. A message with a notification block is
 * passed to sendNotification unless its sender_id equals the logged-in user's ID. sendNotification
 * picks the screen to open and the text from the payload type and posts it under the fixed ID 0,
 * so each new notification replaces the one before. onNewToken stores the token and subscribes to
 * two broadcast topics.
 */
package com.renralor.MeetNepali.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.BusinessActivity;
import com.renralor.MeetNepali.activities.ClassifiedActivity;
import com.renralor.MeetNepali.activities.DiscussionActivity;
import com.renralor.MeetNepali.activities.LoginActivity;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.localDatabase.AppDatabase;
import com.renralor.MeetNepali.localDatabase.AppExecutors;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.models.NotificationModel;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag used by every message from this service except the catch in sendNotification.
     */
    private static final String TAG = "PushNotification";
    private int count = 0;
    private NotificationManagerCompat notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Created once per service instance, after super.onCreate has set up the service context.
        notificationManager = NotificationManagerCompat.from(this);
    }

    /**
     * On Lollipop (API 21) and newer the transparent launcher icon is used as the small icon, on
     * older versions the full one.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.mipmap.launcher_icon_trans : R.mipmap.launcher_icon;
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Key/value pairs from the message's data payload; every field read below comes from this
        // map.
        Map<String, String> pushData = remoteMessage.getData();
        Log.d(TAG, "Push Data : " + pushData.toString());

        // The data-only branch and the notification branch below are tested independently, so a
        // message with a notification block skips these commands entirely.
        if (remoteMessage.getData() != null && remoteMessage.getNotification() == null) {
            Log.d(TAG, "onMessageReceived: " + remoteMessage);
            String notification_type = pushData.get("notification_type");
            Log.d(TAG, "onMessageReceived: " + notification_type);
            if (notification_type.contentEquals("kickout_user")) {
                // Logs out whoever is currently stored as the user.
                this.Logout(MyApplication.getUserID("userID"));
            }
            // Applies to any data-only message that carries subscribe_topic, whatever its
            // notification_type.
            if (pushData.get("subscribe_topic") != null) {
                Log.d(TAG, "Subscribing to Topic: " + pushData.get("subscribe_topic"));
                FirebaseMessaging.getInstance().subscribeToTopic(pushData.get("subscribe_topic"));
            }
            if (notification_type.contentEquals("clear_chats")) {
                Log.d(TAG, "Clearing Chat ");
                AppDatabase database = AppDatabase.getDatabase(getApplicationContext());
                // The delete runs on the disk I/O executor instead of the thread that delivered
                // the message, so this method returns before the chats are gone.
                AppExecutors.getInstance().diskIO().execute(() -> database.chatDao().deleteAll());
                FirebaseMessaging.getInstance().subscribeToTopic(pushData.get("subscribe_topic"));

            }
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "NotificationModel and Data Message Received, Data: " + remoteMessage.getData().toString());
            // Defaults to "0" when the payload has no sender_id, so such pushes are shown unless
            // the stored user ID is also "0".
            String sender_id = "0";
            if(pushData.get("sender_id")!=null)
                sender_id  = pushData.get("sender_id");
            String myUserId = MyApplication.getUserID("userID");

            Log.d(TAG, "Sender ID : "+sender_id + " My UserID: "+myUserId);
            // compareTo returning 0 means the two strings are equal, e.g. sender "42" and own ID
            // "42" means the user sent it, so nothing is shown.
            if (sender_id.compareTo(myUserId) == 0) {
                Log.d(TAG, "73 - NotificationModel received to self, ignoring..");
            } else {
                Log.d(TAG, "Sender:"+sender_id+" is not my userID: "+myUserId+" so sending notification");
                sendNotification(pushData);
            }
        } else {
            Log.d(TAG, "NotificationModel Null");
        }
    }

    /**
     * Chooses the target activity, title, body, category and channel from the push type, builds
     * one PendingIntent for it, then builds and posts the notification. The type comes from
     * notification_type, falling back to notify_type. Any exception along the way, such as a
     * non-numeric ID in Integer.parseInt, is caught at the end and no notification is posted.
     */
    private void sendNotification(Map<String, String> pushData) {
        new NotificationCompat.BigPictureStyle();
        Uri inboxSound;
        PendingIntent pendingIntent;
        NotificationModel notification = new NotificationModel();
        Bitmap bitmap = null;
        try {

            NotificationManager notificationService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String type = pushData.get("notification_type");
            if(type==null) {
                type = pushData.get("notify_type");
            }
            Log.d(TAG, "NotificationModel Type: " + type);
            Log.d(TAG, "NotificationModel Type: " + pushData);
            // Friend requests open ProfileActivity with a UserProfile whose ID comes from userid,
            // or from sender_id when userid is missing.
            if ((type.contentEquals("friendRequest")) ) {
                Intent requestIntent = new Intent(this, ProfileActivity .class);
                UserProfile userProfile = new UserProfile();
                requestIntent.putExtra("dataaction", "1");
                requestIntent.putExtra("goToIntent", "friendRequest");

                if (pushData.get("userid") != null) {
                    userProfile.setUserId(Integer.parseInt(pushData.get("userid")));
                    requestIntent.putExtra("senderId", pushData.get("userid"));
                } else {
                    if (pushData.get("sender_id") != null) {
                        userProfile.setUserId(Integer.parseInt(pushData.get("sender_id")));
                        requestIntent.putExtra("senderId", pushData.get("sender_id"));
                    }
                }
                requestIntent.putExtra("data", userProfile);
                requestIntent.putExtra("deepLink", true);
                // Request code 0 together with FLAG_UPDATE_CURRENT means a later notification for
                // the same activity reuses the existing PendingIntent and overwrites its extras,
                // because extras are not part of PendingIntent matching.
                pendingIntent = PendingIntent.getActivity(this, 0, /* Request code */ requestIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                notification.setTitle("MeetNepali");
                notification.setBody(pushData.get("title"));
                // The body defaults to the push title; the "type" field switches it to an accept
                // or request message naming accepted_by or request_by.
                if(pushData.get("type").contentEquals("Friend Accept Type")){
                    notification.setBody(pushData.get("accepted_by")+" accepts your friend request");
                }
                if(pushData.get("type").contentEquals("Friend Request Type")){
                    notification.setBody(pushData.get("request_by")+" sent you a friend request");
                }
                notification.setCategory("social");
                notification.setType("Message");
            } else if (type.equalsIgnoreCase("chat")) {
                Log.d(TAG, "sendNotification: chat chat chat");
                // The sender's userid fills the friend ID, chat key and from ID; groupType
                // defaults to "private" and country_id to "0" when absent.
                Bindcontract bindcontract = new Bindcontract();
                bindcontract.setFriendid(pushData.get("userid"));
                bindcontract.setChatkey(pushData.get("userid"));
                bindcontract.setGrpisPrivate(pushData.get("groupType") == null ? "private" : pushData.get("groupType"));
                bindcontract.setCountryId(pushData.get("country_id") == null ? "0" : pushData.get("country_id"));
                bindcontract.setName(pushData.get("title"));
                bindcontract.setFromId(pushData.get("userid"));
                bindcontract.setProfileImg(pushData.get("profilePicture"));
                // Only a group_id with the "grp_" prefix marks a group chat, e.g. "grp_12" gives
                // "grp"; anything else, or no group_id, gives "single".
                if (pushData.get("group_id") != null && pushData.get("group_id").startsWith("grp_")) {
                    bindcontract.setChattype("grp");
                    if (pushData.get("grp_date") != null) {
                        bindcontract.setGrpcreateddate(Integer.parseInt(pushData.get("grp_date")));
                    }
                } else {
                    bindcontract.setChattype("single");
                }

                Log.d(TAG, "Notification data: " + bindcontract.toString());

                Intent requestIntent = new Intent(this, ChatScreenActivity .class);
                requestIntent.putExtra("data", bindcontract);
                requestIntent.putExtra("dataaction", "2");
                requestIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                requestIntent.putExtra("deepLink", true);
                pendingIntent = PendingIntent.getActivity(this, 0, /* Request code */ requestIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                notification.setTitle("New Message From " + pushData.get("title"));
                // A message that starts with the Firebase Storage URL prefix is shown as "Image
                // Shared", a missing message as an empty body, and any other message as its own
                // text.
                notification.setBody((pushData.get("message")!=null)?((pushData.get("message").startsWith("https://firebasestorage"))?"Image Shared":pushData.get("message")):"");
                notification.setCategory("msg");
                notification.setType("Message");
                // The shared image is downloaded right here, before the notification is built, to
                // serve as the large icon; on IOException bitmap stays null and no large icon is
                // shown.
                if (pushData.get("message") != null && pushData.get("message").startsWith("https://firebasestorage")) {
                    try {
                        URL url = new URL(pushData.get("message"));
                         bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Intent intent = null;
                // Posts go to the discussion, business or classifieds screen chosen by
                // notify_module, with item_id parsed to an int and passed as "id".
                if (type.contentEquals("post")) {
                    if (pushData.get("notify_module").contentEquals("discussion")) {
                        intent = new Intent(this, DiscussionActivity.class);
                    } else if (pushData.get("notify_module").contentEquals("business")) {
                        intent = new Intent(this, BusinessActivity.class);
                    } else if (pushData.get("notify_module").contentEquals("classifieds")) {
                        intent = new Intent(this, ClassifiedActivity.class);
                    }

                    intent.putExtra("id",Integer.parseInt(pushData.get("item_id")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("deepLink", true);
                    pendingIntent = PendingIntent.getActivity(this, 0, /* Request code */ intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    notification.setTitle("MeetNepali");
                    notification.setBody(pushData.get("title"));
                    notification.setCategory("msg");
                    notification.setType("DISCUSS");
                } else {

                   // Any other type opens MainActivity with goToIntent set to "chat", under the
                   // push's title.
                   intent = new Intent(this, MainActivity.class);
                    // dataaction "0" here, "1" for friend requests and "2" for chats tell the
                    // opened screen which kind of push launched it.
                    intent.putExtra("dataaction", "0");
                    intent.putExtra("goToIntent", "chat");
                    intent.setClassName(this, "com.renralor.MeetNepali.activities.MainActivity");
                    intent.putExtra("deepLink", true);
                    pendingIntent = PendingIntent.getActivity(this, 0, /* Request code */ intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.setTitle("MeetNepali");
                    notification.setBody(pushData.get("title"));
                    notification.setCategory("msg");
                    notification.setType("Message");
                }
            }

                // The channel ID given to the builder is the type set above, "Message" or
                // "DISCUSS".
                inboxSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notification.getType())
                        .setSmallIcon(getNotificationIcon())
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent)
                        .setCategory(notification.getCategory())
                        .setSound(inboxSound)
                        .setAutoCancel(true)
                        .setGroup(pushData.get("sender_id") != null ? pushData.get("sender_id") : "0")
                        .setGroup("0")
                        .setLargeIcon(bitmap)
                        .setGroupSummary(true);

                Notification groupNotification = notificationBuilder.build();

                Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/2131820547");
                System.out.println("uri android "+uri);
                // Every notification uses ID 0, so posting one replaces any earlier notification
                // from this service still on screen.
                notificationService.notify(0, groupNotification);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("FCM", "231 - FBMessagingService - " + e.toString());
        }
    }

    /**
     * Null or empty tokens are ignored. A valid token is saved under "GCM_ID", and the app then
     * subscribes to the two broadcast topics.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        Log.d(TAG, "Refreshed token received");

        if (refreshedToken == null || refreshedToken.equalsIgnoreCase(""))
            return;
        MyApplication.saveUserData("GCM_ID", refreshedToken);

            FirebaseMessaging.getInstance().subscribeToTopic("meet-global");
            FirebaseMessaging.getInstance().subscribeToTopic("meet-android");
    }

    /**
     * Clears the login flag, opens LoginActivity in a fresh task and marks the user offline.
     * NEW_TASK is needed because the activity is started from a service context.
     */
    private void Logout(String userid) {

        MyApplication.setUserLoginStatus(getApplicationContext() , false);
        startActivity(new Intent(getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        AppConfig.updateUserOnlineStatus("offline");

    }

}
