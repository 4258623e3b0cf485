/*
 * Named int constants grouped loosely by feature. The values are not all unique: 32, 5556 and 7777
 * each appear twice. Those pairs compare equal, so an int check cannot tell them apart, and they
 * cannot be separate case labels in one switch.
 */
package com.renralor.MeetNepali.webutility;

public class RequestCode {

    public static final int CODE_AcceptFriend = 10;
    public static final int CODE_Myfriend = 9;
    public static final int CODE_AddFriend =8;
    public static final int Code_auth =27;
    /**
     * Same value, 32, as CODE_GET_PROFILE_DETAILS on the next line.
     */
    public static final int CODE_GET_PROFESSION =32;
    public static final int CODE_GET_PROFILE_DETAILS =32;
    public static final int Code_deleteFriend =28;
    public static final int Code_addgroup =21;
    public static final int Code_Sendnotification =22;
    public static final int CODE_FRIEND_REQUEST_ACTION =30;
    public static final int  CODE_LogOut=4;
    public static final int  CODE_Login=3;
    public static final int  CODE_Forgot=2;

    public static final int  CODE_FriendList=5;
    public static final int  CODE_SUBSCRIBE_GROUP=29;
    public static final int  CODE_SUBSCRIBE_TOPIC=220;

    public static final int  CODE_GET_POST=9000;
    public static final int  CODE_GET_POST_CATEGORIES=8000;
    public static final int  CODE_ADD_DISCUSSION=9001;
    public static final int  CODE_DELETE_DISCUSSION=9002;

    public static final int  CODE_GET_BUSINESS=9003;
    public static final int  CODE_GET_BUSINESS_DETAILS=9004;
    public static final int  CODE_SEND_NOTIFICATION=8848;
    public static final int  CODE_MUTE_UNMUTE_NOTIFICATION=8849;
    public static final int  CODE_REPORT_DISCUSSION=7500;

    public static final int  CODE_VOTE_POST=7000;
    public static final int  CODE_REMOVE_VOTE=7001;

    public static final int  CODE_GET_POST_COMMENTS=5555;
    public static final int  CODE_ADD_POST_COMMENTS=5556;
    /**
     * Same value, 5556, as CODE_ADD_POST_COMMENTS above.
     */
    public static final int    CODE_SEND_NOTIFICATION_DISCUSSION_COMMENTS=5556;
    public static final int  CODE_DELETE_COMMENTS=5557;


    public static final int  CODE_GET_CLASSIFIEDS=7777;
    /**
     * Same value, 7777, as CODE_GET_CLASSIFIEDS above.
     */
    public static final int  CODE_GET_CLASSIFIED_BY_ID=7777;
    public static final int  CODE_GET_CLASSIFIED_CATEGORIES=7776;
    public static final int  CODE_GET_CLASSIFIED_COMMENTS=7779;
    public static final int  CODE_ADD_CLASSIFIED_COMMENTS=7782;
    public static final int CODE_DELETE_CLASSIFIED=7780;
    public static final int CODE_REPORT_CLASSIFIED=7781;
    public static final int CODE_ADD_CHAT_GROUP_MEMBERS=101010;



}
