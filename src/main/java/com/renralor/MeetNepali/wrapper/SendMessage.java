/*
 * Direct message record between two users, identified by fromID and toID, with content, a type
 * string, a string isRead flag and a boxed Long timestamp that stays null until set.
 */
package com.renralor.MeetNepali.wrapper;

public class SendMessage {
    public String content;
    public String fromID;
    public String isRead;
    public Long timestamp;
    public String toID;
    public String type;

    public SendMessage() {
    }

    public SendMessage(String content, String fromID, String isRead, Long timestamp, String toID, String type) {
        this.content = content;
        this.fromID = fromID;
        this.isRead = isRead;
        this.timestamp = timestamp;
        this.toID = toID;
        this.type = type;
    }
}
