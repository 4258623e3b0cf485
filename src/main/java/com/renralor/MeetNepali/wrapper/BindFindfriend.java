/*
 * Holds one user entry for finding friends: name, email, image URL, address and user id as text.
 * It also records whether the user is a friend, has received a request or has sent one, each as an
 * int. It has no logic, only fields and accessors.
 */
package com.renralor.MeetNepali.wrapper;

public class BindFindfriend {
    private String address;
    private String email;
    private String imageurl;
    private String name;
    private String userid;
    /**
     * The three int flags default to 0 until their setters run, and no range is checked on the
     * values they take.
     */
    private int isFriend;
    private int requestReceived;
    private int requestSent;

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getRequestReceived() {
        return requestReceived;
    }

    public void setRequestReceived(int requestReceived) {
        this.requestReceived = requestReceived;
    }

    public int getRequestSent() {
        return requestSent;
    }

    public void setRequestSent(int requestSent) {
        this.requestSent = requestSent;
    }
}
