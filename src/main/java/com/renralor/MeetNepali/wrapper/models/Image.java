/*
 * Image reference that holds either a remote url string or a local Uri, chosen by which
 * constructor is used; the other field stays null.
 */
package com.renralor.MeetNepali.wrapper.models;

import android.net.Uri;

public class Image {
    private int id;
    private String url;
    private Uri uri;

    public Image(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public Image(int id, Uri uri) {
        this.id = id;
        this.uri = uri;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Uri getUri() {
        return uri;
    }
}
