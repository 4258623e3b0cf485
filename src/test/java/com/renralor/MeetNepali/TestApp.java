package com.renralor.MeetNepali;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renralor.MeetNepali.activities.LoginActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.localDatabase.AppDatabase;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import retrofit2.Retrofit;
import stubserver.BackendServer;

/** The host's part for the tests and the start: the backend stand-in, the app pointed at it, waiting on the app. */
public final class TestApp {
    private TestApp() {
    }

    /** Starts the backend stand-in with an empty store, empties the Database stand-in and puts the app in test mode. */
    public static BackendServer backend() {
        BackendServer server = BackendServer.start();
        // Replies to an earlier test's calls, still on their way, are dropped from the main looper rather than run here.
        try {
            server.awaitQuiet(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        server.reset();
        FirebaseDatabase.clear();
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            // What FirebaseInitProvider does on a device; Robolectric does not create providers.
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        MyApplication.setAppMode("test");
        // Each test is a new install: the local database singleton of an earlier test goes.
        try {
            Field database = AppDatabase.class.getDeclaredField("INSTANCE");
            database.setAccessible(true);
            database.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Retrofit answers on the main thread only when it finds itself on Dalvik, as on a device.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        // The device's media player: the app's sounds (raw/tick) play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        return server;
    }

    /**
     * Runs the main looper (where Volley and the Firebase stand-ins deliver), its clock going on with real time, until
     * the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sends one W-encoded request to the backend stand-in, as WebTask does. */
    public static JsonObject call(String method, JsonObject data, String token) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("method", method);
        request.add("data", data);
        return form(token, "request", request.toString());
    }

    /** Posts form fields (name, value, name, value...) to the backend stand-in, as NewWebTask does. */
    public static JsonObject form(String token, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://localhost:" + BackendServer.PORT + "/api").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers a user in country 1 and returns its user id. */
    public static int register(String firstName, String email) throws Exception {
        return register(firstName, email, 1);
    }

    /** Registers a user in the given country and returns its user id. */
    public static int register(String firstName, String email, int country) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("first_name", firstName);
        data.addProperty("last_name", "Test");
        data.addProperty("email", email);
        data.addProperty("password", "secret1");
        data.addProperty("country_id", country);
        return call("register", data, "").getAsJsonObject("data").get("user_id").getAsInt();
    }

    /** Gives the user a blue profile picture through a multipart update_profile, as UpdateProfileActivity does; returns its stored name. */
    public static String uploadPicture(String token) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://localhost:" + BackendServer.PORT + "/api").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=B");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("--B\r\nContent-Disposition: form-data; name=\"request\"\r\n\r\n{\"method\":\"update_profile\",\"data\":{}}\r\n"
                    + "--B\r\nContent-Disposition: form-data; name=\"profile_img\"; filename=\"a.png\"\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(png.toByteArray());
            out.write("\r\n--B--\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("profile_img").getAsString();
    }

    /** The api_token a login of the user gives (setup of the other side only). */
    public static String token(String email) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        data.addProperty("password", "secret1");
        return call("login", data, "").getAsJsonObject("data").get("api_token").getAsString();
    }

    /** Logs in through the login screen and returns the intent of the screen it opens. */
    public static Intent login(String email) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userid)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.submit).performClick();
        return nextStarted(login);
    }

    /** The next activity the given one started, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The newest dialog on screen that holds a view with this id, waiting for it. */
    public static Dialog dialog(int viewId) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the entry with this text in the list with this id of the newest dialog holding one, once the entry is there. */
    public static void tap(int listId, String entry) {
        ListView list = dialog(listId).findViewById(listId);
        int[] at = {-1};
        waitFor(() -> list.getAdapter() != null && (at[0] = position(list, entry)) >= 0);
        list.performItemClick(null, at[0], at[0]);
    }

    /** Taps a place field (country, region, city) of a form, then the named place in the list it opens. */
    public static void pickPlace(View field, String place) {
        field.performClick();
        tap(R.id.addressListView, place);
        waitFor(() -> place.contentEquals(((TextView) field).getText()));
    }

    /** Selects the named item of the spinner once its items have come. */
    public static void select(Spinner spinner, String item) {
        int[] at = {-1};
        waitFor(() -> spinner.getAdapter() != null && (at[0] = position(spinner, item)) >= 0);
        spinner.setSelection(at[0]);
        waitFor(() -> spinner.getSelectedItem().toString().equals(item));
    }

    private static int position(AdapterView<?> view, String entry) {
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (view.getAdapter().getItem(i).toString().equals(entry)) {
                return i;
            }
        }
        return -1;
    }

    /** The row at this position of the list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolls to the last row of the list's first page of 10, and there back and forth several times before page 2
     * comes in; once all replies are in, the list holds pages 1 and 2 alone.
     */
    public static void scrollAtTheEndBeforePage2Comes(RecyclerView list, BackendServer server) throws InterruptedException {
        row(list, 0);
        list.scrollBy(0, 10000);
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, -50);
            list.scrollBy(0, 50);
        }
        waitFor(() -> list.getAdapter().getItemCount() >= 20);
        server.awaitQuiet(300);
        waitFor(() -> true);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** The text of the TextView with this id in the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
