/*
 * Static helpers that each build a fresh string parameter map for one classified or post action.
 * Each map is passed, with the API URL and a RequestCode, to NewWebTask along with the caller's
 * WebCompleteTask. No state is kept between calls. Every map is filled inside a try whose catch
 * only logs, so a failure part way through still sends a request with the keys set before it.
 * Several methods show the map through AppConfig.debugToast before sending.
 */
package com.renralor.MeetNepali.utilities.api;

import android.content.Context;
import android.util.Log;

import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.webutility.NewWebTask;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;

import java.util.HashMap;

public class ClassifiedApi {

    /**
     * Asks the server to notify about a new comment. The post id goes out as post_id and the
     * comment id dataId goes out as comment_id.
     */
    public static void sendCommentNotification(Context context,String discussion_id, String title, String dataId,WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("method","send_post_notification");
            params.put("post_id", discussion_id);
            params.put("title", title);
            params.put("comment_id",dataId);

        }catch (Exception e){
            Log.d("","cannot take picture",e);
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params,webCompleteTask,RequestCode.CODE_SEND_NOTIFICATION_DISCUSSION_COMMENTS,false);
    }


    /**
     * Fetches one page of comments for the classified dataId. Both ints are sent as decimal
     * strings, e.g. dataId 12 and page 2 give classified_id "12" and pageNumber "2".
     */
    public static void getClassifiedComments(Context context,int dataId,int page,WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<String, String>();

        try {
            params.put("method", "detail");
            params.put("module", ApiConstant.CLASSIFIED_COMMENTS_MODULE);
            params.put("classified_id", String.valueOf(dataId));
            params.put("pageNumber", String.valueOf(page));

        } catch (Exception e) {
            Log.d("","cannot take picture",e);
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_CLASSIFIED_COMMENTS, true);
    }

    /**
     * Lists classifieds for a page and location. category_id, priceLow, priceHigh and
     * priceOperator are read only when isFilterData is true, while userId is always read. A null
     * among the strings it reads throws inside the try, and the request goes out with only the
     * keys set so far.
     */
    public static void getClassifiedData(Context context, int page, String search, String selectedCountryID,
                                      String selectedRegionID, String selectedCityID, String category_id,
                                        String userId, String priceLow, String priceHigh, String priceOperator,
                                      boolean isGlobal, boolean isFilterData, WebCompleteTask webCompleteTask) {

        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("method", "list");
            params.put("module", ApiConstant.CLASSIFIED_MODULE);
            params.put("country_id", selectedCountryID);
            params.put("region_id", selectedRegionID);
            params.put("city_id", selectedCityID);
            params.put("pageNumber", String.valueOf(page));
            params.put("search",search);

            // isGlobal becomes is_global "1" or "0". An empty category_id adds no category_id key.
            if (isFilterData){
                params.put("is_global", (isGlobal ? "1": "0"));
                if(isGlobal){
                    params.put("global", "0");
                }

                if(!category_id.isEmpty()){
                    params.put("category_id",category_id);
                }

                // A range needs both bounds non-blank and the operator "range": low "100", high
                // "500" and "range" send price_low, price_high and price_operator. Otherwise a
                // non-empty low is sent alone as price with the operator, e.g. low "100", high ""
                // and ">" send price "100". An empty low sends no price keys.
                if (!priceLow.trim().isEmpty() && !priceHigh.trim().isEmpty() && priceOperator.contentEquals("range")) {
                    params.put("price_low", priceLow);
                    params.put("price_high", priceHigh);
                    params.put("price_operator",priceOperator);
                } else if(!priceLow.isEmpty()){
                    params.put("price",priceLow);
                    params.put("price_operator",priceOperator);
                }
            }
            // Runs after the location puts, so a real user id overwrites country, region and city
            // with "0". A userId of "0" or "" leaves the location filters as given.
            if (!userId.isEmpty() && !userId.contentEquals("0")){
                params.put("user_id",userId);
                params.put("country_id", "0");
                params.put("region_id", "0");
                params.put("city_id", "0");
            }

            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("", e.toString());
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_CLASSIFIEDS, true);
    }


    /**
     * Looks up a single classified, sending classId as id under the classifieds module.
     */
    public static void getClassifiedFromId(Context context, String classId,WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<String, String>();

        try {

            params.put("method", "detail");
            params.put("module", ApiConstant.CLASSIFIED_MODULE);
            params.put("id", classId);

            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("", e.toString());
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_CLASSIFIED_BY_ID, true);
    }

    /**
     * type is sent twice, as both module and type, so the caller's string also chooses the server
     * module.
     */
    public static void getClassifiedCategories(Context context,String type,WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<String, String>();

        try {

            params.put("method", "list");
            params.put("module", type);
            params.put("type", type);

            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("", e.toString());
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_CLASSIFIED_CATEGORIES, true);
    }

    /**
     * Uses the show_post method with no module key, and sends the int id as its decimal string.
     */
    public static void getPostData(Context context, int classifiedId,WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("method","show_post");
            params.put("post_id", String.valueOf(classifiedId));

        } catch (Exception e) {
            Log.d("", e.toString());
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_POST, true);
    }

    /**
     * The current user's id from MyApplication is sent as user_id alongside the post id.
     */
    public static void deletePost(Context context, String classifiedId,WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("method", "delete_post");
            params.put("post_id", classifiedId);
            params.put("user_id", MyApplication.getUserID("userID"));

        } catch (Exception e) {
            Log.d("", "cannot take picture", e);
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_DELETE_DISCUSSION, true);
    }

    /**
     * Uses the get_post_categories method rather than the module list call in
     * getClassifiedCategories. Its catch is empty, so nothing is logged.
     */
    public static void getCategoriesData(Context context,String type,WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<String, String>();

        try {

            params.put("method", "get_post_categories");
            params.put("type", type);

        } catch (Exception e) {
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_POST_CATEGORIES, true);
    }

    /**
     * content is sent under the key message, next to post_id and title.
     */
    public static void reportPosts(Context context, String title, String content, String postId,WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("method","report_post");
            params.put("post_id", postId);
            params.put("title", title);
            params.put("message", content);

        } catch (Exception e) {
            Log.d("", "cannot take picture", e);
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params,  webCompleteTask, RequestCode.CODE_REPORT_DISCUSSION, true);
    }
}
