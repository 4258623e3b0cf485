/*
 * Holds shared string keys and integer codes as constants of one interface, so any class can read
 * them as TAGS.X or, by implementing TAGS, use them unqualified. Interface fields are implicitly
 * public, static and final, so the modifiers written on each line add nothing. The strings act as
 * lookup keys, two dotted action-style names, a preferences file name with its keys, and message
 * type names. The integers are status codes and message row codes. Several constants hold the same
 * string, so reading or writing through either name reaches the same entry.
 */
package com.renralor.MeetNepali.chat;

public interface TAGS {

	public static final String ERROR = "Error";
	/**
	 * This dotted value shares no text with the plain keys, so it cannot collide with them; sender
	 * and receiver must use this same constant for the names to match.
	 */
	public static final String SHOWERRORACTION = "com.wgchat.receiver.error";
	public static final String SUCCESS = "Success";
	public static final String MEDIA_CONTENT = "filename";
	public static final String FTYPE = "type";
	public static final String MEDIASCREENSHOT = "mediaScreenShot";
	public static final String TURL = "mediaUrlOriginal";
	public static final String CODE_ID = "code_id";
	public static final String CUSTOM_ID = "customid";
	public static final String MEDIA_ID = "post_media_id";
	public static final String MEDIA_TYPE = "media_type";
	public static final String RESIZEDFILE = "resizedFile";
	/**
	 * CROPPEDFILE holds the same string as MEDIASCREENSHOT, so values stored under one name are
	 * read back under the other.
	 */
	public static final String CROPPEDFILE = "mediaScreenShot";

	public static final String STATUSLIST = "statuslist";
	public final static String MESSAGE = "message";
	public final static String SMSBRODCASTACTION = "com.wgchat.SMS_RECEIVED";
	public static final String REPLYCODE = "ReplyCode";
	public static final String VARIFICATINCODE = "varificatincode";

	// User information
	public static final String UNIQUE_USERID = "unique_userid";
	public static final String MSG = "msg";
	public static final String FROM = "from";
	public static final String NEW_MESSAGE = "new_message";
	public static final String FRIEND_STATUS = "friend_status";
	public static final String FRIEND_ID = "friend_id";
	public static final String IS_FOLLOWING = "is_following";
	public static final String IS_FRIEND = "is_friend";

	public static final String POSITION = "position";
	public static final String OTR_ENABLE = "otr_enable";
	public static final String OTR_DISABLE = "otr_disable";
	/**
	 * USER and USERS both hold "Users", so either name addresses the same key.
	 */
	public static final String USER = "Users";

	public static final String QR = "qr";
	public static final String USERNAME = "username";
	public static final String DISPLAY_NAME = "display_name";
	/**
	 * ID and POST_ID both hold "id", and DISPLAY_NAME and POST_USER_NAME both hold "display_name".
	 */
	public static final String ID = "id";
	public static final String VIDEO_LENGTH = "videoDuration";
	public static final String LOCATION = "location";
	public static final String DOB = "dob";

	public static final String STICKER = "sticker";
	public final static String IMAGE = "image";
	public static final String VIDEO = "video";
	public static final String AUDIO = "audio";
	public static final String FILE = "file";
	public static final String COUNTRY_CODE = "country_code";
	public static final String PHONE_NUMBER = "phone_number";
	public static final String IS_FROMCONTACT = "is_fromcontact";
	public static final String USERS = "Users";
	public static final String POST_ID = "id";
	public static final String POST_TEXT = "wallposttext";
	public static final String POST_LNG = "longitude";
	public static final String POST_LOC_NAME = "location_name";
	public static final String POST_CREATED = "created";
	public static final String POST_USER_ID = "post_owner_id";
	public static final String POST_USER_NAME = "display_name";
	public static final String POST_USER_IMG = "user_profile_image";
	public static final String POST_IS_LIKE = "is_like";
	public static final String POST_TOTAL_LIKES = "total_likes";
	public static final String POST_TOTAL_COMMENTS = "total_comments";
	public static final String UUID = "elementID";

	public static final String POST_META_TITLE = "meta_title";
	public static final String POST_META_IMG = "meta_image";
	public static final String POST_META_DESC = "meta_description";
	public static final String POST_URL = "url";
	public static final String IS_SAVE = "is_save";
	/**
	 * MEDIA_POST_ID and COMMENT_POST_ID both hold "post_id".
	 */
	public static final String MEDIA_POST_ID = "post_id";
	public static final String IS_UPLOADING = "isUploading";
	public static final String POST_COMMENT_LIST = "comments";

