/*
 * Shared string constants for the API helpers. They are notification topic names, the item-type
 * codes "1" to "3" that PostApi compares with contentEquals to choose a module, and module names
 * sent as the "module" parameter. The values go out verbatim, so changing a spelling changes what
 * the server receives.
 */
package com.renralor.MeetNepali.utilities.api;

public class ApiConstant {

    public static final String DISCUSSION_TOPIC = "Meet-Discussion";
    public static final String BUSINESS_TOPIC = "Meet-Business";
    public static final String CLASSIFIED_TOPIC = "Meet-Classified";

    public static final String DISCUSSION_ITEM_TYPE = "1";
    public static final String BUSINESS_ITEM_TYPE = "2";
    public static final String CLASSIFIED_ITEM_TYPE = "3";

    public static final String DISCUSSION_MODULE = "discussion";
    public static final String BUSINESS_MODULE = "business";
    public static final String CLASSIFIED_MODULE = "classifieds";
    public static final String NOTIFICATION_MODULE = "notification";
    public static final String CATEGORIES_MODULE = "categories";
    public static final String LIKE_DISLIKE_MODULE = "like_dislike";

    public static final String DISCUSSION_COMMENTS_MODULE = "discussion_comments";
    public static final String BUSINESS_COMMENTS_MODULE = "businesses_comments";
    public static final String CLASSIFIED_COMMENTS_MODULE = "classifieds_comments";

}
