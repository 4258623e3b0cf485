/*
 * Minimal user reference with a numeric id, a name and a profile picture link, read and changed
 * through getters and setters.
 */
package com.renralor.MeetNepali.wrapper;

public class User {
    private int id;
    private String name;
    private String profilePicLink;

    public User() {
    }

    /**
     * Leaves id at 0 because this constructor takes only the name and link; setId supplies it
     * later.
     */
    public User(String name, String profilePicLink) {
        this.name = name;
        this.profilePicLink = profilePicLink;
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

    public String getProfilePicLink() {
        return profilePicLink;
    }

    public void setProfilePicLink(String profilePicLink) {
        this.profilePicLink = profilePicLink;
    }
}