	/**
	 * PROFILE_IMAGE, COMMENT_USER_IMAGE and LIST_COMMENTS_USER_IMAGE all hold "profile_image".
	 */
	public static final String PROFILE_IMAGE = "profile_image";

	public static final String PROFILE_PICTURE = "profile_picture";

	/**
	 * Filename holds the same "filename" as MEDIA_CONTENT.
	 */
	public static final String Filename = "filename";

	/**
	 * PREF_NAME names the preferences file, and the PREF_ constants below are keys within it. Only
	 * some carry the "wgchat_" prefix, so some keys share a string with a non-PREF constant, such
	 * as PREF_COVER_IMAGE and COVER_IMAGE, both "cover_image".
	 */
	public static final String PREF_NAME = "wgchat.xml";
	public static final String PREF_UNIQUE_USER_ID = "wgchat_unique_user_id";
	public static final String PREF_SID = "wgchat_sid";
	public static final String PREF_DISPLAY_NAME = "wgchat_display_name";
	public static final String PREF_DISPLAY_ADDRESS = "wgchat_display_address";
	public static final String PREF_IS_PUBLIC_PROFILE = "wgchat_is_public_profile";
	public static final String PREF_SHARE_USER_ID = "share_userid";
	public static final String PREF_COUNTRY_CODE = "wgchat_country_code";
	public static final String PREF_PHONE_NUMBER = "wgchat_phone_number";
	public static final String PREF_PASSWORD = "wgchat_password";
	public static final String PREF_USERNAME = "wgchat_username";
	public static final String PREF_EMAIL = "wgchat_email";
	public static final String PREF_USER_IMAGE = "wgchat_user_image";
	public static final String PREF_ANNIVERSARY_DATE = "anniversary";
	public static final String PREF_ANNIVERSARY_TYPE = "anniversary_type";
	public static final String PREF_COVER_IMAGE = "cover_image";
	/**
	 * Both of these key strings end with a space, which is part of the key, so a lookup only
	 * matches when it goes through these constants rather than a retyped literal.
	 */
	public static final String PREF_IS_VIEW_ONLINE_FRINDS = "is_view_online_frinds ";
	public static final String PREF_IS_VIEW_OFFLINE_FRINDS = "is_view_offline_frinds ";
	public static final String PREF_IS_SEARCH_NEARBY = "is_search_nearby";
	public static final String PREF_SHARE_PHOTO = "share_photo";
	public static final String PREF_SHARE_DOB = "share_dob";
	public static final String PREF_SHARE_ANNIVERSARY = "share_anniversary";
	public static final String PREF_SHARE_LAST_SEEN = "share_last_seen";
	/**
	 * PREF_STATUS, STATUS_TEXT and STATUS all hold "status".
	 */
	public static final String PREF_STATUS = "status";
	public static final String PREF_DOB = "date_of_birth";

	/**
	 * The COMMENT_ and LIST_COMMENT_ groups differ only in some keys: the id is "post_comment_id"
	 * against "comment_id" and the user name is "user_display_name" against "display_name". The
	 * text key "comments" is shared by both groups and by POST_COMMENT_LIST.
	 */
	public static final String COMMENT_ID = "post_comment_id";
	public static final String COMMENT_POST_ID = "post_id";
	public static final String COMMENT_USER_ID = "comment_user_id";
	public static final String COMMENT_TEXT = "comments";
	public static final String COMMENT_USER_NAME = "user_display_name";
	public static final String COMMENT_TIME = "created";
	public static final String COMMENT_USER_IMAGE = "profile_image";
	public static final String COMMENT_FB_ID = "facebook_id";
	
	public static final String LIST_COMMENT_ID = "comment_id";
	public static final String LIST_COMMENTS_TEXT = "comments";
	public static final String LIST_COMMENTS_CREATED = "created";
	public static final String LIST_COMMENTS_USER_NAME = "display_name";
	public static final String LIST_COMMENTS_USER_IMAGE = "profile_image";
	public static final String LIST_COMMENT_USER_ID = "comment_user_id";

