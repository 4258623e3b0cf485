/*
 * Single comment record: an id, text content, a date and the attached User, all reached through
 * getters and setters with no checks.
 */
package com.renralor.MeetNepali.wrapper.models;

import com.renralor.MeetNepali.wrapper.User;

public class Comment {
    private int id;
    private String content;
    /**
     * The date is stored as given, with no parsing or formatting here.
     */
    private String date;
    private User user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
