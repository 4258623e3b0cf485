/*
 * Holds app-wide string constants, int codes, two mutable coordinates and a few static UI and
 * network helpers. Several string constants share the same text, so they address the same entry
 * wherever they are used as keys. isConnectingToInternet reports whether any network is connected.
 * showAlert displays at most one alert at a time through the shared alert field. dialogview builds
 * an untitled, transparent dialog from a layout and leaves showing it to the caller.
 */
package com.renralor.MeetNepali.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.renralor.MeetNepali.R;

public class Constants {

    public static final String UserEmail = "userEmail";
    public static final String UserNameDOB = "userNameDOB";
    public static final String UserLocation = "userLocation";
    public static final String UserID = "userID";
    public static final String UserName = "userName";
    public static final String UserMobile = "userMobile";
    public static final String UserRole = "userRole";
    public static final String LangId = "lngId";
    public static final String isLOgin = "UserLoginStatus";
    public static final String FirebaseId = "FirebaseId";
    public static final String AccessToken = "accessToken";
    public static final String created = "created";


    /**
     * The name constants and the matching id constants below come in parallel triples for country,
     * region and city.
     */
    public static final String COUNTRY_NAME = "country";
    public static final String REGION_NAME = "region";
    public static final String CITY_NAME = "city";

    public static final String COUNTRY_ID = "country_id";
    public static final String REGION_ID = "region_id";
    public static final String CITY_ID = "city_id";

    public static final String LIKE = "like";
    public static final String DISLIKE = "dislike";
    public static final String CURRENCY = "currency";
    public static final String link = "link";
    public static final String position = "position";
    public static final String address = "address";
    public static final String countryCode = "countryCode";
    public static final String object = "object";
    public static final String fromFriendRequest = "friend_request_notification";
    public static final String data = "data";
    public static final String name = "name";
    public static final String _id = "_id";
    public static final String title = "title";
    public static final String location = "location";
    public static final String API_TOKEN = "api_token";
    public static final String USER_MOBILE_NUMBER = "USER_MOBILE_NUMBER";
    public static final String GCM_ID = "GCM_ID";
    public static final int imageHight = 420;
    public static final String TAG = "forgroundstatus";
    public static final String CHAT_PRIVATE = "private";
    public static final String bundleArg = "bundle";
    /**
     * Mutable static coordinates shared by every caller; they read 0.0 until something assigns
     * them.
     */
    public static double lat;
    public static double lng;
    /**
     * The six int codes here (101 to 103 and 81 to 83) are all different, so comparing against
     * them picks out exactly one.
     */
    public static final int LOCATION = 101;
    public static final int LOCATION2 = 102;
    public static final int LOCATION3 = 103;
    public static final int REQUEST_CODE_GALLERY = 81;
    public static final int REQUEST_CODE_TAKE_PICTURE = 82;
    public static final int REQUEST_PERMISSION_TAKE_PICTURE = 83;

    public static final String global = "global";
    public static final String businessGlobal = "business_global";
    public static final String classifiedGlobal = "classified_global";

    public static final String DEEP_LINK = "DEEP_LINK";

    public static final String GENDER = "GENDER";

    public static final String MIN_AGE = "MIN_AGE";
    public static final String MAX_AGE = "MAX_AGE";
    public static final String DISABLE_SIGNUP = "DISABLE_SIGNUP";

    public static final String BUSINESS_SEARCH = "BUSINESS_SEARCH";
    public static final String BUSINESS_COUNTRY = "BUSINESS_COUNTRY";
    public static final String BUSINESS_CATEGORY = "BUSINESS_CATEGORY";
    public static final String BUSINESS_GLOBAL = "BUSINESS_GLOBAL";
    public static final String DISCUSSION_SEARCH = "DISCUSSION_SEARCH";
    public static final String DISCUSSION_COUNTRY = "DISCUSSION_COUNTRY";
    public static final String DISCUSSION_CATEGORY = "DISCUSSION_CATEGORY";
    public static final String DISCUSSION_GLOBAL = "DISCUSSION_GLOBAL";
    public static final String BUSINESS_RELOAD = "BUSINESS_RELOAD";
    public static final String DISCUSSION_RELOAD = "DISCUSSION_RELOAD";
    public static final String CLASSIFIED_RELOAD = "CLASSIFIED_RELOAD";
    public static final String FRIEND_LIST_RELOAD = "FRIEND_LIST_RELOAD";
    /**
     * foodName and name both hold "name", chefId, foodId and _id all hold "_id", and foodImg and
     * chefImg both hold "image", so each group reads the same field.
     */
    public static final String  foodName = "name";
    public static final String chefId = "_id";
    public static final String foodImg = "image";
    public static final String foodId = "_id";
    public static final String chefImg = "image";
    /**
     * Last dialog built by showAlert; it is static so a later call can check whether that dialog
     * is still on screen.
     */
    public static  AlertDialog alert;

    //write code for check internet is ON or not
    public static boolean isConnectingToInternet(Context context) {
        // Returns true at the first network found in the CONNECTED state; a null service, a null
        // array or no connected entry all fall through to false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Passes no click listener, so the OK button only closes the dialog.
     */
    public static void showAlert(Context context, String head, String msg) {
        showAlert(context, head, msg, null);
    }

    /**
     * Returns at once while an earlier alert from this class is still showing, so a second message
     * in that window is dropped rather than queued. Because the dialog is not cancelable, back
     * presses and outside touches do not close it; only OK, placed in the negative slot, ends it
     * and runs ok if one was given.
     */
    public static void showAlert(Context context, String head, String msg, DialogInterface.OnClickListener ok) {
        if (alert != null && alert.isShowing()) {
            return;
        }
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.AppTheme_AlertDialog);


        builder1.setMessage(msg).setTitle(head).setCancelable(false).setNegativeButton("OK", ok);
        alert= builder1.create();
        alert.show();
        // getButton is called after show() because the dialog creates its buttons when shown and
        // would return null before that.
        alert.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }

    // Dialog box view
    public static Dialog dialogview(Context activity, int resourceId,int style) {
        // The caller must still call show() on the result. requestWindowFeature has to run before
        // setContentView, which otherwise throws.
        Dialog progressDialog = new Dialog(activity,style);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(resourceId);
        return progressDialog;
    }

}
