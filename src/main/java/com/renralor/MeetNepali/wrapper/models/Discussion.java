/*
 * Model of a discussion post: text content, a creation time as a string, a global flag as an int,
 * counters for comments, likes and unlikes, a location given as id-and-name pairs for country,
 * state and city, and single Category, Image, LikeDislike and User objects. Every field is private
 * with one getter and one setter, and nothing is derived or checked.
 */
package com.renralor.MeetNepali.wrapper.models;

import com.renralor.MeetNepali.wrapper.User;

public class Discussion {
    private int id;
    private String content;
    private String created_at;
    /**
     * An int used as a flag; any integer can be stored, and an unset value reads 0.
     */
    private int is_global;
    /**
     * Counts are stored as set; nothing here changes them when a like or comment is added.
     */
    private int commentsCount;
    private int likeCount;
    private int unlikeCount;
    /**
     * The middle location level is called state here, with state_id and state_name; each id and
     * name is set separately, so nothing keeps them matching.
     */
    private int country_id;
    private String country_name;
    private int state_id;
    private String state_name;
    private int city_id;
    private String city_name;
    /**
     * Object fields stay null until set, so getImage() or getLikeDislike() may return null for a
     * post without them.
     */
    private Category category;
    private Image image;
    private LikeDislike likeDislike;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_global() {
        return is_global;
    }

    public void setIs_global(int is_global) {
        this.is_global = is_global;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getUnlikeCount() {
        return unlikeCount;
    }

    public void setUnlikeCount(int unlikeCount) {
        this.unlikeCount = unlikeCount;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public int getState_id() {
        return state_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public LikeDislike getLikeDislike() {
        return likeDislike;
    }

    public void setLikeDislike(LikeDislike likeDislike) {
        this.likeDislike = likeDislike;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
