/*
 * Two toast styles for CustomToast.showToast; only Danger changes the look.
 */
package com.renralor.MeetNepali.views;

public enum ToastType {Success, Danger}
