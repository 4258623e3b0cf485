/*
 * Shows an invitation to a chat group and lets the user join it. onCreate reads the group id,
 * country id and privacy from the arguments. onViewCreated does a one-time Firebase read of that
 * group, which fills the name, members, creator and type fields and the on-screen details. If the
 * user's id is already among the members, the chat opens at once. Otherwise the join button sends
 * "add_members" through ChatApi, and a reply containing "success" reaches onComplete, which opens
 * the chat. The fields the read fills are shared state that both the join call and
 * gotoChatActivity depend on.
 */
package com.renralor.MeetNepali.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.activities.SelectMember;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.databinding.FragmentGroupInvitationBinding;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.api.ChatApi;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GroupInvitationFragment extends BaseFragment implements WebCompleteTask {

    private static final String TAG = "GroupInvitation";
    private static final String ARG_GROUP_ID = "groupId";
    private static final String ARG_COUNTRY_ID = "countryId";
    private static final String ARG_IS_PRIVATE = "isPrivate";

    private String mGroupId;
    private String mCountryId;
    private String mIsPrivate;
    /**
     * Kept as the string from the group's "creator" field; gotoChatActivity parses it to an int.
     */
    private String mCreatorId;
    private DatabaseReference dbRef;
    private FragmentGroupInvitationBinding binding;

    private boolean firstTime = true;
    private String mGroupType;
    String mGroupName;
    String description;
    String members;
    /**
     * The members string split on commas, used only for the membership check.
     */
    String[] membersFB;

    /**
     * Puts the group id and the country id in the arguments. getGroupDetails also uses isPrivate
     * as a path segment; without it, onCreate takes the navigation graph's default "private".
     */
    public static GroupInvitationFragment newInstance(String groupId, String countryId) {
        GroupInvitationFragment fragment = new GroupInvitationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        args.putString(ARG_COUNTRY_ID, countryId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGroupId = getArguments().getString(ARG_GROUP_ID);
            // The country id defaults to "0" and the privacy to "private"; the group id has no
            // default.
            mCountryId= getArguments().getString(ARG_COUNTRY_ID, "0");
            mIsPrivate = getArguments().getString(ARG_IS_PRIVATE, "private");
            Log.d(TAG, "onCreate: "+getArguments().getString(ARG_COUNTRY_ID));
        }
    }


    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGroupInvitationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstTime = false;
        MainActivity.Home_Fragment = false;
        disableBackButton();
        // Must be set before getGroupDetails, which builds its path from it.
        dbRef = FirebaseDatabase.getInstance().getReference();

        getGroupDetails();

        // The click handler sends the values the Firebase read filled in. A tap before that read
        // completes sends nulls for creator, members, name and type. A successful reply opens the
        // chat.
        binding.joinGroup.setOnClickListener((v)->{
            Toast.makeText(getContext(), "Joining Group.....", Toast.LENGTH_SHORT).show();
            // Passing this as the callback sends the reply to onComplete. String.valueOf turns a
            // still-null creator into the text "null".
            ChatApi.manageGroup(getContext(),"add_members",
                    mGroupId,
                    String.valueOf(mCreatorId),
                    members,
                    MyApplication.getUserID("userID"),
                    MyApplication.getUserName("userName"),
                    mGroupName,
                    mGroupType,
                    mCountryId, this);
        });
    }
    /**
     * Collects the add_members fields, including the device token from MyApplication, into a form
     * map.
     */
    private void joinChatGroup() {
        final HashMap<String, String> params = new HashMap<>();
        try {
            params.put("action", "add_members");
            params.put("group_id", mGroupId);
            params.put("creator_id", mCreatorId);
            params.put("group_name", mGroupName);
            params.put("group_members", members);
            params.put("country_id", mCountryId);
            params.put("update_ids", MyApplication.getUserID("userID"));
            params.put("update_names", MyApplication.getUserName("userName"));
            params.put("chat_type", mGroupType);
            params.put("device_token", MyApplication.getUserData("GCM_ID"));


        } catch (Exception ex) {
            Log.d("Chat Screen", "513- Error" + ex.toString());
        }

    }

    /**
     * The group id serves as both the chat key and the from id. An empty creator, which optString
     * returns when the key is absent, makes Integer.valueOf throw NumberFormatException.
     */
    private void gotoChatActivity(){
        Bindcontract model = new Bindcontract();
        model.setChatkey(mGroupId);
        model.setFromId(mGroupId);
        model.setCreatorID(Integer.valueOf(mCreatorId));
        model.setName(mGroupName);
        model.setGrpisPrivate(mGroupType);
        model.setCountryId(mCountryId);
        startActivity(new Intent(getContext(), ChatScreenActivity.class)
                .putExtra("data", model));
    }

    private void getGroupDetails() {
        Log.d(TAG, "getGroupDetails: "+mGroupId);
        Log.d(TAG, "getGroupDetails: "+mCountryId);
        Log.d(TAG, "getGroupDetails: "+mIsPrivate);
        // The path is group list table / privacy / country / group id, for example
        // <table>/private/0/<groupId>.
        DatabaseReference groupRef = dbRef.child(AppConfig.getFbGroupListTable())
                .child(mIsPrivate)
                .child(mCountryId)
                .child(mGroupId);
        Log.d("Firebase",
                "Chat key:" + mGroupId +
                        " Ref:" + groupRef.toString());
        // A single read, so later changes to the group do not update this screen.
        groupRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // Any absent node or missing required field throws inside this try and is only
                    // logged, which leaves the details and the join fields unset.
                    Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();
                    JSONObject obj = new JSONObject(new JSONObject(map).toString());
                    Log.d(TAG, "onDataChange: "+obj.toString());

                    mGroupName = obj.getString("name");
                    if(obj.has("description")){
                        description = obj.getString("description");
                    }
                    binding.groupTitle.setText(mGroupName);
                    binding.groupDescription.setText(description);
                    Utils.loadImageRoundGroup(getContext(), binding.addIcon, obj.optString("group_icon"));

                    // Members are comma-separated ids, so "12,40,7" splits into "12", "40" and
                    // "7". The user id "40" matches exactly, "4" does not, and " 40" with a
                    // leading space would not match either.
                    membersFB = obj.getString("members").split(",");
                    members = obj.getString("members");
                    // compareTo returning 0 means an exact "private"; any other value, including
                    // "Private", is treated as public.
                    if(obj.getString("isPrivate").compareTo("private") ==0){
                        // private group change the text line
                        mGroupType = "private";
                        binding.groupType.setText("Private Group");
                        binding.typeDescription.setText("Only Members added by amin can join");
                        binding.localGlobalLayout.setVisibility(View.GONE);
                    }else {
                        mGroupType = "public";
                        binding.groupType.setText("Public Group");
                    }
                    // This field is optional. Only the exact value "local" gives the local texts,
                    // any other value shows global, and an absent field leaves the layout's texts
                    // untouched.
                    if(obj.has("localOrGlobal")){
                        if(obj.getString("localOrGlobal").contentEquals("local")){
                            // local
                            binding.localGlobalType.setText("Local Group");
                            binding.localDescription.setText("Only Users in your country can see this group");
                        }else{
                            // global
                            binding.localGlobalType.setText("Global Group");
                        }
                    }
                    mCreatorId = obj.optString("creator");
                    // An existing member skips the join step: the button is hidden and the chat
                    // opens directly.
                    if(Arrays.asList(membersFB).contains(MyApplication.getUserID("userID"))){
                        // user is already a member
                        binding.joinGroup.setVisibility(View.GONE);
                        // redirect to chatscreen
                        gotoChatActivity();
                    }

                } catch (Exception e) {
                    Helper.debugPrint("Firebase",
                            "520-Unable to get group details.Exception:" + e.toString());
                }

            }

            // A failed read is ignored, so the screen stays unfilled and the join fields stay
            // null.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onComplete(String result, int taskcode) {
        Log.d("response",result);
        // Matches the quoted word anywhere in the raw text, so a reply such as
        // {"status":"success"} passes. Any other reply does nothing and shows no message.
        if (result.contains("\"success\"")) {
            // The joiner's index entry, which the chat screen and the chat list read a private group through.
            SelectMember.addPrivateChatsToUserList(mGroupId, mCountryId, mGroupType, MyApplication.getFirebaseID("FirebaseId"));
            gotoChatActivity();
        }

    }
}
