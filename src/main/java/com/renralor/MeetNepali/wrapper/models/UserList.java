/*
 * Response carrying a list of UserProfile entries together with the current country, region and
 * city names, a currency, and their ids as strings. Every field is read-only through getters.
 */
package com.renralor.MeetNepali.wrapper.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserList {
    /**
     * Starts as an empty list, so a response without a data key yields an empty list from
     * getData(); an explicit null in the JSON still replaces it.
     */
    private List<UserProfile> data = new ArrayList<>();
    private String currency;
    private String current_country;
    private String current_region;
    private String current_city;
    /**
     * The ids arrive under snake_case keys through SerializedName and are kept as strings.
     */
    @SerializedName("country_id")
    private String countryId;
    @SerializedName("region_id")
    private String regionID;
    @SerializedName("city_id")
    private String cityID;

    public List<UserProfile> getData() {
        return data;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrent_country() {
        return current_country;
    }

    public String getCurrent_region() {
        return current_region;
    }

    public String getCurrent_city() {
        return current_city;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getRegionID() {
        return regionID;
    }

    public String getCityID() {
        return cityID;
    }
}
