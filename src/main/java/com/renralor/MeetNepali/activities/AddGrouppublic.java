/*
 * Creates a private group from the name typed here and the friend ids that SelectMember passed in.
 * createGroup writes the group record, adds the group to each member's chat list through
 * SelectMember.addPrivateChatsToUserList, then posts a first message in the group's chat node and
 * closes the screen. None of the writes waits for a result, so the toast shows before the server
 * has stored anything.
 */
package com.renralor.MeetNepali.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.wrapper.GroupChat;
import com.renralor.MeetNepali.wrapper.GroupSendMessage;

import java.util.ArrayList;

/**
 * Creates a private group of the current user and the friends SelectMember passes ("name",
 * "friendid"): its record under {GLIST}/private/0/grp_..., where the chat list reads private
 * groups, an index entry for every member and a first "tag" message.
 */
public class AddGrouppublic extends BaseActiivty {

    EditText groupName, groupDescription;
    ArrayList<String> friendIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_group_public);
        setTitle("New Group");
        groupName = findViewById(R.id.group_name);
        groupDescription = findViewById(R.id.group_description);
        friendIds = (ArrayList<String>) getIntent().getSerializableExtra("friendid");
        // The names only fill the members line; only the ids are stored in the group.
        ArrayList<String> names = (ArrayList<String>) getIntent().getSerializableExtra("name");
        ((TextView) findViewById(R.id.members)).setText("Members: " + TextUtils.join(", ", names));
        findViewById(R.id.create_group).setOnClickListener(v -> createGroup());
    }

    private void createGroup() {
        String name = groupName.getText().toString().trim();
        // A blank name stops here with a field error, before any key is made or anything is
        // written.
        if (name.isEmpty()) {
            groupName.setError(getString(R.string.notempty));
            return;
        }
        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference();
        DatabaseReference groupsRef = dbRef.child(AppConfig.getFbGroupListTable()).child("private").child("0");
        // push() only makes a new unique key on the client, and nothing is stored until setValue
        // below; the key gets the "grp_" prefix to form the group id.
        String groupId = "grp_" + groupsRef.push().getKey();
        String userId = MyApplication.getFirebaseID("FirebaseId");
        // The list is copied so the creator can be put first without changing friendIds: friends
        // [7, 9] and user 3 give members "3,7,9".
        ArrayList<String> ids = new ArrayList<>(friendIds);
        ids.add(0, userId);
        // timestamp in seconds
        Long timestamp = System.currentTimeMillis() / 1000;
        groupsRef.child(groupId).setValue(new GroupChat(userId, TextUtils.join(",", ids), "private", "local", "",
                name, groupDescription.getText().toString().trim(), "0", timestamp));
        // The creator is in ids too, so the group also appears in the creator's own list.
        for (String id : ids) {
            SelectMember.addPrivateChatsToUserList(groupId, "0", "private", id);
        }
        // The "tag" message goes under the same group id and carries the same seconds timestamp as
        // the record.
        dbRef.child(AppConfig.getFbGroupChatTable()).child(groupId).push().setValue(new GroupSendMessage(
                name + " is created by " + MyApplication.getUserName("userName"), userId, timestamp, "tag"));
        Toast.makeText(this, "Group created", Toast.LENGTH_SHORT).show();
        finish();
    }
}
