/*
 * Pairs a latitude and longitude with their address text, and is Serializable so it can be written
 * with Java serialization.
 */
package com.renralor.MeetNepali.wrapper;

import java.io.Serializable;

public class Address implements Serializable {
    public double latitude;
    public double longitude;
    public String address;

    public Address(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }
}
