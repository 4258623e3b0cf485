/*
 * Shows the user's friends, read from the list MyApplication keeps, in a vertical RecyclerView
 * with a count header, an empty view and a name-prefix search. onViewCreated attaches the search
 * watcher and calls initView, which sets up the list and does the first load. onResume and
 * swipe-to-refresh reload it through refreshList. Each load replaces feedsListall, and setList
 * builds a new adapter over it. Typing calls filter, which shows only names starting with the
 * typed text; clearing the box reloads the full list. onComplete can also fill feedsListall from a
 * "friend_already" array in a server reply.
 */
package com.renralor.MeetNepali.fragments;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.renralor.MeetNepali.adpter.FriendListAdapter;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.FragmentMyfriendsBinding;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendList extends BaseFragment implements WebCompleteTask {
    /**
     * refreshList clears this adapter before reloading. setList replaces it on each load that
     * finds friends.
     */
    FriendListAdapter adapterall;
    /**
     * feedsListall holds the full stored list and filteredList the search matches, so filtering
     * never shrinks the full list.
     */
    ArrayList<Bindcontract> feedsListall = new ArrayList<>();
    ArrayList<Bindcontract> filteredList = new ArrayList<>();

    public static String TAG = "FriendList";
    public static final int reqFilter = 102;
    Activity mActivity;
    /**
     * Gap under each row, in pixels, used by VerticalSpaceItemDecoration.
     */
    private static final int VERTICAL_ITEM_SPACE = 5;
    RequestQueue queue;
    boolean visible = false;
    boolean isRefreshing = false;
    private FragmentMyfriendsBinding binding;


    /**
     * The bundle becomes the fragment's arguments.
     */
    public static FriendList getInstance(Bundle bundle) {
        FriendList fragment = new FriendList();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.hideSoftKeyBoard(getActivity());
    }

    @Override

    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyfriendsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableBackButton();
        binding.search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so each keystroke filters the list again
                // from feedsListall.
                String text = binding.search.getText().toString().toLowerCase(Locale.getDefault());
                filter(text);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        // Runs after the watcher is attached, and does the first load of the list.
        initView(view);
    }

    protected void initView(final View root) {

        // The RecyclerView's own size does not depend on its rows, so changes to the adapter's
        // contents need no relayout of the view itself.
        binding.recycleView.setHasFixedSize(true);
        LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
        llManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycleView.setLayoutManager(llManager);
        binding.recycleView.addItemDecoration(new VerticalSpaceItemDecoration(VERTICAL_ITEM_SPACE));
        get_my_friends_list();
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshList);
    }

    /**
     * The adapter exists only after a load that found friends, so the null check lets the first
     * refresh of an empty list go straight to the reload.
     */
    public void refreshList() {
        isRefreshing = true;
        if (adapterall != null)
            adapterall.clearList();
        get_my_friends_list();
    }

    @Override
    public void onStart() {
        super.onStart();
        isRefreshing = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Runs each time the screen comes back, so friends stored while the user was away appear.
        // On first start this is a second load, following the one in initView.
        refreshList();

    }

    /**
     * Takes the stored list as the new feedsListall, redraws it, and stops the pull-to-refresh
     * spinner if a pull started this load.
     */
    private void get_my_friends_list() {
        // friends are read from the locally stored list
        feedsListall = MyApplication.getUserFriends();
        setList();
        if (binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onComplete(String result, int serviceCode) {
        Log.d("response", result);

        try {
            JSONObject response = null;
            JSONArray jolist = null;
            JSONObject data = null;
            Log.d(TAG, "Hmm");
            Log.e("response", result);
            switch (serviceCode) {
                case RequestCode.CODE_Myfriend:
                    try {
                        response = new JSONObject(result);
                        // "data" arrives as a string holding JSON, so it is read with getString
                        // and parsed again.
                        data = new JSONObject(response.getString("data"));
                        jolist = data.getJSONArray("friend_already");
                        // For three entries the header reads "Total: 3 friends"; setList writes
                        // the same text again.
                        binding.ttle.setText("Total: " + jolist.length() + " friends");
                        // Cleared first so that a repeated reply replaces the entries instead of
                        // adding them twice.
                        feedsListall.clear();


                        for (int i = 0; i < jolist.length(); i++) {

                            Bindcontract conApp = new Bindcontract();
                            JSONObject jsonObject = jolist.getJSONObject(i);
                            // friend_id fills the chat key, friend id and from id, and "Id" fills
                            // the other id. Each int becomes a string, so 42 becomes "42".
                            conApp.setChatkey("" + jsonObject.getInt("friend_id"));
                            conApp.setFriendid("" + jsonObject.getInt("friend_id"));

                            // The server's image path is appended to the base image URL.
                            conApp.setProfileImg(WebUrls.baseUrlImage()+jsonObject.getString("profile_img"));
                            conApp.setName(jsonObject.getString("first_name"));
                            conApp.setEmail(jsonObject.getString("email"));
                            conApp.setFromId("" + jsonObject.getInt("friend_id"));
                            conApp.setOtherid("" + jsonObject.getInt("Id"));
                            conApp.setChattype("single");
                            feedsListall.add(conApp);
                            binding.emptyView.setVisibility(View.GONE);
                        }

                        setList();


                    } catch (JSONException e) {
                        // A missing key or wrong type stops the loop. Entries added before it stay
                        // in feedsListall, and setList is not called.
                        e.printStackTrace();
                    }
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
            // Stops the spinner if anything outside the JSON parsing throws.
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Writes the count header, then shows either the empty view or a new adapter over feedsListall
     * itself. When the list is empty, the current adapter is left as it is.
     */
    public void setList() {

        System.out.println("service list" + feedsListall.size());
        binding.ttle.setText("Total: " + feedsListall.size() + " friends");


        if (feedsListall.size() == 0)
            binding.emptyView.setVisibility(View.VISIBLE);
        else {
            binding.emptyView.setVisibility(View.GONE);
            adapterall = new FriendListAdapter(getActivity(), feedsListall);
            binding.recycleView.setAdapter(adapterall);
        }

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes menu items added by the activity or other fragments before the parent class
        // runs.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }



    /**
     * Sets only a bottom offset on each row; with VERTICAL_ITEM_SPACE of 5, each row gets a
     * 5-pixel gap below it.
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

    /**
     * Matching ignores case under the default locale and checks only the start of the name. For
     * example, "ra" matches "Ravi" and "RAJ" but not "Arun".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Empty text restores the full list by reloading it from storage, not by reusing
        // filteredList.
        if (charText.length() == 0) {
            if (feedsListall.size() == 0)
                binding.emptyView.setVisibility(View.VISIBLE);
            else {
                get_my_friends_list();
                binding.emptyView.setVisibility(View.GONE);

            }
        } else {
            filteredList.clear();
            for (Bindcontract wp : feedsListall) {
                if (wp.getName().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    // Each match is copied with its chat key, friend id, image, name, email and
                    // from id. The other id and chat type are not copied.
                    Bindcontract conApp = new Bindcontract();
                    conApp.setChatkey(wp.getFriendid());
                    conApp.setFriendid(wp.getFriendid());
                    conApp.setProfileImg(wp.getProfileImg());
                    conApp.setName(wp.getName());
                    conApp.setEmail(wp.getEmail());
                    conApp.setFromId(wp.getFromid());
                    filteredList.add(conApp);
                }
                binding.emptyView.setVisibility(View.GONE);
                // This runs for every checked item. If feedsListall is empty, the loop never runs,
                // and the list and empty view keep their state.
                binding.recycleView.setAdapter(new FriendListAdapter(getActivity(), filteredList));
                new FriendListAdapter(getActivity(), filteredList).notifyDataSetChanged();
            }
        }
    }
}
