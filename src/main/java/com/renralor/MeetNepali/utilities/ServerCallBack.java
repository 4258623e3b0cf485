package com.renralor.MeetNepali.utilities;

/**
 * Single-method callback that receives a result string and a second parameter string.
 */
public interface ServerCallBack {
    void onSuccess(String result, String param);
}
