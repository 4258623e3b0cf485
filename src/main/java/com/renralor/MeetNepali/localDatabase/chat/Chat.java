/*
 * Room entity for the Chat table: its public fields are the columns, and the string id is the
 * primary key. Room reads rows through the no-argument constructor and the fields. The constructor
 * taking a Bindcontract copies a server record into a row.
 */
package com.renralor.MeetNepali.localDatabase.chat;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.renralor.MeetNepali.wrapper.Bindcontract;

/**
 * One row of the chat lists: a one-to-one chat, a private group or a public room.
 */
@Entity()
public class Chat {
    /**
     * Defaults to an empty string rather than null because the column is NOT NULL and the DAO
     * binds it with bindString.
     */
    @PrimaryKey
    @NonNull
    public String id = "";
    public String fromId;
    public String name;
    public String groupIcon;
    public String lastMsg;
    public String lastMsgType;
    public long timestamp;
    public String type;
    public String isPrivate;
    public String countryId;
    public String members;
    public String creator;
    public String isRead;
    public String onlineStatus;
    public int grpCreatedDate;

    public Chat() {
    }

    @Ignore
    public Chat(Bindcontract contract) {
        // The chat key becomes the primary key, so inserting a record whose key is already stored
        // replaces that row, because insertAll uses REPLACE.
        id = contract.getChatkey();
        fromId = contract.getFromid();
        name = contract.getName();
        groupIcon = contract.getProfileImg();
        lastMsg = contract.getLastmsg();
        lastMsgType = contract.getLastmsgtype();
        // The timestamp arrives as text. A null or non-numeric value makes Long.parseLong throw
        // NumberFormatException, and no Chat is built.
        timestamp = Long.parseLong(contract.getTimestamp());
        type = contract.getChattype();
        isPrivate = contract.getGrpisPrivate();
        countryId = contract.getCountryId();
        members = contract.getMember();
        creator = String.valueOf(contract.getCreatorID());
        isRead = contract.getIsRead();
        onlineStatus = contract.getStatus();
        grpCreatedDate = contract.getGrpcreateddate();
    }

    public String getId() {
        return id;
    }

    public String getFromId() {
        return fromId;
    }

    public String getName() {
        return name;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getLastMsgType() {
        return lastMsgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getCreator() {
        return creator;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public int getGrpCreatedDate() {
        return grpCreatedDate;
    }
}
