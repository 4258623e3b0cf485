/*
 * Model of a classified listing: text fields, counters, a location held both as bare ids and as
 * nested Country, Region and City objects, a category, any number of images, a like or dislike
 * record and a User. All state is private and moved through accessors with no checks or derived
 * values.
 */
package com.renralor.MeetNepali.wrapper.models;

import com.renralor.MeetNepali.wrapper.User;

import java.util.ArrayList;
import java.util.List;

public class Classified {
    private int id;
    private String title;
    private String description;
    private String price;
    private String tags;
    /**
     * Both timestamps are kept as strings with no parsing here.
     */
    private String created_at;
    private String updated_at;
    /**
     * global and status are plain ints, so an unset value reads 0.
     */
    private int global;
    private int status;
    private int views;
    private int commentsCount;
    private int likeCount;
    private int dislikeCount;
    /**
     * The bare ids are set separately from the nested objects below, so nothing keeps country_id
     * matching country.getId().
     */
    private int country_id;
    private int region_id;
    private int city_id;
    private Country country;
    private Region region;
    private City city;
    private Category category;
    /**
     * Starts as an empty list, so a fresh instance returns an empty list from getImages() rather
     * than null until setImages replaces it.
     */
    private List<Image> images = new ArrayList<>();
    private LikeDislike likeDislike;
    private User user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getGlobal() {
        return global;
    }

    public void setGlobal(int global) {
        this.global = global;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setViews(int views) {
        this.views = views;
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

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this listing's images.
     */
    public List<Image> getImages() {
        return images;
    }

    /**
     * Replaces the list reference outright; passing null makes later getImages() calls return
     * null.
     */
    public void setImages(List<Image> images) {
        this.images = images;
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
