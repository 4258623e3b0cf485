/*
 * Requests the user's friend data from the server and splits the reply into three arrays. Accepted
 * friends are saved as JSON for later reads. Sent requests are parsed and then dropped. Received
 * requests are drawn in the list. onViewCreated creates Pref, sets up the list with the search box
 * hidden, and sends the first request; each pull to refresh sends another. The reply reaches
 * onComplete, which reuses friendList for each array in turn. getFriendRequests then copies what
 * is left into feedsListall, and setList draws it.
 */
package com.renralor.MeetNepali.fragments;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renralor.MeetNepali.adpter.FriendRequestListAdapter;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.FragmentFriendrequestBinding;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the "my_friends" data from the server and saves the accepted friends for FriendList to
 * read. feedsListall shows the received requests.
 */
public class FriendRequestList extends BaseFragment implements WebCompleteTask {

    FriendRequestListAdapter adapterall;
    ArrayList<Bindcontract> feedsListall = new ArrayList<>();
    /**
     * Scratch list shared by the three parsing loops in onComplete; after a full parse it holds
     * the received requests.
     */
    ArrayList<Bindcontract> friendList = new ArrayList<>();

    /**
     * Each reply adds one id per accepted friend to the ids left by earlier replies.
     */
    ArrayList<String> friendIdList = new ArrayList<>();

    public static String TAG = "Udo";
    public static final int reqFilter = 102;
    Activity mActivity;


    String url, urlAllJob = "";
    private Pref pref;
    private FragmentFriendrequestBinding binding;


    public static FriendRequestList getInstance(Bundle bundle) {
        FriendRequestList fragment = new FriendRequestList();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override

    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFriendrequestBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableBackButton();
        // Pref is created before initView and the first request.
        pref = new Pref(getContext());
        initView(view);


        // Sent only after the binding and listeners exist, because onComplete writes to the
        // binding.
        callapiAll();

    }

