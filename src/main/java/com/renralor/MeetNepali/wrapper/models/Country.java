/*
 * Country record with an id, a name, a status int, two code strings and a currency string. The
 * only declared constructor sets all six fields; getters cover id, name, countryCode and currency,
 * and every field has a setter.
 */
package com.renralor.MeetNepali.wrapper.models;

public class Country {
    private int id;
    private String countryName;
    private int status;
    private String countryCode;
    private String countryCode3;
    private String currency;

    /**
     * Arguments are stored in the order id, name, status, countryCode, countryCode3, currency;
     * swapping the two code strings would not be caught, since both are plain strings.
     */
    public Country(int id, String countryName, int status, String countryCode, String countryCode3, String currency) {
        this.id = id;
        this.countryName = countryName;
        this.status = status;
        this.countryCode = countryCode;
        this.countryCode3 = countryCode3;
        this.currency = currency;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryCode3(String countryCode3) {
        this.countryCode3 = countryCode3;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
