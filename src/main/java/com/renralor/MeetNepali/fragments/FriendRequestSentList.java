/*
 * Shows the current user's sent friend requests as a vertical list with pull-to-refresh. When the
 * view is created, callapiAll posts a "my_friends" request through WebTask, which passes the reply
 * and its request code back to onComplete. onComplete reads three arrays from the reply's "data"
 * object, reusing the one friendList field for each of them. The accepted friends are saved
 * through MyApplication.setUserFriends before the list is cleared. Because friendList is cleared
 * before each later pass, only the sent-request entries are left when setList builds the adapter.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.renralor.MeetNepali.adpter.FriendRequestSentAdapter;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.FragmentChatRequestBinding;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestSentList  extends BaseFragment implements WebCompleteTask {

    private static final int VERTICAL_ITEM_SPACE = 5;
    public static  String TAG="Udo";
    /**
     * Factory that attaches the given bundle as arguments; nothing in this fragment reads them
     * back.
     */
    public static FriendRequestSentList getInstance(Bundle bundle) {
        FriendRequestSentList myFragment = new FriendRequestSentList();
        myFragment.setArguments(bundle);
        return myFragment;
    }
    /**
     * Replaced by a new adapter on every non-empty result instead of being updated in place.
     */
    FriendRequestSentAdapter adapterall;

    private FragmentChatRequestBinding binding;
    Activity mActivity;
    public static final int reqFilter=102;
      RequestQueue queue;

    /**
     * Working list reused by all three parsing passes in onComplete, so its contents after the
     * last pass are what setList shows.
     */
    ArrayList<Bindcontract> friendList =new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentChatRequestBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        disableBackButton();
    }

    /**
     * Hides the layout's search field, sets up a vertical list, starts the first load and then
     * routes pull-to-refresh to refreshList.
     */
    protected void initView(View view) {

        binding.search.setVisibility(View.GONE);
        // Lets RecyclerView skip re-measuring itself when the adapter's contents change.
        binding.recycleView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getActivity());
        linearLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(linearLayoutManagers);
        callapiAll();
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshList);
    }

    /**
     * Turns the spinner on itself so a direct call looks the same as a swipe; onComplete turns it
     * off again.
     */
    public void refreshList(){
        binding.swipeRefreshLayout.setRefreshing(true);
        // The adapter only exists once a non-empty list has been shown
        if (adapterall != null) {
            adapterall.clearList();
        }
        callapiAll();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Builds {"method":"my_friends","data":{"user_id":<id>}} and sends it as the single form field
     * "request". The progress bar shown here is hidden only after a successful parse.
     */
    private void callapiAll() {
        binding.progressBar.setVisibility(View.VISIBLE);
        JSONObject jobj = new JSONObject();
        JSONObject dataObject;
        try {
            jobj.put("method","my_friends");
            dataObject = new JSONObject();
            dataObject.put("user_id",MyApplication.getUserID("userID"));
            jobj.put("data",dataObject);
        } catch (Exception e) {
        }

        final HashMap<String, String> params = new HashMap<String,String>();
        params.put("request", jobj.toString());
        // The request code CODE_Myfriend comes back as taskcode in onComplete; any reply tagged
        // with another code is only logged.
        new WebTask(getActivity(), WebUrls.getApiUrl(), params, this, RequestCode.CODE_Myfriend, 1);
    }
    @Override
    public void onComplete(String response, int taskcode) {
        Log.d("response",response);
        try {
            // Stops the refresh indicator first, whatever the reply turns out to be.
            if (binding.swipeRefreshLayout.isRefreshing()){
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            Log.e("response",response);
            if (taskcode == RequestCode.CODE_Myfriend&&response != null) {

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Reading "data" as a string and parsing it again accepts both a nested object
                    // and a JSON-encoded string, because getString returns an object's text form.
                    JSONObject data = new JSONObject(jsonObject.getString("data"));


                    // For Friend already
                    {
                        // Accepted friends get a chat-ready model. friend_id fills the chat key,
                        // the friend id and the from id, so friend_id 42 becomes "42" in all
                        // three. "Id" goes to otherid, and the image path gets the image base URL
                        // in front.
                        JSONArray jsonArray = data.getJSONArray("friend_already");
                        friendList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Bindcontract model = new Bindcontract();
                            JSONObject oj = jsonArray.getJSONObject(i);
                            model.setChatkey(oj.getInt("friend_id")+"");
                            model.setFriendid(oj.getInt("friend_id")+"");
                            model.setProfileImg(WebUrls.baseUrlImage() + oj.getString("profile_img"));

                            model.setName(oj.getString("first_name"));
                            model.setEmail(oj.getString("email"));
                            model.setFromId(oj.getInt("friend_id")+"");
                            model.setOtherid(oj.getInt("Id")+"");
                            model.setChattype("single");
                            friendList.add(model);
                        }

                        // Saved as a Gson JSON array before the clear below wipes the list.
                        MyApplication.setUserFriends(new Gson().toJson(friendList));

                        }
                    // For Friend recevied
                    friendList.clear();
                    {
                        // Received requests keep only the id, name, email and the raw image path,
                        // without the base-URL prefix the first pass adds.
                        JSONArray jsonArray = data.getJSONArray("friend_recevied");
                        Log.d(TAG+"G", "onComplete: "+jsonArray.length());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Bindcontract model = new Bindcontract();
                            JSONObject oj = jsonArray.getJSONObject(i);

                            model.setFriendid(oj.getInt("friend_id")+"");
                            model.setName(oj.getString("first_name"));
                            model.setEmail(oj.getString("email"));
                            model.setProfileImg(oj.getString("profile_img"));

                            friendList.add(model);
                        }

                        Log.d("TAGG", "onComplete: "+friendList);
                    }
                    // For Friend sent request
                    friendList.clear();
                    {
                        // These sent-request entries are what friendList still holds when setList
                        // runs. A missing array key in any pass throws JSONException and ends in
                        // the toast below.
                        JSONArray jsonArray = data.getJSONArray("friend_sentrequest");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Bindcontract model = new Bindcontract();
                            JSONObject oj = jsonArray.getJSONObject(i);

                            model.setFriendid(oj.getInt("friend_id")+"");
                            model.setName(oj.getString("first_name"));
                            model.setEmail(oj.getString("email"));
                            model.setProfileImg(oj.getString("profile_img"));

                            friendList.add(model);
                        }

                        Log.d("TAGG", "onComplete: "+new Gson().toJson(friendList));
                    }

                    setList();
                    // Reached only when all three arrays parse. On a JSONException the progress
                    // bar stays visible.
                    binding.progressBar.setVisibility(View.GONE);

                } catch (JSONException e) {
                    // Shows the exception text itself to the user.
                    Toast.makeText(getContext(), "" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }catch (Exception e){
            // Any other failure only clears the refresh indicator; the list and the progress bar
            // keep their state.
            e.printStackTrace();
            binding.swipeRefreshLayout.setRefreshing(false);

        }
    }
    /**
     * An empty result shows the empty view and leaves any existing adapter in place, so the empty
     * view is the only thing that signals it.
     */
    public void setList() {

        System.out.println("service list" + friendList.size());
        if (friendList.size() == 0) {

            binding.emptyView.setVisibility(View.VISIBLE);
        } else {

            binding.emptyView.setVisibility(View.GONE);
              adapterall = new FriendRequestSentAdapter(getActivity(), friendList);
            binding.recycleView.setAdapter(adapterall);


        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before super drops any entries already added, so this fragment contributes an
        // empty options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

    }

    /**
     * Adds a fixed bottom gap, in pixels, below every item it decorates.
     */
    class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int mVerticalSpaceHeight;

        public VerticalSpaceItemDecoration(int mVerticalSpaceHeight) {
            this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            outRect.bottom = mVerticalSpaceHeight;
        }

    }

}
