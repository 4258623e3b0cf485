/*
 * Lets the user pick friends either to start a new group or to add them to an existing one. The
 * friend list comes from the friends cached in MyApplication and is shown through
 * SelectMemberAdapter. The search box narrows that list through filter. The adapters report each
 * change in picks back through setValues, and the picks are shown in a horizontal strip. When send
 * is pressed, the picks are split into parallel id, name and image lists. With ACTION
 * "add_members" they go to ChatApi.manageGroup, and its reply in onComplete writes Firebase join
 * messages; otherwise at least two picks are handed to AddGrouppublic.
 */
package com.renralor.MeetNepali.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.adpter.GroupSelectedUserAdapter;
import com.renralor.MeetNepali.adpter.SelectMemberAdapter;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.utilities.api.ChatApi;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.BindFindfriend;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.GroupSendMessage;
import com.renralor.MeetNepali.wrapper.NewUser;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the WebCompleteTask for its own requests and as the DataTransferInterface that both
 * adapters call with the current picks.
 */
public class SelectMember extends BaseActiivty implements WebCompleteTask, DataTransferInterface {
    String TAG = "SelectMember";
    /**
     * feedsListall holds every friend and is shown when the search box is empty; filteredList
     * holds the matches for the current query and is rebuilt on each change.
     */
    ArrayList<Bindcontract> feedsListall = new ArrayList<Bindcontract>();
    ArrayList<Bindcontract> filteredList = new ArrayList<Bindcontract>();
    SelectMemberAdapter adapterall;
    private DatabaseReference dbRef;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.empty_view)
    TextView emptyView;
    String urlAllJob = "";

    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.selected_users)
    RecyclerView selectedUserRecyclerView;
    /**
     * These three parallel lists are rebuilt from selectedUserList each time send is pressed, so
     * index i in each refers to the same picked user; addGroupMessage relies on that pairing.
     */
    ArrayList<String> selectedMemberNames = new ArrayList<String>();
    ArrayList<String> selectedMembersProfile = new ArrayList<String>();
    ArrayList<String> selectedFriendId = new ArrayList<String>();
    /**
     * Holds the picked users. setValues replaces it with the list the adapter sends, and every
     * SelectMemberAdapter built here is given it.
     */
    ArrayList<BindFindfriend> selectedUserList = new ArrayList<BindFindfriend>();
    GroupSelectedUserAdapter selectedUserAdapter;
    LinearLayoutManager linearLayoutManager;
    Bundle extras;
    /**
     * These are filled from the intent extras only on the add_members path, and onComplete reuses
     * groupID, countryId and chatType after the server replies.
     */
    String members;
    String groupName,groupID,chatType;
    String countryId;
    Integer creatorID;
    /**
     * This is the bottom gap, in pixels, that VerticalSpaceItemDecoration adds under each friend
     * row.
     */
    private static final int VERTICAL_ITEM_SPACE = 5;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_member);
        ButterKnife.bind(this);
        enableBackButton();
        setTitle("Add Members To Group");
        extras = getIntent().getExtras();
        Log.d(TAG, "onCreate: "+getIntent().getStringExtra("ACTION"));
        dbRef = FirebaseDatabase.getInstance().getReference();
        // Re-filters on every edit, using the lowercased box text; an emptied box restores the
        // full list.
        search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(linearLayoutManager);
        listview.addItemDecoration(new VerticalSpaceItemDecoration(VERTICAL_ITEM_SPACE));

        // This assignment sets the field, not the local vertical manager above, because the
        // picked-user strip scrolls horizontally.
        this.linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedUserRecyclerView.setLayoutManager(this.linearLayoutManager);
        selectedUserAdapter=new GroupSelectedUserAdapter(this,selectedUserList,this);
        selectedUserRecyclerView.setAdapter(selectedUserAdapter);
        // Runs last so the list views and the strip's adapter already exist when setList builds
        // the friend adapter.
        getMyFriendsList();
    }

    @Override
    public void setValues(ArrayList<BindFindfriend> selectedUserList) {
        this.selectedUserList=selectedUserList;
        Log.d(TAG, "setValues: "+this.selectedUserList.size());
        selectedUserAdapter.notifyItemInserted(selectedUserList.size());
        selectedUserAdapter=new GroupSelectedUserAdapter(this,selectedUserList,this);

        selectedUserRecyclerView.setAdapter(selectedUserAdapter);
    }

    class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int mVerticalSpaceHeight;

        public VerticalSpaceItemDecoration(int mVerticalSpaceHeight) {
            this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom edge is offset, so each row, including the last, gets the same gap
            // below it.
            outRect.bottom = mVerticalSpaceHeight;
        }
    }

    private void getMyFriendsList() {

        // Replaces feedsListall with the friends cached in MyApplication and redraws, with no
        // network request.
        feedsListall = MyApplication.getUserFriends();
        setList();
    }


    /**
     * CODE_Myfriend rebuilds the friend list from "friend_already"; CODE_ADD_CHAT_GROUP_MEMBERS is
     * the reply to the add_members request. Any parse failure is only printed and the screen stays as it is.
     */
    @Override
    public void onComplete(String response, int taskcode) {
        Log.d("response", response);
        try {
            Log.e("response", response);

            if (taskcode == RequestCode.CODE_Myfriend) {

                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONObject dataObject = new JSONObject(jsonObject1.getString("data"));
                    Log.d(TAG, "onComplete: "+dataObject);
                    JSONArray jsonArray = dataObject.getJSONArray("friend_already");
                    // Clears the list before refilling so that a repeated reply does not duplicate
                    // friends.
                    feedsListall.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        Bindcontract bindcontract = new Bindcontract();

                        JSONObject jObj1 = jsonArray.getJSONObject(i);
                        bindcontract.setFriendid("" + jObj1.getInt("friend_id"));
                        // The server sends a relative image path, so the base image URL is
                        // prefixed to it.
                        bindcontract.setProfileImg(WebUrls.baseUrlImage() + jObj1.getString("profile_img"));
                        bindcontract.setName(jObj1.getString("first_name"));
                        bindcontract.setEmail(jObj1.getString("email"));
                        bindcontract.setFromId("" + (jObj1.getInt("friend_id")));
                        feedsListall.add(bindcontract);

                    }
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (taskcode == RequestCode.CODE_ADD_CHAT_GROUP_MEMBERS) {

                JSONObject mainObject = new JSONObject(response);
                Toast.makeText(this, mainObject.getString("message"), Toast.LENGTH_LONG).show();

                // Firebase join messages are written only after the server confirms the add, and
                // the screen then closes.
                addGroupMessage(groupID, countryId, chatType);

                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no friends it only shows the empty view and keeps any earlier adapter; otherwise it
     * sets a new adapter over the full list.
     */
    public void setList() {
        System.out.println("service list" + feedsListall.size());
        if (feedsListall.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            adapterall = new SelectMemberAdapter(this, feedsListall, this,selectedUserList);
            listview.setAdapter(adapterall);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String action="";
        switch (item.getItemId()) {
            case R.id.send_btn:
                // The lists are cleared first, so pressing send twice does not double the ids,
                // names or images sent.
                selectedFriendId.clear();
                selectedMembersProfile.clear();
                selectedMemberNames.clear();
                getSelectedUserFriendId();
                getSelectedUserImage();
                getSelectedUserMemberName();
                // Without extras, action stays "" and the create-group path below is taken.
                if(extras!=null){
                    action=extras.getString("ACTION");
                    Log.d("Select Member", "extra is not empty:"+extras.get("ACTION")+"action:"+action);
                }
                if(action.equalsIgnoreCase("add_members")){
                    groupID = extras.getString("GROUP_ID");
                    members = extras.getString("GROUP_MEMBERS");
                    creatorID = extras.getInt("CREATOR_ID");
                    chatType = extras.getString("GROUP_TYPE");
                    groupName = extras.getString("GROUP_NAME");
                    countryId = extras.getString("COUNTRY_ID");
                    // A group with no country extra is sent and stored with country "0".
                    if (countryId == null) countryId = "0";

                    Log.d(TAG, "onOptionsItemSelected: "+chatType);
                    // The existing members string is passed on as it came in, while the new ids
                    // and names are comma-joined; for example, ids ["12","40"] become "12,40".
                    ChatApi.manageGroup(this, "add_members",
                            groupID, String.valueOf(creatorID)
                            , members
                            , TextUtils.join(",", selectedFriendId)
                            , TextUtils.join(",", selectedMemberNames)
                            , groupName, chatType, countryId,
                            this);

                }else {
                    // Creating a group needs at least two picks; with one pick the toast is shown
                    // and the screen stays open.
                    if (selectedMemberNames.size() >= 2) {
                        Log.d(TAG, "Members Selected: " + selectedMemberNames.toString());
                        startActivity(new Intent(this, AddGrouppublic.class).putExtra("name", selectedMemberNames)
                                .putExtra("profile", selectedMembersProfile).putExtra("friendid", selectedFriendId));
                        finish();
                    } else {
                        Toast.makeText(this, "Please select at least two members to create group", Toast.LENGTH_LONG).show();
                    }
                }
                return true;

            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Pushes one "is added to the group" message per new member under the group's node and
     * registers the private chat for the current user and for each new member. It returns the
     * shared timestamp in seconds.
     */
    private long addGroupMessage(String groupId, String countryId, String isPrivateStr) {
        DatabaseReference publicMessagesRef = dbRef.child(AppConfig.getFbGroupChatTable()).child(groupId);

        String userId=MyApplication.getFirebaseID("FirebaseId");
        // timestamp in seconds
        Long timestamp = System.currentTimeMillis()/1000;

        addPrivateChatsToUserList(groupId, countryId, isPrivateStr, MyApplication.getFirebaseID("FirebaseId"));
        Log.d(TAG, "addGroupMessage: "+groupID);
        Log.d(TAG, "addGroupMessage: "+groupName);
        // The loop runs over the id list but reads names at the same index, which is safe because
        // both lists were filled from selectedUserList in one pass.
        for (int index = 0; index < selectedFriendId.size(); index++) {
            Log.d(TAG, "addGroupMessage: "+selectedMemberNames.get(index));

            GroupSendMessage sendMessage = new GroupSendMessage( selectedMemberNames.get(index)+" is added to the group by "+ MyApplication.getUserName("userName"),  userId  , timestamp  , "tag");
            // push() creates a new child key for each message, so messages from one call never
            // overwrite each other.
            publicMessagesRef.push().setValue(sendMessage);

            addPrivateChatsToUserList(groupId, countryId, isPrivateStr, selectedFriendId.get(index));

        }

        return timestamp;
    }
    /**
     * Writes only when type is exactly "private", matched case-sensitively. The NewUser entry is
     * keyed by groupId under the user's private-chat node, so calling it again for the same group
     * overwrites one entry.
     */
    public static void addPrivateChatsToUserList(String groupId, String countryId, String type, String userId) {
        if (type.contentEquals("private")) {
            DatabaseReference chatsRef = FirebaseDatabase.getInstance().getReference().child(AppConfig.getFbUsersTable()).child(userId).child(AppConfig.getFbPrvChatTable()).child("private");
            NewUser newUser = new NewUser(groupId, countryId, type);
            chatsRef.child(groupId).setValue(newUser);
        }
    }
    private void getSelectedUserMemberName() {
        for (int i = 0; i < selectedUserList.size(); i++) {
            selectedMemberNames.add(selectedUserList.get(i).getName());
        }

    }

    private void getSelectedUserFriendId() {
        Log.d(TAG, "getSelectedUserFriendId: "+selectedUserList.size());
        for (int i = 0; i < selectedUserList.size(); i++) {
            selectedFriendId.add(selectedUserList.get(i).getUserid());
        }
    }

    private void getSelectedUserImage() {

        for (int i = 0; i < selectedUserList.size(); i++) {
            selectedMembersProfile.add(selectedUserList.get(i).getImageurl());
        }

    }

    /**
     * An empty query reloads the full cached list. Otherwise it keeps the friends whose lowercased
     * name contains the query and copies each match into a new Bindcontract; for example, "ra"
     * keeps "Ram" and "Sara" but not "Hari".
     */
    public void filter(String charText) {
        Log.d(TAG, "filter: "+selectedUserList.size());
        charText = charText.toLowerCase(Locale.getDefault());
        if (charText.length() == 0) {
            if (feedsListall.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                getMyFriendsList();


                emptyView.setVisibility(View.GONE);
            }
        } else {
            filteredList.clear();
            for (Bindcontract friend : feedsListall) {
                if (friend.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    Bindcontract bindcontract = new Bindcontract();
                    bindcontract.setFriendid(friend.getFriendid());
                    bindcontract.setProfileImg(friend.getProfileImg());
                    bindcontract.setName(friend.getName());
                    bindcontract.setEmail(friend.getEmail());
                    bindcontract.setFromId(friend.getFromid());
                    filteredList.add(bindcontract);
                }
                emptyView.setVisibility(View.GONE);
                SelectMemberAdapter adapter = new SelectMemberAdapter(this, filteredList, this, selectedUserList);
                listview.setAdapter(adapter);


            }
        }
    }
}
