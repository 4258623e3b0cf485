package com.renralor.MeetNepali.webutility;

import android.content.Context;

import java.util.HashMap;

/**
 * NewWebTask with the request method in place of its progress flag. Every call carries its data in
 * the "request" form field, so every call goes out as a POST, without a progress dialog.
 */
public class WebTask extends NewWebTask {

    public WebTask(Context context, String url, HashMap<String, String> params, WebCompleteTask handler, int taskcode,
                   int method) {
        super(context, url, params, handler, taskcode, false);
    }
}
