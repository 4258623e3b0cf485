package com.renralor.MeetNepali.views;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Relative time ("5 minutes ago") of the dates the chat list formats.
 */
public class ISO8601 {

    public static String aTimeAgo(String date) throws ParseException {
        long time = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(date).getTime();
        return DateUtils.getRelativeTimeSpanString(time).toString();
    }
}
