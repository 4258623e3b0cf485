/*
 * Builds one chat-group management request. Each argument is put in a string map under its server
 * key and nulls are turned into empty strings. The map then goes to NewWebTask with the API URL
 * and CODE_ADD_CHAT_GROUP_MEMBERS, together with the caller's callback.
 */
package com.renralor.MeetNepali.utilities.api;

import android.content.Context;
import android.util.Log;

import com.renralor.MeetNepali.webutility.NewWebTask;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;

import java.util.HashMap;

public class ChatApi {

    /**
     * "method" is always "manage_group". Null arguments go out as "".
     */
    public static void manageGroup(Context context, String action, String group_id, String creator_id,
                                   String group_members,String update_ids,String update_names,String group_name,
                                   String chat_type,String country_id,WebCompleteTask webCompleteTask) {

        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("method", "manage_group");
            params.put("action", action);
            params.put("group_id", group_id);
            params.put("creator_id",creator_id);
            params.put("group_members", group_members);
            params.put("update_ids",update_ids);
            params.put("update_names",update_names);
            params.put("group_name", group_name);
            params.put("chat_type",chat_type);
            params.put("country_id",country_id);
            // Logs the whole map, member ids and names included, under the tag "TAG".
            Log.d("TAG", "onOptionsItemSelected: "+params);

        } catch (Exception e) {
            Log.d("TAG", "245-Exception occurred" + e.toString());

        }
        // Runs after the try block, on whatever was put. HashMap keeps null values, so without
        // this pass any null argument would stay null in the map given to NewWebTask.
        params.replaceAll((key, value) -> value == null ? "" : value);
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_ADD_CHAT_GROUP_MEMBERS, true);

    }
}
