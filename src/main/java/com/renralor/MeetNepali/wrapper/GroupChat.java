/*
 * Plain record for a group chat, held as public mutable fields; flags such as privacy and scope
 * are strings rather than booleans, and the timestamp is a boxed Long, so it can be null.
 */
package com.renralor.MeetNepali.wrapper;

public class GroupChat {
    public String creator;
    public String members;
    public String isPrivate;
    public String localOrGlobal;
    public String group_icon;
    public String name;
    public String description;
    public String countryId;
    public Long timestamp;

    /**
     * Leaves every field null; callers fill the public fields directly.
     */
    public GroupChat() {
    }

    public GroupChat(String creator, String members, String isPrivate, String localOrGlobal, String group_icon,
                     String name, String description, String countryId, Long timestamp) {
        this.creator = creator;
        this.members = members;
        this.isPrivate = isPrivate;
        this.localOrGlobal = localOrGlobal;
        this.group_icon = group_icon;
        this.name = name;
        this.description = description;
        this.countryId = countryId;
        this.timestamp = timestamp;
    }
}
