/*
 * Builds JSON requests for profile and friend actions and hands each one to a new WebTask aimed at
 * WebUrls.getApiUrl(). Every method wraps a method name and a data object as {"method", "data"}
 * and stores that text under the single form key "request". It also passes a RequestCode so the
 * shared WebCompleteTask callback can tell the replies apart. Every method except
 * getUserProfileData reads the current user id from MyApplication under the key "userID".
 * getInstance keeps one lazily created instance.
 */
package com.renralor.MeetNepali.repository;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;

import java.util.HashMap;

import org.json.JSONObject;

public class ProfileRepository {

    Context context;
    private static ProfileRepository instance;

    public ProfileRepository(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static ProfileRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileRepository(context);
        }
        return instance;
    }


    public void getUserProfileData(int id, WebCompleteTask _webTask) {
        final JSONObject mainJsonObject = new JSONObject();
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // put before the failure.
        try {
            mainJsonObject.put("method", "user_profile");

            JSONObject data = new JSONObject();
            data.put("user_id", id);

            mainJsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        // The whole JSON travels as one string value, e.g.
        // {"method":"user_profile","data":{"user_id":7}} under the key "request".
        map.put("request", mainJsonObject.toString());
        Log.w("ProfileRepo", " JSON: " + new Gson().toJson(map));

        // The WebTask is not stored here; the caller's _webTask and the request code are what link
        // the reply to this call.
        new WebTask(context, WebUrls.getApiUrl(), map, _webTask, RequestCode.CODE_GET_PROFILE_DETAILS, 1);

    }


    public void getMyFriends(WebCompleteTask _webTask) {
        final JSONObject mainJsonObject = new JSONObject();
        try {
            mainJsonObject.put("method", "my_friends");

            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));

            mainJsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("request", mainJsonObject.toString());
        new WebTask(context, WebUrls.getApiUrl(), map, _webTask, RequestCode.CODE_Myfriend, 1);
    }

    public void apiFriendAcceptReject(String friendId, Boolean status, WebCompleteTask _webTask) {
        final JSONObject mainJsonObject = new JSONObject();
        try {
            mainJsonObject.put("method", "friend_status");

            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            data.put("friend_id", friendId);
            // status is sent as text, so true becomes "true" and a null Boolean becomes "null".
            data.put("status", status + "");
            mainJsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("request", mainJsonObject.toString());
        new WebTask(context, WebUrls.getApiUrl(), map, _webTask, RequestCode.CODE_AcceptFriend, 1);

    }

    /**
     * The caller picks the method name, so one builder serves several friend-request endpoints,
     * yet the request code is always CODE_AddFriend.
     */
    public void apiFriendRequest(String friendId, String method, WebCompleteTask _webTask) {
        final JSONObject mainJsonObject = new JSONObject();
        try {
            mainJsonObject.put("method", method);

            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            data.put("friend_id", friendId);
            mainJsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }


        HashMap<String, String> map = new HashMap<>();
        map.put("request", mainJsonObject.toString());
        Log.w("ProfileRepo", " JSON: " + new Gson().toJson(map));

        new WebTask(context, WebUrls.getApiUrl(), map, _webTask, RequestCode.CODE_AddFriend, 1);
    }

    public void apiDeleteFriend(String friendshipID, String method, WebCompleteTask _webTask) {
        final JSONObject mainJsonObject = new JSONObject();
        try {
            mainJsonObject.put("method", method);

            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            // The friendship record id goes under "id", while user_id stays the current user.
            data.put("id", friendshipID);
            mainJsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }


        HashMap<String, String> map = new HashMap<>();
        map.put("request", mainJsonObject.toString());
        Log.w("unfriend", " JSON: " + new Gson().toJson(map));

        new WebTask(context, WebUrls.getApiUrl(), map, _webTask, RequestCode.Code_deleteFriend, 1);
    }


    public void apiManageFriendRequest(String friendId, String action, WebCompleteTask _webTask) {
        final JSONObject mainJsonObject = new JSONObject();
        try {
            mainJsonObject.put("method", "manage_friend_request");

            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            // sender_name comes from the same getUserID accessor, read with the key "userName".
            data.put("sender_name", MyApplication.getUserID("userName"));
            data.put("friend_id", friendId);
            // Appending "" turns the action into text; a null action is sent as "null".
            data.put("action", action + "");
            mainJsonObject.put("data", data);
            System.out.println("json data " + mainJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("request", mainJsonObject.toString());

        new WebTask(context, WebUrls.getApiUrl(), map, _webTask, RequestCode.CODE_FRIEND_REQUEST_ACTION, 1);
    }

}
