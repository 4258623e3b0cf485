/*
 * Region record with its own id, the owning country's id, a name string and a region code. The
 * constructor sets all four; getters cover id, region and regionCode, and every field has a
 * setter.
 */
package com.renralor.MeetNepali.wrapper.models;

public class Region {
    private int id;
    private int countryID;
    private String region;
    private String regionCode;

    public Region(int id, int countryID, String region, String regionCode) {
        this.id = id;
        this.countryID = countryID;
        this.region = region;
        this.regionCode = regionCode;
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
