/*
 * Callback that NewWebTask calls on success with the raw response text and its task code.
 */
package com.renralor.MeetNepali.webutility;

public interface WebCompleteTask {
    public void onComplete(String result, int taskcode);
}
