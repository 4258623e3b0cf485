/*
 * Static request builders for discussions, businesses and classifieds: votes, comments, listing,
 * details, deletion, categories and reports. Each method fills a fresh string map inside a try
 * whose catch only logs, and most show it through AppConfig.debugToast. The map is then passed
 * with the API URL and a RequestCode to NewWebTask, together with the caller's WebCompleteTask.
 * Methods that serve several item types branch on the ApiConstant codes. "1" picks the discussion
 * module and discussion_id, "2" the business module and business_id, and, where handled, "3" the
 * classified module and classified_id.
 */
package com.renralor.MeetNepali.utilities.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.webutility.NewWebTask;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;

import java.util.HashMap;

public class PostApi {

    /**
     * The type argument goes out as item_type here. votePost instead sends its voteType as
     * item_type and its type as type.
     */
    public static void removeVote(Context context,String type, String dataId,WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("module", ApiConstant.LIKE_DISLIKE_MODULE);
            params.put("method", "delete");
            params.put("item_type", type);
            params.put("item_id", dataId);

            AppConfig.debugToast(context,params.toString());

        }catch (Exception e){
            Log.d("","cannot take picture",e);
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params,webCompleteTask,RequestCode.CODE_REMOVE_VOTE,false);

    }

    public static void votePost(Context context,String type, String postId, String voteType,WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("module", ApiConstant.LIKE_DISLIKE_MODULE);
            params.put("method", "create");
            params.put("type", type);
            params.put("item_type", voteType);
            params.put("item_id", postId);

            AppConfig.debugToast(context,params.toString());

        }catch (Exception e){
            Log.d("","cannot take picture",e);
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params,webCompleteTask,RequestCode.CODE_VOTE_POST,false);
    }

    /**
     * Same request as ClassifiedApi.sendCommentNotification, except that the map is also shown
     * through debugToast.
     */
    public static void sendCommentNotification(Context context,String discussion_id, String title, String dataId,WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("method","send_post_notification");
            params.put("post_id", discussion_id);
            params.put("title", title);
            params.put("comment_id",dataId);

            AppConfig.debugToast(context,params.toString());

        }catch (Exception e){
            Log.d("","cannot take picture",e);
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params,webCompleteTask,RequestCode.CODE_SEND_NOTIFICATION_DISCUSSION_COMMENTS,false);
    }

    /**
     * Lists one page of comments for dataId. Only types "1" and "2" set a module and id key, and
     * any other type sends just method and pageNumber. Example: type "2", dataId 7 and page 1 give
     * module businesses_comments, business_id "7" and pageNumber "1".
     */
    public static void getComments(Context context,String type, int dataId,int page,WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<String, String>();

        try {
            params.put("method", "list");
            params.put("pageNumber", String.valueOf(page));
            if(type.contentEquals(ApiConstant.DISCUSSION_ITEM_TYPE)){
                params.put("module", ApiConstant.DISCUSSION_COMMENTS_MODULE);
                params.put("discussion_id", String.valueOf(dataId));
            }else if(type.contentEquals(ApiConstant.BUSINESS_ITEM_TYPE)){
                params.put("module", ApiConstant.BUSINESS_COMMENTS_MODULE);
                params.put("business_id", String.valueOf(dataId));
            }

            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("","cannot take picture",e);
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_POST_COMMENTS, true);
    }

    /**
     * Creates a comment on dataId for type "1", "2" or "3". A null type throws before content is
     * put, so the request goes out with only method set.
     */
    public static void addComment(Activity context,String type, int dataId, String content,WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("method", "create");
            if(type.contentEquals(ApiConstant.DISCUSSION_ITEM_TYPE)){
                params.put("module", ApiConstant.DISCUSSION_COMMENTS_MODULE);
                params.put("discussion_id", String.valueOf(dataId));
            }else if(type.contentEquals(ApiConstant.BUSINESS_ITEM_TYPE)){
                params.put("module", ApiConstant.BUSINESS_COMMENTS_MODULE);
                params.put("business_id", String.valueOf(dataId));
            }else if(type.contentEquals(ApiConstant.CLASSIFIED_ITEM_TYPE)){
                params.put("module", ApiConstant.CLASSIFIED_COMMENTS_MODULE);
                params.put("classified_id", String.valueOf(dataId));
            }

            // Put after the branch, so content is sent even when type matches none of the three
            // codes.
            params.put("content", content);

            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("","cannot take picture",e);
        }
        Log.d("TAG", "addComment: "+params.toString());
        // The keyboard is hidden right after the request is handed off, without waiting for the
        // reply.
        new NewWebTask(context, WebUrls.getApiUrl(), params,  webCompleteTask, RequestCode.CODE_ADD_POST_COMMENTS, false);
        MyApplication.hideSoftKeyBoard(context);
    }

    /**
     * Lists discussions for a page and location. selectedCategory "0" means no category filter,
     * and it is checked only when isFilterData is true. A null selectedCategory then throws inside
     * the try, and the request goes out without the later keys.
     */
    public static void getDiscussions(Context context, int page, String searchText, String selectedCountryID,
                                      String selectedRegionID, String selectedCityID, String selectedCategory,
                                      int userId,boolean isGlobal, boolean isFilterData,WebCompleteTask webCompleteTask) {

        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("method", "list");
            params.put("module", ApiConstant.DISCUSSION_MODULE);
            params.put("country_id", selectedCountryID);
            params.put("region_id", selectedRegionID);
            params.put("city_id", selectedCityID);
            params.put("search", searchText);
            params.put("pageNumber", String.valueOf(page));

            if (isFilterData){
                if (!selectedCategory.contentEquals("0")) {
                    params.put("category_id", selectedCategory);
                }
                if (isGlobal){
                    params.put("global","0");
                }
            }
            // Placed after the location puts so that it overwrites them. userId 42 sends user_id
            // "42" with country, region and city all "0". An id of 0 or below keeps the given
            // location.
            if (userId > 0 ){
                params.put("user_id", String.valueOf(userId));
                params.put("country_id","0");
                params.put("region_id", "0");
                params.put("city_id", "0");
            }
            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("", e.toString());
        }
        // Shares CODE_GET_POST with getDiscussionDetails and ClassifiedApi.getPostData, so the
        // request code alone does not tell these replies apart.
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_POST, true);

    }

    /**
     * Same parameter rules as getDiscussions, under the business module and with
     * CODE_GET_BUSINESS.
     */
    public static void getBusinesses(Context context, int page, String searchText, String selectedCountryID,
                                     String selectedRegionID, String selectedCityID, String selectedCategory,
                                     int userId,boolean isGlobal,boolean isFilterData, WebCompleteTask webCompleteTask) {

        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("method", "list");
            params.put("module", ApiConstant.BUSINESS_MODULE);
            params.put("country_id", selectedCountryID);
            params.put("region_id", selectedRegionID);
            params.put("city_id", selectedCityID);
            params.put("search", searchText);
            params.put("pageNumber", String.valueOf(page));

            if (isFilterData){
                if (!selectedCategory.contentEquals("0")) {
                    params.put("category_id", selectedCategory);
                }
                if (isGlobal){
                    params.put("global","0");
                }

            }
            if (userId > 0 ){
                params.put("user_id", String.valueOf(userId));
                params.put("country_id","0");
                params.put("region_id", "0");
                params.put("city_id", "0");
            }

            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("", e.toString());
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_BUSINESS, true);
    }

    /**
     * businessId + "" gives the decimal string, e.g. 15 becomes "15".
     */
    public static void getBusinessById(Context context,int businessId, WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<>();

        try {

            params.put("method", "detail");
            params.put("module", ApiConstant.BUSINESS_MODULE);
            params.put("business_id", businessId+"");

            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("", e.toString());
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_BUSINESS_DETAILS, true);
    }

    /**
     * Fetches one discussion by id under the discussion module.
     */
    public static void getDiscussionDetails(Context context,int discussionId, WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<>();

        try {

            params.put("method", "detail");
            params.put("module", ApiConstant.DISCUSSION_MODULE);
            params.put("discussion_id", String.valueOf(discussionId));

            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("", e.toString());
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_POST, true);
    }

    /**
     * Deletes by type, with each code choosing the module and the id key. A type outside "1" to
     * "3" sends only method "delete". postId is already a string, so String.valueOf leaves it
     * unchanged.
     */
    public static void deletePost(Context context,String type, String postId, WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<>();

        try {
            params.put("method", "delete");
            if(type.contentEquals(ApiConstant.DISCUSSION_ITEM_TYPE)){
                params.put("module",ApiConstant.DISCUSSION_MODULE);
                params.put("discussion_id", postId);
            }else if(type.contentEquals(ApiConstant.BUSINESS_ITEM_TYPE)){
                params.put("module", ApiConstant.BUSINESS_MODULE);
                params.put("business_id", postId);
            }else if(type.contentEquals(ApiConstant.CLASSIFIED_ITEM_TYPE)){
                params.put("module", ApiConstant.CLASSIFIED_MODULE);
                params.put("classified_id", String.valueOf(postId));
            }


            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("", "cannot take picture", e);
        }

        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_DELETE_DISCUSSION, true);

    }

    /**
     * Reads categories through the categories module with type as a filter.
     * ClassifiedApi.getCategoriesData instead calls get_post_categories.
     */
    public static void getCategoriesData(Context context,String type,WebCompleteTask webCompleteTask) {
        HashMap<String, String> params = new HashMap<String, String>();

        try {

            params.put("method", "list");
            params.put("module", ApiConstant.CATEGORIES_MODULE);
            params.put("type", type);

            AppConfig.debugToast(context,params.toString());

        } catch (Exception e) {
            Log.d("", e.toString());
        }
        new NewWebTask(context, WebUrls.getApiUrl(), params, webCompleteTask, RequestCode.CODE_GET_POST_CATEGORIES, true);
    }

    /**
     * Same as ClassifiedApi.reportPosts: content goes out as message, and no debug toast is shown.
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
