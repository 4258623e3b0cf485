/*
 * Handles notifications in two ways. Server calls go under the notification module through
 * NewWebTask, with the current user as sender. Firebase topic subscriptions are mirrored in a list
 * stored by SharedPrefManager under "notification-subscribe-topic". subscribeToTopic and
 * unSubscribeFromTopic update that list and Firebase together. checkTopicAvailable answers from
 * the list alone, so it reflects only subscriptions made through those two methods.
 */
package com.renralor.MeetNepali.utilities.api;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.utilities.SharedPrefManager;
import com.renralor.MeetNepali.webutility.NewWebTask;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NotificationApi {


    /**
     * Sends a notify request. The message argument goes out as notify_by. Item, title, sender,
     * module, type, badge count and click action are repeated inside a JSON object sent as the
     * string data_array.
     */
    public static void sendNotification(Context context, String title, String message, String notifyTopic,
                                        String notifyModule, String notificationType, String dataId, WebCompleteTask webCompleteTask) {

        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("module", ApiConstant.NOTIFICATION_MODULE);
            params.put("method", "notify");
            params.put("click_action", "click_action");
            params.put("notify_by", message);
            params.put("notify_topic", notifyTopic);
            params.put("sender_id", MyApplication.getUserID("userID"));
            params.put("title", title);
            params.put("notify_module", notifyModule);
            params.put("notification_type", notificationType);
            params.put("badge_count", "0");

            // JSONObject.put declares JSONException, which is why this sits in the try. If it
            // throws, data_array is never added but the request is still sent.
            JSONObject dataObj = new JSONObject();
            dataObj.put("item_id", dataId);
            dataObj.put("title", title);
            dataObj.put("sender_id", MyApplication.getUserID("userID"));
            dataObj.put("notify_module", notifyModule);
            dataObj.put("notification_type", notificationType);
            dataObj.put("badge_count", "0");
            dataObj.put("click_action", "click_action");

            params.put("data_array", dataObj.toString());
            AppConfig.debugToast(context, params.toString());

        } catch (Exception e) {
            Log.d("", "cannot take picture", e);
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_SEND_NOTIFICATION, false);

    }

    /**
     * method is sent as the server method under the notification module, for the item itemId, with
     * the current user as sender_id.
     */
    public static void muteUnMuteNotification(Context context, String method, String moduleType, String itemId,
                                              WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("module", ApiConstant.NOTIFICATION_MODULE);
            params.put("method", method);
            params.put("notify_module", moduleType);
            params.put("item_id", itemId);
            params.put("sender_id", MyApplication.getUserID("userID"));


        } catch (Exception e) {
            Log.d("", "cannot take picture", e);
        }

        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_MUTE_UNMUTE_NOTIFICATION, false);
    }

    ///for push notification

    public static void subscribeToTopic(Context context, String topicName) {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        ArrayList<String> topicsSubscribed = sharedPrefManager.getArray("notification-subscribe-topic");
        // The contains check keeps each topic stored only once. The Firebase subscribe call below
        // runs even when the topic was already stored.
        if (!topicsSubscribed.contains(topicName)){
            topicsSubscribed.add(topicName);
            sharedPrefManager.saveArray("notification-subscribe-topic", topicsSubscribed);
        }
        FirebaseMessaging.getInstance().subscribeToTopic(topicName);
    }

    public static void unSubscribeFromTopic(Context context, String topicName) {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        ArrayList<String> topicsSubscribed = sharedPrefManager.getArray("notification-subscribe-topic");
        // Only a stored topic is removed and the list saved again. Firebase is told to unsubscribe
        // either way.
        if (topicsSubscribed.contains(topicName)){
            topicsSubscribed.remove(topicName);
            sharedPrefManager.saveArray("notification-subscribe-topic", topicsSubscribed);
        }
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
    }

    /**
     * Reads the stored list only and does not query Firebase, so a topic subscribed by some other
     * route reports false.
     */
    public static boolean checkTopicAvailable(Context context, String topicName){
        SharedPrefManager prefManager = new SharedPrefManager(context);
        ArrayList<String> storedTopics = prefManager.getArray("notification-subscribe-topic");
        if (storedTopics.contains(topicName)){
            return true;
        }
        return false;
    }
}
