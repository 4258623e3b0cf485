/*
 * Loads one group record once, fills the form and member list from it, and lets the creator save a
 * new name and description. onCreate builds the record path from the intent and reads it.
 * showGroup parses the record, starts one user lookup per member through loadUser, and hands the
 * rows to AddGroupDetailsPublicAdapter, which calls onUpdate back after a removal. groupName and
 * members hold the current values, and setGroupResult rewrites the activity result whenever they
 * change, so the caller gets the latest values however the screen closes.
 */
package com.renralor.MeetNepali.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.adpter.AddGroupDetailsPublicAdapter;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.UpdateGroupMemberTask;
import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of the group record {GLIST}/chatType/countryId/chatkey. The admin (its creator) may rename
 * it, edit its description and remove members. The result carries GROUP_NAME and GROUP_MEMBERS
 * (comma-separated ids) for ChatScreenActivity. Views are bound by GroupDetails_ViewBinding.
 */
public class GroupDetails extends BaseActiivty implements UpdateGroupMemberTask {

    ImageView addIcon, adminprofile;
    LinearLayout globalLayout;
    EditText groupTitle, groupDescription;
    SwitchMaterial publicToggle, globalToggle;
    RecyclerView recycleView;
    TextView emptyView, adminName, shareLink;
    ImageButton linkCopy;
    Button btnUpdate;
    ProgressBar progressBar;

    /**
     * groupRef is built once in onCreate and reused by updateGroup.
     */
    DatabaseReference dbRef, groupRef;
    String groupName, members;
    /**
     * The adapter is given this same list, so rows that loadUser fills later appear after
     * notifyDataSetChanged.
     */
    ArrayList<Bindcontract> memberList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_detail);
        ButterKnife.bind(this);
        setTitle("Group Details");
        String chatkey = getIntent().getStringExtra("chatkey");
        // A missing countryId falls back to "0", the country segment that private groups are
        // stored under.
        String countryId = getIntent().getStringExtra("countryId") == null ? "0" : getIntent().getStringExtra("countryId");
        String chatType = getIntent().getStringExtra("chatType");
        dbRef = FirebaseDatabase.getInstance().getReference();
        groupRef = dbRef.child(AppConfig.getFbGroupListTable()).child(chatType).child(countryId).child(chatkey);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        linkCopy.setOnClickListener(v -> {
            MyApplication.copyText(this, shareLink.getText().toString());
            Toast.makeText(this, "Link copied", Toast.LENGTH_SHORT).show();
        });
        btnUpdate.setOnClickListener(v -> updateGroup());
        // Hidden again as soon as the single read returns, whether or not parsing then succeeds.
        progressBar.setVisibility(View.VISIBLE);
        groupRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A missing required key, or a creator id that is not a number, throws out of
                    // showGroup and is only logged here; views filled before that point keep their
                    // values.
                    showGroup(new JSONObject((Map) dataSnapshot.getValue()), chatkey, countryId, chatType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                databaseError.toException().printStackTrace();
            }
        });
    }

    private void showGroup(JSONObject group, String chatkey, String countryId, String chatType) throws JSONException {
        String creator = group.getString("creator");
        // Only the creator counts as admin; everyone else sees read-only fields and no update
        // button.
        boolean isAdmin = creator.contentEquals(MyApplication.getUserID("userID"));
        boolean isPublic = group.getString("isPrivate").contentEquals("public");
        groupName = group.getString("name");
        members = group.getString("members");
        groupTitle.setText(groupName);
        groupDescription.setText(group.optString("description"));
        Utils.loadImageRoundGroup(this, addIcon, group.optString("group_icon"));
        publicToggle.setChecked(isPublic);
        // A missing localOrGlobal gives "" from optString, which also turns the global toggle on;
        // only the exact value "local" turns it off.
        globalToggle.setChecked(!group.optString("localOrGlobal").contentEquals("local"));
        globalLayout.setVisibility(isPublic ? View.VISIBLE : View.GONE);
        groupTitle.setEnabled(isAdmin);
        groupDescription.setEnabled(isAdmin);
        btnUpdate.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        // The invitation GroupInvitationFragment (groupId, countryId, isPrivate) is meant to open.
        MyApplication.setDynamicLink(this, shareLink, groupName, group.optString("description"), group.optString("group_icon"),
                "https://app.example/inviteLink/group/" + chatkey + "/" + countryId + "/" + chatType);
        loadUser(creator, null);
        // Empty pieces are skipped, so "3,7,,9" or a trailing comma gives rows only for 3, 7 and
        // 9. Each row starts with a blank name and picture until loadUser fills it.
        for (String member : members.split(",")) {
            if (member.isEmpty()) continue;
            Bindcontract row = new Bindcontract();
            row.setMember(member);
            row.setChatkey(chatkey);
            row.setCreatorID(Integer.parseInt(creator));
            row.setName("");
            row.setProfileImg("");
            memberList.add(row);
            loadUser(member, row);
        }
        // The adapter also gets the raw members string and this activity as its update listener.
        recycleView.setAdapter(new AddGroupDetailsPublicAdapter(this, memberList, members, chatType, isAdmin, countryId, this));
        emptyView.setVisibility(memberList.isEmpty() ? View.VISIBLE : View.GONE);
        // Set right away, so closing without edits still returns the loaded name and members.
        setGroupResult();
    }

    /**
     * Fills a member row, or the admin views when row is null, from {USERS}/userId/user_details.
     */
    private void loadUser(String userId, Bindcontract row) {
        dbRef.child(AppConfig.getFbUsersTable()).child(userId).child("user_details").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    JSONObject user = new JSONObject((Map) dataSnapshot.getValue());
                    // A null row marks the creator lookup started by showGroup, which fills the
                    // admin views instead of a list row.
                    if (row == null) {
                        adminName.setText(user.getString("name"));
                        Utils.loadImageRound(GroupDetails.this, adminprofile, user.getString("profilePicLink"));
                    } else {
                        row.setName(user.getString("name"));
                        row.setProfileImg(user.getString("profilePicLink"));
                        // Each finished lookup redraws the whole list, because lookups can finish
                        // in any order.
                        recycleView.getAdapter().notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    private void updateGroup() {
        String name = groupTitle.getText().toString().trim();
        if (name.isEmpty()) {
            groupTitle.setError(getString(R.string.notempty));
            return;
        }
        HashMap<String, Object> update = new HashMap<>();
        update.put("name", name);
        update.put("description", groupDescription.getText().toString().trim());
        // Only name and description are sent; the record's other children keep their values.
        groupRef.updateChildren(update);
        // Updated locally without waiting for the write, so the result already has the new name
        // when the screen closes.
        groupName = name;
        setGroupResult();
        finish();
    }

    /**
     * Called by the adapter after a member was removed on the server.
     */
    @Override
    public void onUpdate(List<Bindcontract> membersId) {
        // Rebuilds members from the remaining rows; for example, rows 3 and 9 give "3,9".
        ArrayList<String> ids = new ArrayList<>();
        for (Bindcontract row : membersId) {
            ids.add(row.getMember());
        }
        members = TextUtils.join(",", ids);
        emptyView.setVisibility(membersId.isEmpty() ? View.VISIBLE : View.GONE);
        setGroupResult();
    }

    private void setGroupResult() {
        setResult(RESULT_OK, new Intent().putExtra("GROUP_NAME", groupName).putExtra("GROUP_MEMBERS", members));
    }
}
