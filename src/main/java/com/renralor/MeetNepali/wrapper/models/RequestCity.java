/*
 * Request body pairing a method name string with a Data parameter object; both fields are
 * write-only through setters.
 */
package com.renralor.MeetNepali.wrapper.models;

public class RequestCity {
    private String method;
    private Data data;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
