/*
 * Drives the account flows through real activities under Robolectric, against the local
 * BackendServer that TestApp.backend resets at the start of every test. The flows are splash
 * routing for logged-out, logged-in and notification launches, sign-up, login checks and errors,
 * forgot password, the app-mode switch, and logout including a token ended on the server. Each
 * test builds activities with Robolectric.buildActivity and follows routing through
 * TestApp.nextStarted. Stored state is checked through MyApplication's static accessors. The
 * private helpers splash, type and read keep this pattern short, and read also drives the local
 * database's LiveData.
 */
package com.renralor.MeetNepali.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.TestApp;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.localDatabase.AppDatabase;
import com.renralor.MeetNepali.localDatabase.chat.Chat;
import com.renralor.MeetNepali.localDatabase.chat.ChatViewModel;
import com.renralor.MeetNepali.localDatabase.conversation.Conversation;
import com.renralor.MeetNepali.localDatabase.conversation.ConversationViewModel;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Launch routing, sign-up, login, forgot password, app mode and logout through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void launchRoutesToTheScreenTheStateOrTheNotificationNames() throws Exception {
        TestApp.backend();
        // With nothing stored the splash opens LoginActivity. After TestApp.login has stored a
        // session, the same empty launch intent opens MainActivity instead, so routing follows
        // stored state alone.
        assertEquals(LoginActivity.class.getName(), splash(new Intent()).getComponent().getClassName());
        TestApp.register("Asha", "asha@meet.example");
        TestApp.login("asha@meet.example");
        assertEquals(MainActivity.class.getName(), splash(new Intent()).getComponent().getClassName());

        // This one Intent is reused and each putExtra adds to it, so every later splash call
        // carries the earlier extras too. notification_type is overwritten each time, and the last
        // call still has notification_type post while notify_module becomes events.
        Intent tap = new Intent().putExtra("click_action", "OPEN").putExtra("userid", "7");
        assertEquals(ProfileActivity.class.getName(),
                splash(tap.putExtra("notification_type", "friendRequest")).getComponent().getClassName());
        Intent chat = splash(tap.putExtra("notification_type", "chat").putExtra("title", "Bina"));
        assertEquals(ChatScreenActivity.class.getName(), chat.getComponent().getClassName());
        // The chat route hands ChatScreenActivity a serialized Bindcontract under data, whose name
        // comes from the notification title extra.
        assertEquals("Bina", ((Bindcontract) chat.getSerializableExtra("data")).getName());
        Intent post = splash(tap.putExtra("notification_type", "post").putExtra("notify_module", "discussion")
                .putExtra("item_id", "3"));
        assertEquals(DiscussionActivity.class.getName(), post.getComponent().getClassName());
        // item_id arrives as the string 3 and must come back as the int extra id, so the splash
        // parses it before routing.
        assertEquals(3, post.getIntExtra("id", 0));
        // A post notification whose module has no screen of its own, events here, falls back to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), splash(tap.putExtra("notify_module", "events")).getComponent().getClassName());

        // Emptying the stored api_token leaves the app marked logged in with a token the backend
        // refuses. The launch below therefore ends with the login status cleared, which the last
        // assertion checks.
        MyApplication.saveAuthToken("api_token", "");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The routing opens the main screen, then the api_logout reply opens login (either may be seen first).
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), LoginActivity.class.getName())), new HashSet<>(
                Arrays.asList(TestApp.nextStarted(splash).getComponent().getClassName(), TestApp.nextStarted(splash).getComponent().getClassName())));
        assertFalse(MyApplication.getUserLoginStatus(splash));
    }

    /**
     * The country spinner is filled from a backend reply, so the test waits for its five entries
     * before selecting index 1.
     */
    @Test
    public void signUpReturnsToLoginWithTheMessageAndTheNewUserKeepsItsCountry() {
        TestApp.backend();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.createaccount).performClick();
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class, TestApp.nextStarted(login)).setup().get();
        Spinner country = signUp.findViewById(R.id.country);
        TestApp.waitFor(() -> country.getCount() == 5);
        country.setSelection(1);
        type(signUp, R.id.first_name, "Bina");
        type(signUp, R.id.last_name, "Rai");
        type(signUp, R.id.email, "bina@meet.example");
        type(signUp, R.id.password, "secret1");
        signUp.findViewById(R.id.submit).performClick();

        // A successful sign-up starts LoginActivity. Building it from that intent is what makes
        // registermsg visible, since a plain launch does not show it.
        Intent back = TestApp.nextStarted(signUp);
        Activity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.registermsg).getVisibility());
        assertEquals(MainActivity.class.getName(), TestApp.login("bina@meet.example").getComponent().getClassName());
        // The country picked at sign-up, spinner index 1, comes back from login as the stored
        // profile country name India.
        assertEquals("India", MyApplication.getProfileCountryName());
    }

    @Test
    public void loginChecksTheFieldsShowsTheBackendsRefusalAndStoresTheProfile() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@meet.example");
        // A picture is uploaded before logging in through the screen, so the login reply carries
        // an image name. That name is later checked in MyApplication and in the Firebase
        // user_details node.
        TestApp.uploadPicture(TestApp.token("asha@meet.example"));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = login.findViewById(R.id.userid), password = login.findViewById(R.id.password);
        // An empty email is rejected on the device with the notempty error and no request is sent.
        // The password check only runs once the email is filled in.
        login.findViewById(R.id.submit).performClick();
        assertEquals(login.getString(R.string.notempty), email.getError().toString());
        email.setText("asha@meet.example");
        login.findViewById(R.id.submit).performClick();
        assertEquals(login.getString(R.string.enter_passowrg), password.getError().toString());
        password.setText("wrong-one");
        login.findViewById(R.id.submit).performClick();
        // The wrong password goes to the backend, so the test waits for the password error to
        // change from the local enter_passowrg text to the backend's refusal. The refusal is then
        // set on both fields.
        TestApp.waitFor(() -> password.getError() != null && !password.getError().toString().equals(login.getString(R.string.enter_passowrg)));
        assertEquals("Invalid email or password.", email.getError().toString());
        assertEquals("Invalid email or password.", password.getError().toString());
        // A reply that is not the backend's JSON gives the form back, with a message.
        login.findViewById(R.id.submit).performClick();
        ((LoginActivity) login).onComplete("<html>Bad Gateway</html>", 3);
        // onComplete is called directly with an HTML body right after a submit has put the form
        // into its loading state. The parse failure must show the submit button again, hide the
        // progress bar and toast Server Error!.
        assertEquals(View.VISIBLE, login.findViewById(R.id.submit).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Server Error!", ShadowToast.getTextOfLatestToast());

        // Neither the password nor the device token goes to the device log.
        MyApplication.saveUserData("GCM_ID", "device-asha");
        // System.out is captured during a successful login, and Robolectric's log items are then
        // appended to the same buffer. One search thus covers both outputs for the password and
        // for the device token saved under GCM_ID.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals(MainActivity.class.getName(), TestApp.login("asha@meet.example").getComponent().getClassName());
        } finally {
            // Restored in finally, so a failed login does not leave later output redirected into
            // the buffer.
            System.setOut(out);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            printed.write(item.msg.getBytes());
        }
        assertFalse(printed.toString().contains("secret1"));
        assertFalse(printed.toString().contains("device-asha"));
        assertTrue(MyApplication.getUserLoginStatus(login));
        assertEquals("Asha Test", MyApplication.getUserName("userName"));
        String picture = MyApplication.getProfileImage();
        // The stored picture must be a full URL under the image base and end in .jpg, so it is not
        // the uploaded a.png name.
        assertTrue(picture, picture.startsWith(WebUrls.baseUrlImage()) && picture.endsWith(".jpg"));
        Object[] details = new Object[1];
        // Reads the user's user_details node once. The listener runs on the main looper, which is
        // why waitFor, which idles that looper, is needed to see the value.
        FirebaseDatabase.getInstance().getReference("users").child(MyApplication.getUserID("userID")).child("user_details")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        details[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        TestApp.waitFor(() -> details[0] != null);
        // The whole node is compared as text, so it must hold exactly the display name and the
        // same picture URL, with nothing more.
        assertEquals("{name=Asha Test, profilePicLink=" + picture + "}", String.valueOf(details[0]));
    }

    @Test
    public void forgotPasswordNeedsAnEmailThenSendsItAndConfirms() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@meet.example");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot).performClick();
        // The forgot dialog is taken as the latest dialog right after the click, which relies on
        // the click showing it at once.
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText email = ask.findViewById(R.id.etEmail);
        ask.findViewById(R.id.loginBtn).performClick();
        // With an empty email the button only sets the notempty error and the dialog stays open.
        // Once filled in, the dialog closes and the request goes out.
        assertTrue(ask.isShowing());
        assertEquals(login.getString(R.string.notempty), email.getError().toString());
        email.setText("asha@meet.example");
        ask.findViewById(R.id.loginBtn).performClick();
        assertFalse(ask.isShowing());
        // Success is seen as a new dialog replacing the ask dialog, and it is recognised by its
        // okButton. The toast echoes the address the reset was sent to.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.okButton) != null);
        assertEquals("Password reset instructions have been sent to asha@meet.example.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appModeDialogStoresTheModeShowsItAndMovesTheBackendHost() {
        TestApp.backend();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView label = login.findViewById(R.id.app_mode);
        // TestApp.backend stored the mode test, which the label shows and which points the API URL
        // at the local server's port.
        assertEquals("AppMode: test", label.getText().toString());
        assertEquals("https://localhost:" + BackendServer.PORT + "/api", WebUrls.getApiUrl());
        login.findViewById(R.id.urlUpdate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.dev)).setChecked(true);
        // Confirming dev stores the mode and relabels the screen at once. getApiUrl then answers
        // with the dev host, so the URL is derived from the stored mode on each call.
        dialog.findViewById(R.id.changeAppMode).performClick();
        assertEquals("dev", MyApplication.getAppMode());
        assertEquals("Appmode: dev", label.getText().toString());
        assertEquals("https://dev-server.example/api", WebUrls.getApiUrl());
    }

    @Test
    public void logoutClearsTheLocalDataAndA401SendsToLoginAlone() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@meet.example");
        Activity main = Robolectric.buildActivity(MainActivity.class, TestApp.login("asha@meet.example")).setup().get();
        String token = MyApplication.getAuthToken("api_token");
        // Both view models open AppDatabase, whose INSTANCE TestApp.backend cleared, so this test
        // starts from an empty local store.
        ChatViewModel chats = new ChatViewModel(RuntimeEnvironment.getApplication());
        ConversationViewModel conversations = new ConversationViewModel(RuntimeEnvironment.getApplication());
        read(chats.getAllChats());
        Chat chat = new Chat();
        chat.id = "chat-1";
        chats.insert(Collections.singletonList(chat));
        Conversation message = new Conversation();
        message.setId("m1");
        message.setChatId("chat-1");
        conversations.insert(message);
        // read first waits on the write executor, so this count includes the chat insert queued
        // just above.
        assertEquals(1, read(chats.getAllChats()).size());

        // Logout is reached through the navigation menu item and then needs the positive button of
        // the AppCompat confirmation dialog.
        main.<com.google.android.material.navigation.NavigationView>findViewById(R.id.nav_view).getMenu()
                .performIdentifierAction(R.id.logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Logout opens LoginActivity and clears the chats, the chat's messages, the stored
        // country, the user id and the login status.
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted(main).getComponent().getClassName());
        assertTrue(read(chats.getAllChats()).isEmpty());
        assertTrue(read(conversations.getConversationFromChatId("chat-1")).isEmpty());
        assertEquals("", MyApplication.getProfileCountryId());
        assertEquals("", MyApplication.getUserID("userID"));
        assertFalse(MyApplication.getUserLoginStatus(main));
        // The old token must now fail on the server. HttpsURLConnection throws IOException when
        // reading a 401 reply, so getting past the call means the session is still alive.
        try {
            TestApp.call("my_friends", new JsonObject(), token);
            throw new AssertionError("the old token still works");
        } catch (IOException expected) {
            // 401: api_logout ended the session
        }

        // Second case: the session is ended behind the app's back by calling api_logout with the
        // stored token, so the app still believes it is logged in.
        TestApp.login("asha@meet.example");
        TestApp.call("api_logout", new JsonObject(), MyApplication.getAuthToken("api_token"));
        // The bare MainActivity's first authenticated calls get 401. Other activities may start
        // before the redirect, so the loop skips intents until one carries
        // FLAG_ACTIVITY_CLEAR_TASK.
        Activity expired = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next;
        do {
            next = TestApp.nextStarted(expired);
        } while ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK together with CLEAR_TASK makes login replace the whole task,
        // which is the meaning of login alone.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(MyApplication.getUserLoginStatus(expired));
    }

    /**
     * Builds SplashActivity with the given launch intent and returns the first intent it starts,
     * failing after waitFor's 20-second limit.
     */
    private static Intent splash(Intent intent) {
        return TestApp.nextStarted(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the queued database writes, then for the value the query delivers on the main looper. */
    private static <T> T read(LiveData<T> data) throws Exception {
        // An empty task is submitted and its Future awaited, so the query starts only after the
        // executor has reached that task.
        AppDatabase.databaseWriteExecutor.submit(() -> { }).get();
        List<T> values = new ArrayList<>();
        // observeForever has no lifecycle owner, so the observer stays registered afterwards. Only
        // the first delivered value is returned.
        data.observeForever(values::add);
        TestApp.waitFor(() -> !values.isEmpty());
        return values.get(0);
    }
}
