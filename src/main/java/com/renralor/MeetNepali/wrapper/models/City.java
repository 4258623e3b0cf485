/*
 * City entry with its own id, the id of its country, a city name and two region strings. Readers
 * get id and cityName through getters; the other fields are supplied by the constructor or
 * setters.
 */
package com.renralor.MeetNepali.wrapper.models;

public class City {
    private int id;
    private int countryID;
    private String cityName;
    /**
     * Two region strings are kept, region and regionName, and each is set independently of the
     * other.
     */
    private String region;
    private String regionName;

    /**
     * Stores all five arguments as given; it is the only declared constructor.
     */
    public City(int id, int countryID, String cityName, String region, String regionName) {
        this.id = id;
        this.countryID = countryID;
        this.cityName = cityName;
        this.region = region;
        this.regionName = regionName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
