/*
 * Shows the animated logo and, after a short delay, sends the user on to another screen.
 * Logged-out users go to login. Logged-in users go to the main screen or, when opened from a push
 * notification that carries click_action, to the screen its notification_type names. Each start
 * clears the stored location choices and all shown notifications. A logged-in user with no
 * api_token also triggers a logout request, and its reply in onComplete marks the user logged out,
 * opens login and sets the online status to offline.
 */
package com.renralor.MeetNepali.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.HashMap;

import org.json.JSONObject;

public class SplashActivity extends Activity implements WebCompleteTask {
    public static final String TAG = "Splash Activity";
    ImageView imageView;
    Animation imageAnimation;
    Pref pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        imageAnimation = AnimationUtils.loadAnimation(this, R.anim.image_animation);
        imageView = findViewById(R.id.logo);
        imageView.setAnimation(imageAnimation);
        pref=new Pref(this);
        // The six stored location keys are reset to empty on every launch.
        pref.set("country","");
        pref.set("region","");
        pref.set("city","");
        pref.set("country_id","");
        pref.set("region_id","");
        pref.set("city_id","");
        // The flag is false until it is set below, so the first launch waits 2000 ms and later
        // launches wait 200 ms.
        boolean isFirstRun=pref.getBoolean("firstRun");
        int delay=0;
        Log.d(TAG, "onCreate: "+isFirstRun);
        if (!isFirstRun)
            delay=2000;
        else
            delay=200;
        if (!isFirstRun){
            // The first launch forces the logged-out state, so login is shown whatever status was
            // stored.
            MyApplication.setUserLoginStatus(this, false);
            pref.set("firstRun",true);
        }
        Log.d("Splash Delay", ""+delay);

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app is showing, including the one that opened it.
        nm.cancelAll();

        if(getIntent().getExtras()!=null){
            Log.d("SPLASH", "datafromnotification"+ getIntent().getExtras().getString("title")+" "+getIntent().getExtras().getString("userid")+" "+getIntent().getExtras().getString("click_action"));
        }
            // Routing runs on the main thread after the delay, and each branch finishes this
            // screen once the next one is started.
            new Handler().postDelayed(() -> {

                Log.d("SplashScreen", "run: " + MyApplication.getUserLoginStatus(getApplicationContext()));
                if (MyApplication.getUserLoginStatus(getApplicationContext())) {

                    Log.d("SplashScreen", "run: " + MyApplication.getUserData("api_token"));
                    // An empty token starts the logout request, but routing below still goes
                    // ahead, so the reply can later take over and open login.
                    if (MyApplication.getUserData("api_token").isEmpty()) {
                        logout(MyApplication.getUserID("userID"));
                    }
                    // The launch is treated as a deep link only when the extras carry
                    // click_action.
                    if (getIntent().getExtras() != null && getIntent().getExtras().getString("click_action") != null) {
                        MyApplication.setIsDeepLink(true);
                        String notificationType = getIntent().getExtras().getString("notification_type");
                        Log.d("PUSH", "Notification Type:" + notificationType);
                        if (notificationType.compareToIgnoreCase("friendRequest") == 0) {
                            UserProfile userData = new UserProfile();
                            // The userid extra is parsed as an integer and opens that user's
                            // profile.
                            userData.setUserId(Integer.parseInt(getIntent().getExtras().getString("userid")));
                            startActivity(new Intent(this, ProfileActivity.class)
                                    .putExtra("data", userData)
                                    .putExtra("deepLink", true));
                            finish();
                        } else if (notificationType.compareToIgnoreCase("chat") == 0) {
                            Log.d("PUSH", "Inside Chat");
                            Bundle chatBundle = getIntent().getExtras();
                            Bindcontract bindcontract = new Bindcontract();

                            bindcontract.setFriendid(chatBundle.getString("userid"));

                            bindcontract.setChatkey(chatBundle.getString("userid"));
                            // A missing groupType defaults to "private" and a missing country_id
                            // defaults to "0".
                            String grpIsPrivate = chatBundle.getString("groupType") == null ? "private" : chatBundle.getString("groupType");
                            bindcontract.setGrpisPrivate(grpIsPrivate);
                            String countryID = chatBundle.getString("country_id") == null ? "0" : chatBundle.getString("country_id");
                            bindcontract.setCountryId(countryID);

                            bindcontract.setName(chatBundle.getString("title"));
                            bindcontract.setFromId(chatBundle.getString("userid"));
                            bindcontract.setProfileImg(chatBundle.getString("profilePicture"));

                            // Only a group_id starting with "grp_" marks a group chat; grp_date is
                            // optional and must parse as an integer when present.
                            if (chatBundle.getString("group_id") != null &&
                                    chatBundle.getString("group_id").startsWith("grp_")) {
                                bindcontract.setChattype("grp");
                                if (chatBundle.getString("grp_date") != null){
                                    bindcontract.setGrpcreateddate(Integer.parseInt(chatBundle.getString("grp_date")));
                                }
                            } else {
                                bindcontract.setChattype("single");
                            }
                            Intent startIntent = new Intent(this, ChatScreenActivity.class);
                            startIntent.putExtra("data", bindcontract);
                            startIntent.putExtra("deepLink", true);
                            startIntent.putExtra("activity","splashactivity");
                            startActivity(startIntent);
                            finish();
                        } else if (notificationType.equalsIgnoreCase("post")) {
                            // notify_module picks the list screen (any other or none opens the
                            // main screen), and item_id must parse as an integer.
                            Intent listActivityIntent=new Intent(this, MainActivity.class);
                            if ("discussion".equals(getIntent().getStringExtra("notify_module")))
                                listActivityIntent= new Intent(this, DiscussionActivity.class);
                            else if ("business".equals(getIntent().getStringExtra("notify_module")))
                                listActivityIntent= new Intent(this, BusinessActivity.class);
                            else if ("classifieds".equals(getIntent().getStringExtra("notify_module")))
                                listActivityIntent= new Intent(this, ClassifiedActivity.class);
                            listActivityIntent.putExtra("deepLink", true);
                            listActivityIntent.putExtra("id",Integer.parseInt(getIntent().getStringExtra("item_id")));
                            startActivity(listActivityIntent);
                            finish();
                        }else {
                            Intent i = new Intent(this, MainActivity.class);
                            // NEW_TASK with CLEAR_TOP starts the main screen at the root of the
                            // back stack.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }
                    } else {
                        MyApplication.setIsDeepLink(false);
                        Intent i = new Intent(this, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }
                } else {
                    MyApplication.setIsDeepLink(false);
                    Intent i = new Intent(this, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();

                }
            }, delay);

    }

    /**
     * Sends api_logout with the user id as a JSON string in the "request" form field.
     */
    private void logout(String userID) {


        // Builds {"method":"api_logout","data":{"user_id":...}} before it is sent as text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "api_logout");

            JSONObject data = new JSONObject();
            data.put("user_id", userID);
            jsonObject.put("data", data);
        } catch (Exception e) {
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("request", jsonObject.toString());
        // The reply comes back to onComplete with CODE_LogOut.
        new WebTask(this, WebUrls.getApiUrl(), map, this, RequestCode.CODE_LogOut, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onComplete(String result, int taskcode) {
        Log.d("response ", result);
        // Only a non-null reply to the logout request acts; other codes and null results are only
        // logged.
        if (taskcode == RequestCode.CODE_LogOut && result != null) {
            MyApplication.setUserLoginStatus(this, false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            AppConfig.updateUserOnlineStatus("offline");
        }
    }
}
