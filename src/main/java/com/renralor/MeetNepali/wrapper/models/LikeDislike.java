/*
 * Holds an id and a type string; only the type can be read back, and neither changes after
 * construction.
 */
package com.renralor.MeetNepali.wrapper.models;

public class LikeDislike {
    private int id;
    private String type;

    public LikeDislike(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
