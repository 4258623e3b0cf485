/*
 * Id and display name of a category; the only declared constructor takes both values, and each has
 * a getter and setter.
 */
package com.renralor.MeetNepali.wrapper.models;

public class Category {
    private int id;
    private String name;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
