/*
 * Feedback record with text, a float rating and a boxed Long timestamp; the fields are public, and
 * getters exist only for content and rating.
 */
package com.renralor.MeetNepali.wrapper.models;

public class SendFeedback {
    public String content;
    public float rating;
    public Long timestamp;

    public SendFeedback() {
    }

    public SendFeedback(String content, float rating, Long timestamp) {
        this.content = content;
        this.rating = rating;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public float getRating() {
        return rating;
    }
}
