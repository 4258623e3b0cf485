/*
 * Group message record shaped like SendMessage without a recipient; isRead is a string flag and
 * the timestamp is a boxed Long, so either may be null.
 */
package com.renralor.MeetNepali.wrapper;

public class SendGrpMessage {
    public String content;
    public String fromID;
    public Long timestamp;
    public String isRead;
    public String type;

    public SendGrpMessage() {
    }

    public SendGrpMessage(String content, String fromID, Long timestamp, String isRead, String type) {
        this.content = content;
        this.fromID = fromID;
        this.timestamp = timestamp;
        this.isRead = isRead;
        this.type = type;
    }
}
