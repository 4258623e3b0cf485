/*
 * Profile record of one user: id, name, email, image, friendship state as three int flags,
 * location names, intro, profession, creation time, address and a friendship id. SerializedName
 * maps fields such as profileImg to keys such as profile_img, while regionName, createdAt and
 * friendshipID keep their Java names as keys.
 */
package com.renralor.MeetNepali.wrapper.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets the whole object pass through Java serialization, which works because every
 * field is a String, Integer or int.
 */
public class UserProfile implements Serializable {
    /**
     * Boxed Integer, so a missing user_id stays null, and unboxing it into an int would then
     * throw.
     */
    @SerializedName("user_id")
    private Integer userId;
    private String name;
    private String email;
    @SerializedName("profile_img")
    private String profileImg;
    /**
     * Friendship state is three separate ints, each set on its own; nothing here keeps them
     * consistent, so requestSent and requestReceived can both be set.
     */
    @SerializedName("is_friend")
    private int isFriend;
    @SerializedName("request_sent")
    private int requestSent;
    @SerializedName("request_received")
    private int requestReceived;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("country_name")
    private String countryName;
    private String regionName;
    private String intro;
    private String profession;
    private String createdAt;
    private String address;
    private String friendshipID;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getRequestSent() {
        return requestSent;
    }

    public void setRequestSent(int requestSent) {
        this.requestSent = requestSent;
    }

    public int getRequestReceived() {
        return requestReceived;
    }

    public void setRequestReceived(int requestReceived) {
        this.requestReceived = requestReceived;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFriendshipID(String friendshipID) {
        this.friendshipID = friendshipID;
    }
}
