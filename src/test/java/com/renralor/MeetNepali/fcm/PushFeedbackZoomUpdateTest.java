/*
 * Robolectric tests for four areas: the feedback screen, handling of incoming push messages, the
 * enlarge-image dialog with touch zoom, and the in-app update check on the main screen. Each test
 * first calls TestApp.backend and registers users, then drives screens by clicks and reads what
 * the app produced through Robolectric shadows (toasts, dialogs, notifications, started intents).
 * Two nested shadows replace FirebaseMessaging.subscribeToTopic and
 * AppUpdateManagerFactory.create. Their state sits in static fields that the tests read or set,
 * namely the recorded topics and the manager to hand out.
 */
package com.renralor.MeetNepali.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.ortiz.touchview.TouchImageView;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.TestApp;
import com.renralor.MeetNepali.activities.BusinessActivity;
import com.renralor.MeetNepali.activities.ClassifiedActivity;
import com.renralor.MeetNepali.activities.DiscussionActivity;
import com.renralor.MeetNepali.activities.FeedbackActivity;
import com.renralor.MeetNepali.activities.LoginActivity;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback, push notifications, full-size images with zoom, in-app update check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PushFeedbackZoomUpdateTest.ShadowAppUpdateManagerFactory.class, PushFeedbackZoomUpdateTest.ShadowFirebaseMessaging.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushFeedbackZoomUpdateTest {

    // Logs in, builds the main screen, fires the drawer's feedback item, then builds
    // FeedbackActivity from the intent that item started, so the screen gets exactly what the app
    // sends.
    private FeedbackActivity openFeedback(String email) {
        Intent main = TestApp.login(email);
        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.feedbackActivity, 0);
        return Robolectric.buildActivity(FeedbackActivity.class, TestApp.nextStarted(home)).setup().get();
    }

    // Fills the text and star rating, then submits; a rating of 0 means no star chosen.
    private static void send(Activity screen, String text, float rating) {
        ((EditText) screen.findViewById(R.id.feedbackET)).setText(text);
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(rating);
        screen.findViewById(R.id.submitFeedback).performClick();
    }

    @Test
    public void feedback() throws Exception {
        // Asha's empty-text and zero-star submits are rejected by toasts; her two later submits
        // are accepted.
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        TestApp.register("Bikash", "bikash@example.com");
        FeedbackActivity screen = openFeedback("asha@example.com");
        assertEquals("Version 1.0", ((TextView) screen.findViewById(R.id.version)).getText().toString());
        send(screen, "", 4);
        assertEquals("Please enter feedback first", ShadowToast.getTextOfLatestToast());
        send(screen, "Nice app", 0);
        assertEquals("Please give a rating star", ShadowToast.getTextOfLatestToast());
        send(screen, "Nice app", 3);
        send(screen, "Great app", 5);
        // A successful send clears the text field.
        assertEquals("", ((EditText) screen.findViewById(R.id.feedbackET)).getText().toString());

        // Bikash adds one entry; adminFeedback is then tapped twice, each time waiting until a
        // different adapter is set and has rows, so the list checked is the one from the second
        // tap.
        screen = openFeedback("bikash@example.com");
        send(screen, "Good", 4);
        RecyclerView list = screen.findViewById(R.id.feedbackRecyclerView);
        for (int tap = 0; tap < 2; tap++) {
            RecyclerView.Adapter<?> shown = list.getAdapter();
            screen.findViewById(R.id.adminFeedback).performClick();
            TestApp.waitFor(() -> list.getAdapter() != shown && list.getChildCount() > 0);
        }
        // Of the three accepted entries only two are listed: Asha's later "Great app" and Bikash's
        // "Good". Ratings show with one decimal, as 5.0 and 4.0.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        // Joins each visible row's text and rating as "text rating".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.feedbackText)).getText() + " " + ((TextView) row.findViewById(R.id.ratingText)).getText());
        }
        assertEquals(Arrays.asList("Great app 5.0", "Good 4.0"), rows);
    }

    /** Records topic subscriptions; the library's own task stays pending here (no network). */
    @Implements(FirebaseMessaging.class)
    public static class ShadowFirebaseMessaging {
        /**
         * Every topic passed to subscribeToTopic, in call order; pushNotifications reads it.
         */
        static final List<String> topics = new ArrayList<>();

        @Implementation
        protected Task<Void> subscribeToTopic(String topic) {
            topics.add(topic);
            // The returned task is never completed, so completion listeners the app attaches do
            // not run.
            return new TaskCompletionSource<Void>().getTask();
        }
    }

    // Builds a RemoteMessage from a bundle, hands it to a freshly created
    // MyFirebaseMessagingService, and returns the notification posted under id 0, or null if
    // nothing was posted. keyValues alternate key and value, so its length must be even; an odd
    // length throws on the last missing value.
    private static Notification push(boolean shown, String... keyValues) {
        Bundle bundle = new Bundle();
        // With shown true, the bundle also carries the gcm.n.* notification keys and a title, so
        // the message has a notification part; with false it is data only.
        if (shown) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "MeetNepali");
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means getNotification(0) reflects only this message.
        manager.cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        return shadowOf(manager).getNotification(0);
    }

    // The intent the notification's tap PendingIntent would launch, as Robolectric saved it.
    private static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushNotifications() throws Exception {
        TestApp.backend();
        int asha = TestApp.register("Asha", "asha@example.com");
        int bikash = TestApp.register("Bikash", "bikash@example.com");
        TestApp.login("asha@example.com");
        String other = String.valueOf(bikash);

        // A private chat push: the title gets the "New Message From" prefix, and a tap opens the
        // chat screen. The serialized contract marks a single chat with Bikash as the friend.
        Notification chat = push(true, "notification_type", "chat", "userid", other, "title", "Bikash", "message", "Hello",
                "groupType", "private", "country_id", "1", "sender_id", other, "click_action", "OPEN");
        assertEquals("New Message From Bikash", chat.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", chat.extras.getString(Notification.EXTRA_TEXT));
        Bindcontract contract = (Bindcontract) tap(chat).getSerializableExtra("data");
        assertEquals(ChatScreenActivity.class.getName(), tap(chat).getComponent().getClassName());
        assertEquals("single", contract.getChattype());
        assertEquals(other, contract.getFriendid());

        // A group push whose id starts with grp_: the contract becomes a "grp" chat keyed by the
        // group id, and grp_date is parsed into an int.
        Notification group = push(true, "notification_type", "chat", "userid", "grp_7", "group_id", "grp_7", "title", "Friends",
                "groupType", "private", "country_id", "0", "grp_date", "1700000000", "message", "Hi all", "sender_id", other);
        contract = (Bindcontract) tap(group).getSerializableExtra("data");
        assertEquals("grp", contract.getChattype());
        assertEquals("grp_7", contract.getChatkey());
        assertEquals(1700000000, contract.getGrpcreateddate());

        // The friend-request text is built from request_by ("Bikash sent you a friend request"); a
        // tap opens the sender's profile, whose UserProfile carries Bikash's numeric id.
        Notification request = push(true, "notification_type", "friendRequest", "userid", other, "type", "Friend Request Type",
                "request_by", "Bikash", "title", "Friend request", "sender_id", other);
        assertEquals("Bikash sent you a friend request", request.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ProfileActivity.class.getName(), tap(request).getComponent().getClassName());
        assertEquals(bikash, (int) ((UserProfile) tap(request).getSerializableExtra("data")).getUserId());

        // Post pushes route by notify_module to the matching screen, index for index. item_id is
        // passed on as an int extra, so "4"+i gives 40, 41 and 42.
        Class<?>[] screens = {DiscussionActivity.class, BusinessActivity.class, ClassifiedActivity.class};
        String[] modules = {"discussion", "business", "classifieds"};
        for (int i = 0; i < 3; i++) {
            Notification post = push(true, "notification_type", "post", "notify_module", modules[i], "item_id", "4" + i,
                    "title", "New comment", "sender_id", other);
            assertEquals("New comment", post.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(screens[i].getName(), tap(post).getComponent().getClassName());
            assertEquals(40 + i, tap(post).getIntExtra("id", 0));
        }
        // A topic push shows its title as the text, on the "Message" channel, and opens the main
        // screen.
        Notification news = push(true, "notification_type", "topic", "title", "New rooms to join", "sender_id", other);
        assertEquals("New rooms to join", news.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Message", news.getChannelId());
        assertEquals(MainActivity.class.getName(), tap(news).getComponent().getClassName());
        // A chat push whose sender_id is the logged-in user's own id posts nothing.
        assertNull(push(true, "notification_type", "chat", "userid", other, "title", "Asha", "message", "Mine",
                "sender_id", String.valueOf(asha)));

        // A data-only message with subscribe_topic makes the app subscribe, which the shadow
        // records.
        push(false, "notification_type", "topic", "subscribe_topic", "Meet-Discussion-5");
        assertTrue(ShadowFirebaseMessaging.topics.contains("Meet-Discussion-5"));
        Context app = RuntimeEnvironment.getApplication();

        // One-slot array so the anonymous listener can hand its result back to the test.
        String[] status = new String[1];
        // kickout_user posts nothing, marks the user logged out and starts the login screen; the
        // single-value read below then finds the user's stored status to be "offline".
        assertNull(push(false, "notification_type", "kickout_user"));
        assertFalse(MyApplication.getUserLoginStatus(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        FirebaseDatabase.getInstance().getReference().child(AppConfig.getFbUsersTable()).child(String.valueOf(asha))
                .child("user_details").child("status").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        status[0] = String.valueOf(snapshot.getValue());
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // Only onDataChange fills the slot; onCancelled leaves it null.
        TestApp.waitFor(() -> status[0] != null);
        assertEquals("offline", status[0]);
    }

    @Test
    public void fullSizeImageWithZoom() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        JsonObject login = new JsonObject();
        login.addProperty("email", "asha@example.com");
        login.addProperty("password", "secret1");
        // Logs in through the API directly to get the token the upload needs.
        String token = TestApp.call("login", login, "").getAsJsonObject("data").get("api_token").getAsString();
        // The same relative path is used below both after the image base URL and bare in the
        // slider form.
        String path = "profile-pictures/" + TestApp.uploadPicture(token);
        // A plain Activity is enough to host the dialogs.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Single-image form with a URL and a fallback drawable; it shows a dialog holding a
        // TouchImageView.
        Helper.enLargeImage(host, WebUrls.baseUrlImageDiscussion() + path, R.drawable.default_business);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TouchImageView image = dialog.findViewById(R.id.image);
        // Passes only once a laid-out bitmap with a blue centre pixel is displayed, so the loaded
        // picture, not the fallback, must be showing before the scale is read.
        TestApp.waitFor(() -> blue(image));
        float before = scale(image);
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart, each down for 20 ms at the same point, form a double tap; the
        // assert expects the x scale to become twice its earlier value.
        for (long at : new long[]{t, t + 100}) {
            image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        assertEquals(2 * before, scale(image), 0.001);
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        // Array form: a slider dialog, here given the same path twice, so its adapter holds two
        // items; only the first cell's image is waited for.
        Helper.enLargeImage(host, new String[]{path, path});
        RecyclerView slider = ShadowDialog.getLatestDialog().findViewById(R.id.image_slider_recycler_view);
        TestApp.waitFor(() -> slider.getChildCount() > 0
                && blue(slider.getChildAt(0).findViewById(R.id.image)));
        assertEquals(2, slider.getAdapter().getItemCount());
    }

    private static boolean blue(ImageView image) {
        // A view that is not yet laid out (width 0) or has no bitmap drawable counts as not
        // loaded.
        if (!(image.getDrawable() instanceof BitmapDrawable) || image.getWidth() == 0) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Samples the centre pixel, for example (20, 15) in a 40×30 bitmap, against opaque
        // Color.BLUE.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.BLUE;
    }

    // The image matrix's horizontal scale factor, read from its 9 values.
    private static float scale(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Hands the activity Play Core's own fake in place of the Play Store connection. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowAppUpdateManagerFactory {
        /**
         * When set, create hands out this manager; when null, each call gets a new
         * FakeAppUpdateManager for its context.
         */
        static FakeAppUpdateManager manager;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return manager == null ? new FakeAppUpdateManager(context) : manager;
        }
    }

    // Installs a new FakeAppUpdateManager for the factory shadow and starts the main screen so
    // that its update check runs against it. A null staleDays leaves no update available;
    // otherwise version code 2 is offered with that many days of staleness.
    private static FakeAppUpdateManager update(Intent main, Integer staleDays) {
        FakeAppUpdateManager manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        ShadowAppUpdateManagerFactory.manager = manager;
        if (staleDays != null) {
            manager.setUpdateAvailable(2);
            manager.setClientVersionStalenessDays(staleDays);
        }
        Robolectric.buildActivity(MainActivity.class, main).setup();
        TestApp.waitFor(() -> true);
        return manager;
    }

    @Test
    public void inAppUpdateCheck() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        Intent main = TestApp.login("asha@example.com");
        FakeAppUpdateManager none = update(main, null);
        assertFalse(none.isConfirmationDialogVisible() || none.isImmediateFlowVisible());
        FakeAppUpdateManager fresh = update(main, 1);
        assertFalse(fresh.isConfirmationDialogVisible() || fresh.isImmediateFlowVisible());
        FakeAppUpdateManager stale = update(main, 2);
        assertTrue(stale.isConfirmationDialogVisible());
        assertFalse(stale.isImmediateFlowVisible());
    }
}
