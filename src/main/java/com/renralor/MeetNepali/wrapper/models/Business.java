/*
 * Plain model of a business listing: contact details, counters for comments and reactions, a
 * location given as id-and-name pairs for country, region and city, and single Category, Image,
 * LikeDislike and User objects. Every field is private and reached through accessors, and nothing
 * is derived or validated, so values stay exactly as set. Int fields read 0 and object fields read
 * null until set.
 */
package com.renralor.MeetNepali.wrapper.models;

import com.renralor.MeetNepali.wrapper.User;

public class Business {
    private int id;
    private String name;
    private String description;
    private String address;
    private String email;
    private String phone;
    private String fax;
    private String url;
    private String additionalContact;
    private String zipCode;
    /**
     * The creation time is kept as text exactly as supplied; no date parsing happens here, so any
     * formatting is up to callers.
     */
    private String createdAt;
    /**
     * An int rather than a boolean, so any integer can be stored, and 0 is also what it reads when
     * never set.
     */
    private int global;
    /**
     * Counters are plain ints set from outside; nothing here increments them or keeps them in step
     * with other data.
     */
    private int commentCount;
    private int likeCount;
    private int dislikeCount;
    /**
     * Location is flattened into id and name pairs, each set separately, so nothing keeps an id
     * and its name consistent; an unset id reads 0 and an unset name reads null.
     */
    private int country_id;
    private String country_name;
    private int region_id;
    private String region_name;
    private int city_id;
    private String city_name;
    /**
     * A single Category and a single Image rather than a list of images; both stay null until set.
     */
    private Category category;
    private Image image;
    /**
     * The like or dislike record is its own object; getLikeDislike returns null when none was set,
     * so reading its type needs a null check.
     */
    private LikeDislike likeDislike;
    private User user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAdditionalContact(String additionalContact) {
        this.additionalContact = additionalContact;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getGlobal() {
        return global;
    }

    public void setGlobal(int global) {
        this.global = global;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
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

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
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
