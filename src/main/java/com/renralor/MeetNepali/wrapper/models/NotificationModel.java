/*
 * Notification content made of body, category, title and type strings, each with a getter and
 * setter; with no argument-taking constructor, all four start null until filled.
 */
package com.renralor.MeetNepali.wrapper.models;

public class NotificationModel {
    private String body;
    private String category;
    private String title;
    private String type;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
