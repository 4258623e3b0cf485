package com.renralor.MeetNepali.chat;

import android.graphics.Bitmap;

/**
 * Scales a photo down so that its longer side is at most MAX_SIDE pixels.
 */
public class ScalingUtilities {
    private static final float MAX_SIDE = 1024f;

    public static Bitmap compressImage(Bitmap bitmap) {
        float scale = Math.min(1f, MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
