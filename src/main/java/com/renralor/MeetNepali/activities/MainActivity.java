/*
 * Runs the signed-in home screen: a toolbar, a side drawer and a bottom bar share one
 * NavController, and drawer choices go to a navigation destination, to another activity or to a
 * logout confirmation. On creation it may clear the local chat stores, asks the server for the
 * friend list, may offer a flexible Play update and marks the user online; stopping the activity
 * or confirming exit marks them offline. The logout and my_friends requests are JSON wrapped in a
 * "request" map, and their replies come back through onComplete, which tells them apart by request
 * code. The logout and exit dialogs both store themselves in the alertDialog field, so their Ok
 * handlers dismiss whichever one is showing.
 */
package com.renralor.MeetNepali.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.localDatabase.chat.ChatViewModel;
import com.renralor.MeetNepali.localDatabase.conversation.ConversationViewModel;
import com.renralor.MeetNepali.shared.LocationDialog;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.views.Constants;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActiivty implements WebCompleteTask, NavigationView.OnNavigationItemSelectedListener {

    private final static String TAG = "MainActivity";
    /**
     * Minimum clientVersionStalenessDays before a flexible update is started. An update known for
     * 1 day is not offered; one known for 2 or more days is.
     */
    private static final Integer DAYS_FOR_FLEXIBLE_UPDATE = 2;
    /**
     * Holds the most recently created dialog, logout or exit. Each Ok handler dismisses through
     * this field, so it must be assigned before the dialog is shown.
     */
    AlertDialog alertDialog = null;
    @BindView(R.id.title_header)
    TextView titleHeader;
    @BindView(R.id.notifications)
    TextView notifications;
    @BindView(R.id.chats)
    TextView chats;
    @BindView(R.id.headerId)
    AppBarLayout headerId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.my_profile)
    LinearLayout myProfile;
    @BindView(R.id.myLocation)
    LinearLayout myLocation;

    /**
     * Read by onBackPressed: when true, Back asks before exiting instead of doing the default back
     * action. This class only reads it.
     */
    public static boolean Home_Fragment = false;
    //region Name Declaration
    private final static int MY_REQUEST_CODE = 100690;
    ActionBarDrawerToggle toggle;
    private static MainActivity mainActivity;
    ImageView profileImage;
    TextView firstNameEdt;
    NavController navController;
    Pref pref;
    private ChatViewModel mChatViewModel;
    private ConversationViewModel mConversationViewModel;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The profile picture and name are looked up in drawer header 0, so that header must
        // contain these ids or the later setText and image loads would fail on null.
        View headerView = navView.getHeaderView(0);
        profileImage = headerView.findViewById(R.id.profile_pic_drawer);
        firstNameEdt = headerView.findViewById(R.id.drawerUsername);


        MyApplication.setIsDeepLink(false);
        // Also called from onStart, so it is reapplied each time the activity becomes visible
        // again.
        disableBackButton();

        // The view models are scoped to this activity and must exist before checkNewDb and
        // onComplete call deleteAll on them.
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mConversationViewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        chats.setVisibility(View.GONE);

        navController = Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
        NavigationUI.setupWithNavController(navView, navController);

        // This replaces the drawer listener that setupWithNavController installed, so drawer taps
        // go through onNavigationItemSelected while the bottom bar keeps the NavigationUI
        // handling.
        navView.setNavigationItemSelectedListener(this);

        // A null or empty stored country id starts a logout at once. logout only sends a request,
        // so the rest of onCreate still runs until the reply arrives in onComplete.
        if (MyApplication.getProfileCountryId() == null || MyApplication.getProfileCountryId().contentEquals("")) {
            logout(MyApplication.getUserID("userID"));
        }

        pref = new Pref(this);

        // checkNewDb needs the view models created above. The friend request is then sent, and its
        // reply is handled later in onComplete.
        checkNewDb();
        get_my_friends_list();
        changeImageDrawer();
        pref.set("FRIEND_LIST_RELOAD", false);


        // Creates instance of the manager.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Example: an available update with staleness 3 and FLEXIBLE allowed starts the
                // flow, while staleness 1 or null skips it. A failure to launch is only printed.
                if (appUpdateInfo.clientVersionStalenessDays() != null && appUpdateInfo.clientVersionStalenessDays() >= DAYS_FOR_FLEXIBLE_UPDATE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, MY_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }

        });


        AppConfig.updateUserOnlineStatus("online");

        setActionToolbar();

        // Same drawer as drawerLayout; closing it makes the screen open with the drawer shut.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);


        notifications.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, FriendRequestActivity.class).putExtra("activity", "mainactivity")));
        chats.setOnClickListener(v -> displayFindFriendFragment());
        myLocation.setOnClickListener(v -> showLocationDialog());
        // Builds a profile for the signed-in user. Integer.parseInt throws NumberFormatException
        // if the stored user id is empty or not numeric, for example after logout has cleared it
        // to "".
        myProfile.setOnClickListener(v -> {
            UserProfile userProfile = new UserProfile();
            userProfile.setUserId(Integer.parseInt(MyApplication.getUserID("userID")));
            userProfile.setName(MyApplication.getUserName("userName"));
            userProfile.setProfileImg(MyApplication.getProfileImage());
            startActivity(new Intent(MainActivity.this, ProfileActivity.class)
                    .putExtra("data", userProfile));
        });


        firstNameEdt.setText(MyApplication.getUserName("userName"));

    }

    /**
     * Wipes local chat and conversation data while the new-database flag stored through
     * MyApplication is false, then sets the flag so later launches skip the wipe.
     */
    private void checkNewDb() {
        if (!MyApplication.getFirebaseNewDatabase()) {
            mChatViewModel.deleteAll();
            mConversationViewModel.deleteAll();
            MyApplication.setFirebaseNewDatabase(true);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        disableBackButton();
    }


    /**
     * Loads the rounded image only when a stored path exists. It runs on create and each time the
     * drawer opens, so a changed picture appears on the next open.
     */
    public void changeImageDrawer() {
        if (!MyApplication.getProfileImage().contentEquals("")) {
            Utils.loadImageRound(MainActivity.this, profileImage, MyApplication.getProfileImage());
        }
    }

    private void showLocationDialog() {
        new LocationDialog(MainActivity.this).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission is checked again rather than read from grantResults. Any other code shows the
        // same denial toast and then goes to the superclass.
        switch (requestCode) {
            case Constants.REQUEST_CODE_GALLERY: {
                if (Helper.hasGalleryPermission(MainActivity.this)) {
                    openGallery();
                } else {
                    Toast.makeText(MainActivity.this, "Permission Denied please goto settings and allow gallery and camera permission", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case Constants.REQUEST_PERMISSION_TAKE_PICTURE: {
                if (Helper.hasCameraPermission(MainActivity.this)) {
                    clickPhoto();
                } else {
                    Toast.makeText(MainActivity.this, "Permission Denied please goto settings and allow gallery and camera permission", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                Toast.makeText(MainActivity.this, "Permission Denied please goto settings and allow gallery and camera permission", Toast.LENGTH_LONG).show();
                // Gives the superclass a chance to handle request codes this activity does not
                // own.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    //region onResume
    @Override
    public void onResume() {
        super.onResume();

        // A signed-out user is sent to LoginActivity. The lines below still run on this instance
        // before finish takes effect.
        if (!MyApplication.getUserLoginStatus(getApplicationContext())) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }

        firstNameEdt.setText(MyApplication.getUserName("userName"));

        AppConfig.updateUserOnlineStatus("online");
        // The title is reset to "Home" on every resume, whatever destination is showing.
        setTitleOnAction("Home");

    }
    //endregion

    //region Toolbar
    private void setActionToolbar() {
        setSupportActionBar(toolbar);
        setTitleOnAction(getResources().getString(R.string.app_name));
        // The toggle links the toolbar's drawer icon to the drawer and refreshes the profile image
        // whenever the drawer opens.
        toggle = new ActionBarDrawerToggle(
                this, drawerLayout, /* DrawerLayout object */
                toolbar,
                R.string.navigation_drawer_open, /* "Open Navigation" drawer string resource */
                R.string.navigation_drawer_close /* "Close Navigation" drawer string resource */
        ) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                changeImageDrawer();
            }
        };

        drawerLayout.addDrawerListener(toggle);

        // Synced after the listener is added so the icon matches the drawer's current open or
        // closed state.
        toggle.syncState();

    }
    //endregion

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Most items navigate to the destination with the same id, the profile item starts an
        // activity and logout asks first. An unmatched id does nothing, but the drawer still
        // closes and the selection is accepted by returning true.
        switch (item.getItemId()) {
            case R.id.businessFragment:
                loadFragment(R.id.businessFragment);
                break;
            case R.id.chatContainerFragment:
                loadFragment(R.id.chatContainerFragment);
                break;
            case R.id.classifiedFragment:
                loadFragment(R.id.classifiedFragment);
                break;
            case R.id.dashBoardFragment:
                loadFragment(R.id.dashBoardFragment);
                break;
            case R.id.discussionFragment:
                loadFragment(R.id.discussionFragment);
                break;
            case R.id.eventFragment:
                loadFragment(R.id.eventFragment);
                break;
            case R.id.feedbackActivity:
                loadFragment(R.id.feedbackActivity);
                break;
            case R.id.friendsNew:
                loadFragment(R.id.friendsNew);
                break;
            case R.id.fragmentUpdateProfile:
                startActivity(new Intent(this, UpdateProfileActivity.class));
                break;
            case R.id.logout:
                showAlertDialog(MainActivity.this, getResources().getString(R.string.logout_warning), "Alert");
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    //region Fragment

    private void loadFragment(int id) {
        // Navigates to the given destination on the NavController's back stack. NavController
        // throws IllegalArgumentException for an id its graph cannot reach.
        navController.navigate(id);
    }

    public void displayFindFriendFragment() {
        loadFragment(R.id.friendsNew);
    }

    //endregion

    //region logout method
    public AlertDialog showAlertDialog(final Context context, String msg, String title) {
        // Ok dismisses the dialog through the field and then logs out. Cancel has no listener and
        // only closes the dialog. The dialog is returned as well as stored.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton("Ok", (dialog, which) -> {
            alertDialog.dismiss();
            logout(MyApplication.getUserID("userID"));
        });
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        return alertDialog;
    }
    //endregion

    private void logout(String userid) {
        // Body: {"method":"api_logout","data":{"user_id":<id>}}. Any JSON error is ignored, and
        // whatever was built is sent.
        JSONObject json = new JSONObject();
        try {

            json.put("method", "api_logout");
            JSONObject data = new JSONObject();
            data.put("user_id", userid);
            json.put("data", data);


        } catch (Exception ignored) {

        }

        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("request", json.toString());
        // The reply comes to onComplete tagged CODE_LogOut.
        new WebTask(MainActivity.this, WebUrls.getApiUrl(), mapData, this, RequestCode.CODE_LogOut, 1);
    }

    //region Web Service call backs and view methods
    @Override
    public void onComplete(String result, int taskcode) {
        Log.d("response Main", String.valueOf(result));
        // Only a non-null reply clears local messages, the stored profile, token, ids and login
        // flag. It then opens LoginActivity with CLEAR_TOP, finishes and marks the user offline. A
        // null result leaves the user signed in.
        if (taskcode == RequestCode.CODE_LogOut && result != null) {

            // delete all locally stored messages
            mChatViewModel.deleteAll();
            mConversationViewModel.deleteAll();

            MyApplication.setProfileCityId("");
            MyApplication.setProfileCityName("");
            MyApplication.setProfileCountryId("");
            MyApplication.setProfileCurrency("");
            MyApplication.setProfileCountryName("");
            MyApplication.setProfileRegionId("");
            MyApplication.setProfileRegionName("");
            MyApplication.saveAuthToken("api_token", "");
            MyApplication.setUserID("userID", "");
            MyApplication.setFirebaseID("FirebaseId", "");
            MyApplication.setUserLoginStatus(MainActivity.this, false);

            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            AppConfig.updateUserOnlineStatus("offline");
        }
        if (taskcode == RequestCode.CODE_Myfriend && result != null) {
            try {
                JSONObject responseJson = new JSONObject(result);

                // getString followed by parsing accepts "data" either as a nested object or as a
                // string holding JSON, since getString returns an object's text.
                JSONObject data = new JSONObject(responseJson.getString("data"));

                // A JSONException skips setUserFriends, so the stored list keeps its previous value.
                MyApplication.setUserFriends(new Gson().toJson(friends(data.getJSONArray("friend_already"))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: " + Home_Fragment);
        // On the home screen Back asks for confirmation. Ok marks the user offline, runs the
        // default back action and finishes; Cancel stays.
        if (Home_Fragment) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
            alertDialogBuilder.setTitle("Want to Exit the App?");
            alertDialogBuilder.setMessage(getResources().getString(R.string.exit_app));
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    onExitRun();
                    MainActivity.super.onBackPressed();
                    finish();
                }
            });
            alertDialogBuilder.setNegativeButton("Cancel", null);
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called from onStop as well as on exit, so every trip to the background marks the user
     * offline and onResume marks them online again.
     */
    public void onExitRun() {
        Log.d(TAG, "onExitRun: EXIT");
        AppConfig.updateUserOnlineStatus("offline");
    }

    //endregion

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        onExitRun();
    }

    /** The friends of a my_friends reply's friend_already, as the friends list caches them. */
    public static ArrayList<Bindcontract> friends(JSONArray friendAlready) throws JSONException {
        ArrayList<Bindcontract> friendList = new ArrayList<>();
        // Example: {"friend_id":7,"Id":12,"profile_img":"a.jpg","first_name":"A","email":"e"}
        // gives friendid and fromId "7", otherid "12", profileImg baseUrlImage()+"a.jpg" and
        // chattype "single". A missing key throws, which aborts the whole list, not just that
        // entry.
        for (int i = 0; i < friendAlready.length(); i++) {
            Bindcontract item = new Bindcontract();
            JSONObject singleObject = friendAlready.getJSONObject(i);
            item.setFriendid("" + singleObject.getInt("friend_id"));
            // will be used to add profile image

            item.setProfileImg(WebUrls.baseUrlImage() + singleObject.getString("profile_img"));
            item.setName(singleObject.getString("first_name"));
            item.setEmail(singleObject.getString("email"));
            item.setFromId("" + singleObject.getInt("friend_id"));
            item.setOtherid("" + singleObject.getInt("Id"));
            item.setChattype("single");
            friendList.add(item);
        }
        return friendList;
    }

    /**
     * Body: {"method":"my_friends","Authorization":"Bearer"+token,"data":{"user_id":<id>}}. A JSON
     * error is only logged, and the request is sent anyway.
     */
    private void get_my_friends_list() {
        Log.d(TAG, "274 - Calling Api");
        JSONObject json = new JSONObject();


        try {
            json.put("method", "my_friends");
            json.put("Authorization", "Bearer" + MyApplication.getAuthToken("api_token"));

            JSONObject data = new JSONObject();
            data.put("user_id", MyApplication.getUserID("userID"));
            json.put("data", data);

        } catch (Exception ex) {
            Log.d(TAG, "285 - Exception Calling API");
        }

        HashMap mapData = new HashMap<>();
        mapData.put("request", json.toString());
        // The reply comes to onComplete tagged CODE_Myfriend and replaces the friends stored
        // through MyApplication.
        new WebTask(MainActivity.this, WebUrls.getApiUrl(), mapData, this, RequestCode.CODE_Myfriend, 1);
    }

}
