/*
 * Defines the Room row for one message as public fields, which ConversationDao_Impl reads and
 * writes directly by column name, plus accessors for other code. The id is the primary key, so
 * storing a second Conversation with the same id replaces the first under the DAO's REPLACE
 * insert. chatId groups messages for the per-chat reads and deletes.
 */
package com.renralor.MeetNepali.localDatabase.conversation;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One chat message, keyed by its Firebase message key.
 */
@Entity()
public class Conversation {
    /**
     * Room needs a non-null primary key, and the initializer keeps id from being null before setId
     * runs.
     */
    @PrimaryKey
    @NonNull
    public String id = "";
    public String chatId;
    public String chatKey;
    public String content;
    public String type;
    public String fromId;
    /**
     * isRead is text, not a boolean, and ConversationDao.updateRead changes it alone without
     * rewriting the rest of the row.
     */
    public String isRead;
    public String status;
    public String grpType;
    public String memberName;
    /**
     * Sort key for the DAO's per-chat query, oldest first. It is a primitive, so an unset value is
     * 0 and sorts before any positive time.
     */
    public long timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatKey() {
        return chatKey;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGrpType() {
        return grpType;
    }

    public void setGrpType(String grpType) {
        this.grpType = grpType;
    }

    public String getMemberName() {
        return memberName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
