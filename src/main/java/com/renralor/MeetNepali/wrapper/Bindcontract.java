/*
 * Holds one chat row, built either field by field through setters or copied from a stored Chat by
 * the second constructor. It mixes chat data (key, type, last message, read flag, timestamp) with
 * group data (privacy, members, creator, creation date) and user data (email, friend id, other
 * id). It is Serializable, so a whole row can be passed with Java serialization, and every field
 * is a String or an int.
 */
package com.renralor.MeetNepali.wrapper;

import com.renralor.MeetNepali.localDatabase.chat.Chat;

import java.io.Serializable;

public class Bindcontract implements Serializable {
    private String chatkey;
    private String chattype;
    private String countryId;
    private String email;
    private String friendid;
    private String fromId;
    private String grpisPrivate;
    private String member;
    private String name;
    private String otherid;
    private String profileImg;
    private int creatorID;
    private int grpcreateddate;
    private String isRead;
    private String lastmsg;
    private String lastmsgtype;
    private String status;
    private String timestamp;

    /**
     * Leaves every String null and both ints 0, for callers that fill the row through setters.
     */
    public Bindcontract() {
    }

    /**
     * Copies from the Chat getters and renames as it goes: the Chat id becomes chatkey, the group
     * icon becomes profileImg and the online status becomes status. email, friendid and otherid
     * are not set here and stay null.
     */
    public Bindcontract(Chat chat) {
        chatkey = chat.getId();
        fromId = chat.getFromId();
        name = chat.getName();
        profileImg = chat.getGroupIcon();
        lastmsg = chat.getLastMsg();
        lastmsgtype = chat.getLastMsgType();
        // The timestamp is kept as its decimal text, so a Chat timestamp of 1700 becomes "1700".
        timestamp = String.valueOf(chat.getTimestamp());
        chattype = chat.getType();
        grpisPrivate = chat.getIsPrivate();
        countryId = chat.getCountryId();
        member = chat.getMembers();
        // Integer.parseInt throws NumberFormatException when the creator text is null or not a
        // whole number in int range, such as "12a", and then the whole copy fails.
        creatorID = Integer.parseInt(chat.getCreator());
        isRead = chat.getIsRead();
        status = chat.getOnlineStatus();
        // Assigned straight from Chat with no conversion, unlike creatorID and timestamp.
        grpcreateddate = chat.getGrpCreatedDate();
    }

    public String getChatkey() {
        return chatkey;
    }

    public void setChatkey(String chatkey) {
        this.chatkey = chatkey;
    }

    public String getChattype() {
        return chattype;
    }

    public void setChattype(String chattype) {
        this.chattype = chattype;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    public String getFromid() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getGrpisPrivate() {
        return grpisPrivate;
    }

    public void setGrpisPrivate(String grpisPrivate) {
        this.grpisPrivate = grpisPrivate;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOtherid() {
        return otherid;
    }

    public void setOtherid(String otherid) {
        this.otherid = otherid;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public int getCreatorID() {
        return creatorID;
    }

    public void setCreatorID(int creatorID) {
        this.creatorID = creatorID;
    }

    public int getGrpcreateddate() {
        return grpcreateddate;
    }

    public void setGrpcreateddate(int grpcreateddate) {
        this.grpcreateddate = grpcreateddate;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getLastmsg() {
        return lastmsg;
    }

    public void setLastmsg(String lastmsg) {
        this.lastmsg = lastmsg;
    }

    public String getLastmsgtype() {
        return lastmsgtype;
    }

    public void setLastmsgtype(String lastmsgtype) {
        this.lastmsgtype = lastmsgtype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
