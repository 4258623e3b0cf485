/*
 * Read-only id and profession name; with no setters or constructor, the values arrive only by
 * reflective filling.
 */
package com.renralor.MeetNepali.wrapper.models;

public class ProfessionResponse {
    private int id;
    private String profession;

    public int getId() {
        return id;
    }

    public String getProfession() {
        return profession;
    }
}
