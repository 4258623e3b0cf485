/*
 * Runs the app's launch path under Robolectric with native graphics and saves what the user would
 * see. TestApp.backend resets the backend and app state first, then SplashActivity is set up. The
 * intent the splash starts is turned, by class name, into a second activity. That screen's decor
 * view is drawn into a bitmap and written as target/start.png.
 */
package com.renralor.MeetNepali;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renralor.MeetNepali.activities.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: launches the launcher activity as the device would, follows its routing, shows the screen reached. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestApp.backend();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = TestApp.nextStarted(splash);
        // The class comes from the started intent's component, so whichever screen the splash
        // routing picks is the one built. The cast is unchecked, hence the suppression.
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
        // With a condition that is already true, waitFor idles the main looper for one 20 ms step,
        // so pending replies and layout run before drawing.
        TestApp.waitFor(() -> true);
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + " (picture: target/start.png)");
    }
}
