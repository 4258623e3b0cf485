package com.renralor.MeetNepali.wrapper;

/**
 * Chat index entry. Only ToChatId is stored: the chat screen clears its cached messages for any
 * other child of the entry.
 */
public class NewUser {
    public String ToChatId;

    public NewUser() {
    }

    public NewUser(String toChatId, String countryId, String type) {
        ToChatId = toChatId;
    }
}
