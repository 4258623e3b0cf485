/*
 * Request parameter set written only through setters: location names, a search term, page number
 * and gender as strings, plus ids and an age range as boxed Integers. The SerializedName
 * annotations give the five Integer fields snake_case keys such as user_id and min_age, while the
 * string fields keep their Java names as keys.
 */
package com.renralor.MeetNepali.wrapper.models;

import com.google.gson.annotations.SerializedName;

public class Data {
    private String country;
    private String region;
    private String state;
    private String city;
    private String search;
    private String pageNumber;
    private String gender;
    /**
     * Boxed Integer rather than int, so an unset id or age stays null; with Gson's default
     * settings such fields are left out of the JSON instead of being sent as 0.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("min_age")
    private Integer minAge;
    @SerializedName("max_age")
    private Integer maxAge;
    @SerializedName("country_id")
    private Integer countryId;
    @SerializedName("region_id")
    private Integer regionId;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }
}
