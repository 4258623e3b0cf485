/*
 * Both directions go through UTF-8 bytes, and NO_WRAP keeps the encoded text on one line.
 */
package com.renralor.MeetNepali.utilities;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * URL-safe Base64 of the ids in share links, and back.
 */
public class SecurityUtils {

    public static String stringToBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String base64ToString(String base64) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(base64, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