	public static final String CHAT_USER_ID = "chat_user_id";
	public static final String USER_ID = "user_id";
	public static final String SEARCH_USER_ID = "search_user_id";

	// Ejabber Information.
	public static final String EJABBER_USERNAME = "ejabber_username";
	public static final String EJABBER_PASSWORD = "ejabber_password";
	public static final String STATUS_ID = "status_id";
	public static final String STATUS_TEXT = "status";
	public static final String STATUS_IS_ACTIVE = "is_active";
	public static final String USERLIST = "userList";
	public static final String COVER_IMAGE = "cover_image";

	/**
	 * These three status codes are distinct small integers, 0, 1 and 2, so an int comparison tells
	 * them apart.
	 */
	public static final int STATUS_RUNNING = 0;
	public static final int STATUS_FINISHED = 1;
	public static final int STATUS_ERROR = 2;
	public static final String USERIMAGE = "userimage";

	/**
	 * Each sent code has a received counterpart equal to it plus 10, for example IMG_SENT 1 and
	 * IMG_RECEIVED 11 or STICK_SENT 5 and STICK_RECEIVED 15. The two ranges, 0 to 5 and 10 to 15,
	 * therefore do not overlap.
	 */
	public static final int TXT_SENT = 0;
	public static final int IMG_SENT = 1;
	public static final int VIDEO_SENT = 2;
	public static final int AUDIO_SENT = 3;
	public static final int LOC_SENT = 4;
	public static final int STICK_SENT = 5;

	/**
	 * The TAG_TYPE_ codes, 0 to 3, have the same numbers as TXT_SENT through AUDIO_SENT. Since all
	 * are plain ints, the compiler lets one set be passed where the other is expected.
	 */
	public static final int TAG_TYPE_TEXT = 0;
	public static final int TAG_TYPE_IMG = 1;
	public static final int TAG_TYPE_VIDEO = 2;
	public static final int TAG_TYPE_AUDIO = 3;

	/**
	 * HEADER_MSG is 20, outside both the sent range and the received range, so it cannot be
	 * mistaken for a message code.
	 */
	public static final int HEADER_MSG = 20;
	public static final int TXT_RECEIVED = 10;
	public static final int IMG_RECEIVED = 11;
	public static final int VIDEO_RECEIVED = 12;
	public static final int AUDIO_RECEIVED = 13;
	public static final int LOC_RECEIVED = 14;
	public static final int STICK_RECEIVED = 15;

	/**
	 * MSG_TYPE_IMAGE, MSG_TYPE_VIDEO and MSG_TYPE_AUDIO hold the same strings as IMAGE, VIDEO and
	 * AUDIO.
	 */
	public static final String MSG_TYPE_TEXT = "text";
	public static final String MSG_TYPE_IMAGE = "image";
	public static final String MSG_TYPE_VIDEO = "video";
	public static final String MSG_TYPE_AUDIO = "audio";
	public static final String TEXT = "";
	public static final String CONTACTLIST = "contactList";
	public static final String IS_PUBLIC_PROFILE = "is_public_profile";
	public static final String IS_PUBLIC_ANNIVERSARY = "is_public_anniversary";
	public static final String FRIENDREQUEST = "friendrequest";
	public static final String GCM_REG_ID = "gcm_reg_id";
	public static final String STICKER_PATH = "forIphoneUser";
	
	public static final String POSTLIST="post";
	public static final String STATUS="status";
	/**
	 * ANNIVERSARY_TYPE matches PREF_ANNIVERSARY_TYPE, but ANNIVERSARY_DATE ("anniversary_date")
	 * differs from PREF_ANNIVERSARY_DATE ("anniversary"). The two date names therefore reach
	 * different keys.
	 */
	public static final String ANNIVERSARY_DATE="anniversary_date";
	public static final String ANNIVERSARY_TYPE="anniversary_type";
	public static final String EMAIL="email";
	
	public static final String POST_LAT = "latitude";
	
	public static final String POST_LOC_ADD = "location_address";
	
	public static final String POST_MEDIA_LIST = "media";
	public static final String POST_CHECKIN = "checkin_at";
		
	/**
	 * These two constants break the upper-case naming used elsewhere, and each holds its own name
	 * as its value.
	 */
	public static final String mediaUrlTemp = "mediaUrlTemp";
	public static final String isVerifiedPhone = "isVerifiedPhone";
			
	
};
