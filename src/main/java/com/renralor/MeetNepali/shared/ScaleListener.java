/*
 * Pinch-zoom listener that multiplies each gesture's factor into a running total, clamps it to
 * 0.1–10 and applies it to both axes of one ImageView.
 */
package com.renralor.MeetNepali.shared;

import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private float mScaleFactor = 1.f;
    private ImageView imageView;

    public ScaleListener(ImageView img)
    {
        imageView = img;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // Example: 1.0 × 1.5 × 1.5 = 2.25; the clamped value is stored, so shrinking after
        // reaching 10 starts from 10.
        mScaleFactor *= scaleGestureDetector.getScaleFactor();

        // Don't let the object get too small or too large.
        mScaleFactor =Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

        imageView.setScaleX(mScaleFactor);
        imageView.setScaleY(mScaleFactor);
        return true;
    }
}
