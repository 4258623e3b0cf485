/*
 * Nests a region list as data.regions; with no setters both levels stay null unless filled
 * reflectively, so callers check each.
 */
package com.renralor.MeetNepali.wrapper.models;

import java.util.List;

public class RegionResponse {
    private RegionData data;

    public RegionData getData() {
        return data;
    }

    public static class RegionData {
        private List<Region> regions;

        public List<Region> getRegions() {
            return regions;
        }
    }
}