    protected void initView(final View root) {

        binding.search.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.d(TAG, "onRefresh: ");
            // The spinner is switched off as soon as the request is handed to WebTask, not when
            // the reply comes back.
            callapiAll();
            binding.swipeRefreshLayout.setRefreshing(false);
        });


        binding.recycleView.setHasFixedSize(true);
        LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
        llManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycleView.setLayoutManager(llManager);

    }


    /**
     * Copies the entries rather than holding friendList itself, so later clears of friendList do
     * not empty the shown list.
     */
    private void getFriendRequests() {
        feedsListall.clear();
        feedsListall.addAll(friendList);
        setList();
    }

    /**
     * Builds {"method":"my_friends","data":{"user_id":…}} and sends it as the "request" form
     * field. It is tagged RequestCode.CODE_Myfriend so that onComplete routes the reply to its one
     * case.
     */
    private void callapiAll() {
        JSONObject input = new JSONObject();
        try {
            input.put("method", "my_friends");

            JSONObject dataObj = new JSONObject();
            dataObj.put("user_id", MyApplication.getUserID("userID"));
            Log.d("UserID", "UserID: " + MyApplication.getUserID("userID"));
            input.put("data", dataObj);

        } catch (Exception e) {
            // If a put throws, the request is still sent with whatever fields were already added.
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("request", input.toString());
        Log.w("Sam", " JSON: " + new Gson().toJson(map));
        new WebTask(getActivity(), WebUrls.getApiUrl(), map, this, RequestCode.CODE_Myfriend, 1);
    }

    @Override
    public void onComplete(String result, int serviceCode) {
        Log.d("response", result);
        // Stopped before parsing, so the spinner ends even if the reply cannot be parsed.
        binding.swipeRefreshLayout.setRefreshing(false);

        try {
            JSONObject response = null;
            JSONArray jolist = null;
            JSONObject joData = null;
            Log.e("response", result);
            switch (serviceCode) {
                case RequestCode.CODE_Myfriend:

                    try {
                        response = new JSONObject(result);
                        // "data" is a JSON string inside the reply, so it is parsed a second time.
                        joData = new JSONObject(response.getString("data"));
                        jolist = joData.getJSONArray("friend_already");
                        friendList.clear();
                        for (int i = 0; i < jolist.length(); i++) {

                            Bindcontract conApp = new Bindcontract();
                            JSONObject jsonObject = jolist.getJSONObject(i);
                            conApp.setFriendid(""+jsonObject.getInt("friend_id"));

                            // Only accepted friends get the base URL prefix; the request entries
                            // keep profile_img exactly as sent.
                            conApp.setProfileImg(WebUrls.baseUrlImage()+jsonObject.getString("profile_img"));

                            conApp.setName(jsonObject.getString("first_name"));
                            conApp.setEmail(jsonObject.getString("email"));
                            conApp.setFromId("" + jsonObject.getInt("friend_id"));
                            conApp.setOtherid("" + jsonObject.getInt("Id"));
                            conApp.setChattype("single");
                            friendList.add(conApp);

                            friendIdList.add("" + jsonObject.getInt("friend_id"));

                        }
                        // the accepted friends are stored for the friend list screen
                        // Saved before the request arrays are parsed, so a missing
                        // "friend_sentrequest" or "friend_recevied" key still leaves the accepted
                        // friends stored. The throw does skip getFriendRequests.
                        MyApplication.setUserFriends(new Gson().toJson(friendList));
                        // Cleared so that the saved friends do not mix with the sent requests
                        // parsed next.
                        friendList.clear();

                        jolist = joData.getJSONArray("friend_sentrequest");

                        for (int i = 0; i < jolist.length(); i++) {

                            Bindcontract conApp = new Bindcontract();
                            JSONObject jsonObject = jolist.getJSONObject(i);

                            conApp.setFriendid("" + jsonObject.getInt("friend_id"));
                            conApp.setName(jsonObject.getString("first_name"));
                            conApp.setEmail(jsonObject.getString("email"));
                            conApp.setProfileImg(jsonObject.getString("profile_img"));

                            friendList.add(conApp);

                        }
                        // Clearing here discards the sent requests, so only received requests
                        // reach getFriendRequests.
                        friendList.clear();
                        jolist = joData.getJSONArray("friend_recevied");

                        for (int i = 0; i < jolist.length(); i++) {

                            Bindcontract conApp = new Bindcontract();
                            JSONObject jsonObject = jolist.getJSONObject(i);

                            conApp.setFriendid("" + jsonObject.getInt("friend_id"));
                            conApp.setName(jsonObject.getString("first_name"));
                            conApp.setEmail(jsonObject.getString("email"));
                            conApp.setProfileImg(jsonObject.getString("profile_img"));

                            friendList.add(conApp);

                        }

                        // Runs only if all three arrays parsed; a throw skips it and leaves the
                        // shown list as it was.
                        getFriendRequests();

                    } catch (Exception e) {

                        // A missing key or wrong type lands here. Work done before the throw, such
                        // as the saved friends, is kept.
                        e.printStackTrace();
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }


                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * The empty view is null-checked before use. With zero requests, the previous adapter stays
     * attached.
     */
    public void setList() {

        System.out.println("service list" + feedsListall.size());

        if (feedsListall.size() == 0) {
            if (binding.emptyView != null)
                binding.emptyView.setVisibility(View.VISIBLE);
        }


        else {
            if (binding.emptyView != null)
                binding.emptyView.setVisibility(View.GONE);
            adapterall = new FriendRequestListAdapter(getActivity(), feedsListall);
            binding.recycleView.setAdapter(adapterall);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items other screens added to the menu before the parent class builds it.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sets only a bottom offset, the given height, under each row.
     */
    class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int mVerticalSpaceHeight;

        public VerticalSpaceItemDecoration(int mVerticalSpaceHeight) {
            this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = mVerticalSpaceHeight;
        }
    }


}
