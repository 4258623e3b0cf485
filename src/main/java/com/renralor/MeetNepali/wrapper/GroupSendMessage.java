/*
 * Plain record for one message sent to a group, holding content, sender id and a type string; the
 * timestamp is a primitive long, so it reads 0 rather than null when unset.
 */
package com.renralor.MeetNepali.wrapper;

public class GroupSendMessage {
    public String content;
    public String fromID;
    public long timestamp;
    public String type;

    public GroupSendMessage() {
    }

    public GroupSendMessage(String content, String fromID, long timestamp, String type) {
        this.content = content;
        this.fromID = fromID;
        this.timestamp = timestamp;
        this.type = type;
    }
}
