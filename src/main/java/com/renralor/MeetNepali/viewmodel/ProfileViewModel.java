/*
 * Loads one user's profile and drives friend actions for a profile screen, exposing the results as
 * LiveData. init must run first: it takes the ProfileRepository instance, asks for the profile and
 * resets the flags. The api methods then pass calls to the repository with this object as the
 * listener. Replies handed to onComplete are parsed as JSON and either fill a UserProfile or turn
 * one boolean flag true, chosen by task code; after an accept, the friends list is requested again
 * and stored when the CODE_Myfriend reply arrives. Within this class, only init sets the flags
 * back to false.
 */
package com.renralor.MeetNepali.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.repository.ProfileRepository;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileViewModel extends ViewModel implements WebCompleteTask {
    private static final String TAG = "ProfileViewModel";
    private MutableLiveData<UserProfile> userProfile = new MutableLiveData<>();
    private MutableLiveData<String> from = new MutableLiveData<>();
    private MutableLiveData<Boolean> friendAdded = new MutableLiveData<>();
    private MutableLiveData<Boolean> friendDeleted = new MutableLiveData<>();
    private MutableLiveData<Boolean> cancelFriend = new MutableLiveData<>();
    private MutableLiveData<Boolean> friendAcceptReject = new MutableLiveData<>();
    /**
     * Null until init runs, so an api method called earlier throws NullPointerException.
     */
    private ProfileRepository profileRepository;
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * An empty string after init means no error, and onComplete writes the server message or a
     * fixed fallback when a reply fails.
     */
    private MutableLiveData<String> errorString = new MutableLiveData<>();

    public LiveData<String> getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString.setValue(errorString);
    }

    public LiveData<Boolean> getFriendAdded() {
        return friendAdded;
    }

    public void setFriendAdded(boolean friendAdded) {
        this.friendAdded.setValue(friendAdded);
    }

    public LiveData<Boolean> getFriendAcceptReject() {
        return friendAcceptReject;
    }

    public void setFriendAcceptReject(boolean friendAcceptReject) {
        this.friendAcceptReject.setValue(friendAcceptReject);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading.setValue(loading);
    }

    public LiveData<Boolean> getCancelFriend() {
        return cancelFriend;
    }

    public void setCancelFriend(boolean cancelFriend) {
        this.cancelFriend.setValue(cancelFriend);
    }

    public LiveData<Boolean> getFriendDeleted() {
        return friendDeleted;
    }

    public void setFriendDeleted(boolean friendDeleted) {
        this.friendDeleted.setValue(friendDeleted);
    }

    public LiveData<UserProfile> getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile.setValue(userProfile);
    }

    /**
     * loading is set true here, and only a successful profile reply sets it false; a failed reply
     * leaves it true and fills errorString instead.
     */
    public void init(Context context, int userId, String from) {

        Log.d(TAG, "init: ");
        profileRepository = ProfileRepository.getInstance(context);
        profileRepository.getUserProfileData(userId,this);
        setFrom(from);
        setLoading(true);
        setFriendAdded(false);
        setFriendDeleted(false);
        setCancelFriend(false);
        setFriendAcceptReject(false);
        setErrorString("");
    }

    public LiveData<String> getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from.setValue(from);
    }

    /**
     * Like the other api methods below, this passes the call straight to the repository with this
     * object as the listener, so the outcome arrives only through onComplete.
     */
    public void apiFriendAcceptReject(String userId, boolean accept) {

        profileRepository.apiFriendAcceptReject(userId, accept,this);
    }

    public void apiDeleteFriend(String userId, String type) {

        profileRepository.apiDeleteFriend(userId, type,this);
    }
    public void apiFriendRequest(String userId,  String method) {

        profileRepository.apiFriendRequest(userId, method,this);
    }
    public void apiManageFriendRequest(String userId, String method) {

        profileRepository.apiManageFriendRequest(userId, method,this);
    }

    /**
     * Replies are routed by task code only when "status" is "success". Any other status puts the
     * server "message", or a fixed fallback, into errorString. A parse failure puts the same
     * fallback there.
     */
    @Override
    public void onComplete(String result, int taskcode) {
        Log.d(TAG, "onComplete: "+result );
        try {
            // A reply that is not a JSON object, or that lacks "status", throws JSONException and
            // ends in the catch below.
            JSONObject jsonObject = new JSONObject(result);

            String status = jsonObject.get("status").toString();

            // Only the exact string "success" counts, because contentEquals is case-sensitive.
            if (status.contentEquals("success")) {

                // CODE_AddFriend sits in a separate if, but the codes are distinct, so at most one
                // branch runs.
                if (taskcode == RequestCode.CODE_FRIEND_REQUEST_ACTION) {
                        // A CODE_FRIEND_REQUEST_ACTION reply sets cancelFriend, while the separate
                        // CODE_AddFriend test below sets friendAdded.
                        setCancelFriend(true);
                }else if(taskcode == RequestCode.Code_deleteFriend){ // friend removed

                    setFriendDeleted(true);

                }else if (taskcode == RequestCode.CODE_GET_PROFILE_DETAILS) {

                    UserProfile profile=new UserProfile();

                    // "data" is read as a string and parsed again, so it must hold a JSON object's
                    // text.
                    JSONObject aryItem = new JSONObject(jsonObject.getString("data"));

                    // A null or missing id becomes 0, and a non-numeric one throws and goes to the
                    // catch.
                    profile.setUserId(aryItem.isNull("id") ?  0: aryItem.getInt("id"));

                    profile.setIntro(aryItem.isNull("intro") ? "" : aryItem.getString("intro"));

                    profile.setName(aryItem.isNull("first_name") ? "" : aryItem.getString("first_name"));

                    profile.setProfileImg(aryItem.isNull("profile_img") ? "" : aryItem.getString("profile_img"));

                    // The city falls back to "" when absent, but region, country and profession
                    // below are set only when present, so they keep whatever a new UserProfile
                    // holds.
                    if (!aryItem.isNull("user_city")) {

                        JSONObject aryCity = aryItem.getJSONObject("user_city");
                        profile.setCityName(aryCity.isNull("cityName") ? "" : aryCity.getString("cityName"));


                    }else {
                        profile.setCityName("");
                    }
                    if (!aryItem.isNull("user_region")) {

                        JSONObject aryRegion = aryItem.getJSONObject("user_region");
                        profile.setRegionName(aryRegion.isNull("region") ? "" : aryRegion.getString("region"));

                    }
                    if (!aryItem.isNull("user_country")) {

                        JSONObject aryCountry = aryItem.getJSONObject("user_country");
                        profile.setCountryName(aryCountry.isNull("countryName") ? "" : aryCountry.getString("countryName"));

                    }
                    if (!aryItem.isNull("user_profession")) {

                        JSONObject profession = aryItem.getJSONObject("user_profession");
                        profile.setProfession(profession.isNull("profession")? "" : profession.getString("profession"));

                    }
                    // These three fields are stored as ints only when present. For example,
                    // "is_friend": 1 sets 1, while a missing key leaves the field untouched.
                    if (!aryItem.isNull("is_friend")) {
                        profile.setIsFriend(aryItem.getInt("is_friend"));
                    }
                    if (!aryItem.isNull("request_received")) {
                        profile.setRequestReceived(aryItem.getInt("request_received"));

                    }
                    if (!aryItem.isNull("request_sent")) {
                        profile.setRequestSent(aryItem.getInt("request_sent"));

                    }

                    // The whole profile is posted once, after every field is filled, so observers
                    // never see a half-built one.
                    setUserProfile(profile);

                    setLoading(false);

                }else if (taskcode == RequestCode.CODE_AcceptFriend) {
                     setFriendAcceptReject(true);
                     // The cached friends then hold the new friendship id, which unfriend sends.
                     profileRepository.getMyFriends(this);
                    }else if (taskcode == RequestCode.CODE_Myfriend) {
                    // Takes the "friend_already" array from "data", turns it into friends through
                    // MainActivity.friends, and stores the result in MyApplication as a Gson JSON
                    // string.
                    MyApplication.setUserFriends(new Gson().toJson(MainActivity.friends(
                            new JSONObject(jsonObject.getString("data")).getJSONArray("friend_already"))));
                }
                if (taskcode == RequestCode.CODE_AddFriend) {

                        setFriendAdded(true);

                }
            }
            else {
                // Any status other than "success" lands here and sets no flag, so observers of the
                // flags see no change.
                setErrorString( jsonObject.isNull("message") ? "Something Went Wrong!!": jsonObject.getString("message"));
                Log.d("TAG", "Something Went Wrong!!:: Unidentified Callback: ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This is the same fallback used when the message is missing, so the screen cannot
            // tell a parse failure from an unexplained server error.
            setErrorString("Something Went Wrong!!");
        }
    }

}
