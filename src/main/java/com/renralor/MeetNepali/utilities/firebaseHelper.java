/*
 * Removes a chat message node from the Firebase Realtime Database and decides whether the current
 * user may delete a message. deleteChat picks the private or group table from the conversation's
 * group type and removes the node at table/chatKey/messageId under the shared root reference.
 */
package com.renralor.MeetNepali.utilities;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.localDatabase.conversation.Conversation;

public class firebaseHelper {
    /**
     * Root reference, created once when the class loads and shared by every call.
     */
    private static DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference();
    private static String TAG="firebasehelper";


    /**
     * Removal is asynchronous; a toast shows the database error only if the completion callback
     * reports one. The Type argument or a message type of "photo" also sends the content to
     * deleteImage first.
     */
    public static void deleteChat(Context context, Conversation chatHeader,String Type) {
        // Clearing the existing references from the platform

        String FbRefTableName;
        if (chatHeader.getGrpType().contentEquals("singlechat"))
            FbRefTableName = AppConfig.getFbPrvChatTable();
        else
            FbRefTableName = AppConfig.getFbGroupChatTable();



        String ChatRoomID = chatHeader.getChatKey();
        String messageId = chatHeader.getId();
        // Only used in the log line below; the removal goes through dbRef.
        String url = "https://chat-db.example/"+FbRefTableName + "/" + ChatRoomID + "/" + messageId;
        Log.d(TAG, "URL is : " + url+" Group Type:"+chatHeader.getGrpType()+"Type:"+chatHeader.getType());
        Log.d(TAG, "Hmm:" + dbRef.toString());
        if (chatHeader.getType().contentEquals("photo") || Type.contentEquals("image")){
            Log.d(TAG, "Deleting Image Chat, URL: "+chatHeader.getContent());
            deleteImage(chatHeader.getContent());
        }

        Log.d(TAG, "deleteChat: "+messageId+":"+ChatRoomID+":"+FbRefTableName);
        dbRef.child(FbRefTableName).child(ChatRoomID).child(messageId).removeValue((databaseError, databaseReference) -> {
            if (databaseError != null) {
                Toast.makeText(context, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void deleteImage(String ImageURL) {

            Log.d(TAG, "No permission to delete, not an admin apk");


    }
    /**
     * Returns true only when the stored Firebase id string equals the creator number as text; for
     * example, stored "42" and messageCreator 42 give true.
     */
    public static boolean hasDeletePermission(int messageCreator) {
        boolean condition = false;
        Log.d(TAG, "my id: " + MyApplication.getFirebaseID("FirebaseId"));
        Log.d(TAG, "creator: " + messageCreator);
        // if your id is the one who has created the message
        if (MyApplication.getFirebaseID("FirebaseId").contentEquals("" + messageCreator)) {
            Log.d(TAG, "hasDeletePermission: True");
            condition = true;
        }
        // if your id is not the creator of the message, the role is looked up
        // but does not grant permission
        else {
            MyApplication.getUserRole("userRole").contentEquals("2");
        }
        return condition;
    }


}
