/*
 * Nests a city list as data.cities; with no setters both levels stay null unless filled
 * reflectively, so callers check each.
 */
package com.renralor.MeetNepali.wrapper.models;

import java.util.List;

public class CityResponse {
    private CityData data;

    public CityData getData() {
        return data;
    }

    public static class CityData {
        private List<City> cities;

        public List<City> getCities() {
            return cities;
        }
    }
}
