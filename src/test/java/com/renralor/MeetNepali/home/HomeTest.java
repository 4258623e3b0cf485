/*
 * Robolectric tests drive the home screen, the location dialog, profile screens and the profile
 * editor against a backend that TestApp.backend() starts fresh for each test. Each test registers
 * users, shapes their friendships or profiles through direct backend calls, logs one user in and
 * only then builds the activity under test. Each test then checks both what the screen shows and
 * what the backend reports afterwards, through relation(). The card and yes helpers find a user's
 * card in the dashboard strip and confirm the dialog a tap has just opened.
 */
package com.renralor.MeetNepali.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.TestApp;
import com.renralor.MeetNepali.activities.FeedbackActivity;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.activities.SplashActivity;
import com.renralor.MeetNepali.activities.UpdateProfileActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.shared.AddressListDialog;
import com.renralor.MeetNepali.shared.LocationDialog;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen, browsing location, profiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Asks the backend for the other user's profile as seen by the token's owner and returns its
     * "data" object; tests read relation flags such as request_sent, request_received and
     * is_friend, and profile fields such as first_name, from it.
     */
    static JsonObject relation(int other, String token) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("user_id", other);
        return TestApp.call("user_profile", data, token).getAsJsonObject("data");
    }

    /**
     * Sends friend_id with status "true" to the named backend method and discards the reply; the
     * tests use "friend_request" to send a request and "friend_status" to answer one.
     */
    static void befriend(String token, int other, String method) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("friend_id", other);
        data.addProperty("status", "true");
        TestApp.call(method, data, token);
    }

    /** The card of the strip showing the given name. */
    static View card(RecyclerView strip, String name) {
        // Each position is scrolled to first because the layout manager only holds views for
        // laid-out rows; findViewByPosition can still give null, hence the check before reading
        // the name.
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            strip.scrollToPosition(i);
            // The always-true wait lets the scroll's layout settle before the view for position i
            // is looked up.
            TestApp.waitFor(() -> true);
            View v = strip.getLayoutManager().findViewByPosition(i);
            if (v != null && ((TextView) v.findViewById(R.id.user_name)).getText().toString().equals(name)) {
                return v;
            }
        }
        // Reached only when no bound card carries the name, so the test fails naming the missing
        // user.
        throw new AssertionError("no card for " + name);
    }

    /**
     * Clicks the positive button of the latest dialog, which must be a framework AlertDialog or
     * the cast fails; the exit dialog on Home is an androidx AlertDialog and is handled
     * separately.
     */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Full walk of the home screen: the dashboard strip, the incomplete-profile warning, card
     * actions, shortcuts, drawer, bottom navigation and the exit prompt.
     */
    @Test
    public void home() throws Exception {
        // Bina and Chandra both ask Asha; Asha answers Chandra, making them friends, while Bina
        // stays a pending requester and Dev a stranger.
        TestApp.backend();
        int bina = TestApp.register("Bina", "bina@example.com");
        int chandra = TestApp.register("Chandra", "chandra@example.com");
        int dev = TestApp.register("Dev", "dev@example.com");
        int asha = TestApp.register("Asha", "asha@example.com");
        String ashaToken = TestApp.token("asha@example.com");
        befriend(TestApp.token("bina@example.com"), asha, "friend_request");
        befriend(TestApp.token("chandra@example.com"), asha, "friend_request");
        befriend(ashaToken, chandra, "friend_status");
        // The third argument puts Esha in country 2, the id that location() shows India stored
        // under.
        TestApp.register("Esha", "esha@example.com", 2);

        // The first load has no stored location: the strip holds Asha's own country only, not Esha in India.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestApp.login("asha@example.com")).setup().get();
        RecyclerView strip = main.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> strip.getAdapter().getItemCount() > 0);
        // Three cards: Dev, Chandra and Bina, each found by name below; Esha, in India, is left
        // out.
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("Hi Asha Test", ((TextView) main.findViewById(R.id.topName)).getText().toString());

        // Profile incomplete: what is missing, and the button to mend it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.warningLayout).getVisibility());
        // A freshly registered user has none of these four fields, so the warning lists all of
        // them.
        assertEquals("Please update your DOB, Gender, Short Intro, Profile Image",
                ((TextView) main.findViewById(R.id.warningText)).getText().toString());
        main.findViewById(R.id.setupProfile).performClick();
        assertEquals(UpdateProfileActivity.class.getName(), TestApp.nextStarted(main).getComponent().getClassName());

        // People nearby: a stranger gets a request, a friend a chat, a requester an answer.
        card(strip, "Dev Test").findViewById(R.id.frequest_button).performClick();
        // Sending a request needs confirming in a dialog before anything reaches the backend.
        yes();
        TestApp.waitFor(() -> "Friend request sent.".equals(ShadowToast.getTextOfLatestToast()));
        // Seen from Asha's side, Dev now has her request pending.
        assertEquals(1, relation(dev, ashaToken).get("request_sent").getAsInt());
        card(strip, "Chandra Test").findViewById(R.id.fmessage_button).performClick();
        assertEquals(ChatScreenActivity.class.getName(), TestApp.nextStarted(main).getComponent().getClassName());
        // Bina's card offers Accept because Bina's request to Asha is still open.
        card(strip, "Bina Test").findViewById(R.id.acceptButton).performClick();
        yes();
        TestApp.waitFor(() -> "Friend request accepted.".equals(ShadowToast.getTextOfLatestToast()));
        // The accept went through a confirm dialog too and the backend now marks them friends.
        assertEquals(1, relation(bina, ashaToken).get("is_friend").getAsInt());
        // Tapping the card body, not a button, opens the profile.
        card(strip, "Bina Test").findViewById(R.id.userLayout).performClick();
        assertEquals(ProfileActivity.class.getName(), TestApp.nextStarted(main).getComponent().getClassName());

        // Shortcuts, each followed by Back, which returns Home without asking.
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        // Each pair holds the view clicked on the dashboard and the navigation destination it must
        // reach.
        int[][] shortcuts = {{R.id.newMessages, R.id.chatContainerFragment}, {R.id.friendRequest, R.id.friendsNew},
                {R.id.discussionLayout, R.id.discussionFragment}, {R.id.businessLayout, R.id.businessFragment},
                {R.id.classifiedLayout, R.id.classifiedFragment}};
        for (int[] s : shortcuts) {
            main.findViewById(s[0]).performClick();
            TestApp.waitFor(() -> true);
            assertEquals(s[1], nav.getCurrentDestination().getId());
            // The friend-request shortcut opens the friends screen on its third page, index 2, so
            // the test waits for the pager to move there.
            if (s[1] == R.id.friendsNew) {
                ViewPager2 pager = main.findViewById(R.id.viewpager);
                TestApp.waitFor(() -> pager.getCurrentItem() == 2);
            }
            // The latest dialog is kept so the identity check after Back proves no new dialog,
            // such as the exit prompt, opened.
            Dialog before = ShadowDialog.getLatestDialog();
            main.onBackPressed();
            TestApp.waitFor(() -> true);
            assertEquals(R.id.dashBoardFragment, nav.getCurrentDestination().getId());
            assertTrue(ShadowDialog.getLatestDialog() == before);
        }

        // Drawer and bottom navigation.
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The list ends on the dashboard so the loop leaves the app back on Home.
        int[] drawerPlaces = {R.id.chatContainerFragment, R.id.friendsNew, R.id.discussionFragment, R.id.businessFragment,
                R.id.classifiedFragment, R.id.eventFragment, R.id.dashBoardFragment};
        for (int id : drawerPlaces) {
            // Fires the menu item as if the user had selected it.
            drawer.getMenu().performIdentifierAction(id, 0);
            TestApp.waitFor(() -> true);
            assertEquals(id, nav.getCurrentDestination().getId());
        }
        // These items start activities or open the logout prompt instead of changing the
        // destination.
        drawer.getMenu().performIdentifierAction(R.id.fragmentUpdateProfile, 0);
        assertEquals(UpdateProfileActivity.class.getName(), TestApp.nextStarted(main).getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.feedbackActivity, 0);
        assertEquals(FeedbackActivity.class.getName(), TestApp.nextStarted(main).getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The logout prompt is dismissed unanswered so the user stays logged in for the rest of
        // the test.
        ShadowDialog.getLatestDialog().dismiss();
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        // Ending on the dashboard matters: the Back below must be pressed on Home to get the exit
        // prompt.
        int[] bottomPlaces = {R.id.chatContainerFragment, R.id.friendsNew, R.id.discussionFragment, R.id.classifiedFragment,
                R.id.dashBoardFragment};
        for (int id : bottomPlaces) {
            bottom.setSelectedItemId(id);
            TestApp.waitFor(() -> true);
            assertEquals(id, nav.getCurrentDestination().getId());
        }

        // Back on Home asks before leaving.
        main.onBackPressed();
        // Unlike the other confirm dialogs here, the exit prompt is an androidx AlertDialog, hence
        // this type check and cast.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof androidx.appcompat.app.AlertDialog && exit.isShowing());
        ((androidx.appcompat.app.AlertDialog) exit).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining only closes the prompt; the activity keeps running.
        TestApp.waitFor(() -> !exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming finishes the main activity.
        TestApp.waitFor(main::isFinishing);
    }

    /**
     * Covers choosing a country, region and city in the location dialog and what the dashboard
     * does with the choice.
     */
    @Test
    public void location() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        TestApp.register("Bina", "bina@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestApp.login("asha@example.com")).setup().get();
        RecyclerView strip = main.findViewById(R.id.recyclerView);
        // Only Bina shares Asha's country, so the strip holds one card.
        TestApp.waitFor(() -> strip.getAdapter().getItemCount() == 1);
        TextView shown = main.findViewById(R.id.locationtext);
        // Location text is city, region, country; with only a country stored the first two are
        // empty.
        assertEquals(",,Nepal", shown.getText().toString());

        // A relaunch clears the stored choice (the splash does); Region and City then ask for what comes first.
        Robolectric.buildActivity(SplashActivity.class).setup();
        main.findViewById(R.id.myLocation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LocationDialog);
        // Clicks on Region and City before their parent is chosen only toast, opening no list.
        dialog.findViewById(R.id.region_spinner).performClick();
        assertEquals("Select Country first", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.city_spinner).performClick();
        assertEquals("Select Region first.", ShadowToast.getTextOfLatestToast());
        // Confirm with nothing chosen is refused with a toast and the dialog stays open, as the
        // next line checks.
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals("Please select all country/state/city from list to update", ShadowToast.getTextOfLatestToast());
        // The same dialog instance is still the latest, so the refusal opened no new one.
        assertTrue(dialog.isShowing() && ShadowDialog.getLatestDialog() == dialog);

        // Country, its regions, the region's cities, from the backend.
        TestApp.pickPlace(dialog.findViewById(R.id.country_spinner), "India");
        dialog.findViewById(R.id.region_spinner).performClick();
        // With a country chosen the Region spinner now opens an AddressListDialog, from which
        // Delhi is tapped.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddressListDialog);
        TestApp.tap(R.id.addressListView, "Delhi");
        TestApp.pickPlace(dialog.findViewById(R.id.city_spinner), "New Delhi");
        assertEquals("Confirm", ((TextView) dialog.findViewById(R.id.confirm_btn)).getText().toString());
        dialog.findViewById(R.id.confirm_btn).performClick();
        TestApp.waitFor(() -> !dialog.isShowing());

        // The choice is stored: country_id "2", region_id "4" and the matching currency "INR".
        Pref pref = new Pref(RuntimeEnvironment.getApplication());
        assertEquals("2", pref.getString("country_id"));
        assertEquals("4", pref.getString("region_id"));
        assertEquals("INR", pref.getString("currency"));
        // Dashboard order is city, region, country; the profile editor in updateProfile shows
        // country, region, city.
        assertEquals("New Delhi,Delhi,India", shown.getText().toString());
        // The dashboard reloads for the new place, where nobody lives.
        TextView noUser = main.findViewById(R.id.noUserText);
        // No user lives in New Delhi in this test, so the no-user text replaces the strip, which
        // is hidden.
        TestApp.waitFor(() -> main.getString(R.string.no_user).equals(noUser.getText().toString()));
        assertEquals(View.GONE, strip.getVisibility());

        // The dashboard's location text and a list screen open the same dialog.
        shown.performClick();
        // Tapping the location text opens a new LocationDialog, not the closed one again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LocationDialog && ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().dismiss();
        // The discussion screen has its own location button that opens the same kind of dialog.
        main.findViewById(R.id.discussionLayout).performClick();
        TestApp.waitFor(() -> true);
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.showLocation).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LocationDialog && ShadowDialog.getLatestDialog() != before);
    }

    /**
     * Builds a ProfileActivity for a user whose UserProfile carries only the id, and waits until
     * the name view is filled, showing the profile has loaded.
     */
    static ProfileActivity profile(int userId) {
        UserProfile user = new UserProfile();
        user.setUserId(userId);
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("data", user)).setup().get();
        TestApp.waitFor(() -> screen.findViewById(R.id.userName) != null
                && ((TextView) screen.findViewById(R.id.userName)).getText().length() > 0);
        return screen;
    }

    /**
     * Clicks a relation button, confirms its dialog and waits until the view for the new relation
     * state becomes visible.
     */
    static void tapAndConfirm(ProfileActivity screen, int button, int shows) {
        screen.findViewById(button).performClick();
        yes();
        TestApp.waitFor(() -> screen.findViewById(shows).getVisibility() == View.VISIBLE);
    }

    /**
     * Covers the own profile and every friendship state of another user's profile.
     */
    @Test
    public void profiles() throws Exception {
        TestApp.backend();
        int bina = TestApp.register("Bina", "bina@example.com");
        int asha = TestApp.register("Asha", "asha@example.com");
        String binaToken = TestApp.token("bina@example.com");
        // Bina's profile is filled so the screen has text to show: place ids 1 come back as
        // Kathmandu, Bagmati, Nepal and profession 2 as Engineer.
        JsonObject data = new JsonObject();
        data.addProperty("intro", "Hello from Kathmandu");
        data.addProperty("profession_id", 2);
        data.addProperty("country", 1);
        data.addProperty("state", 1);
        data.addProperty("city", 1);
        TestApp.call("update_profile", data, binaToken);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestApp.login("asha@example.com")).setup().get();

        // Own profile, opened from the toolbar: its edit button.
        main.findViewById(R.id.my_profile).performClick();
        // The toolbar button starts the profile screen; its intent is replayed into a real
        // activity so the screen can be checked.
        Intent own = TestApp.nextStarted(main);
        ProfileActivity mine = Robolectric.buildActivity(ProfileActivity.class, own).setup().get();
        // The own-profile edit button appears only once the loaded profile turns out to be the
        // viewer's own.
        TestApp.waitFor(() -> mine.findViewById(R.id.own).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.own).performClick();
        assertEquals(UpdateProfileActivity.class.getName(), TestApp.nextStarted(mine).getComponent().getClassName());

        // A stranger: name, intro, address, profession; add friend, then cancel it.
        ProfileActivity other = profile(bina);
        assertEquals("Bina", ((TextView) other.findViewById(R.id.userName)).getText().toString());
        assertEquals("Hello from Kathmandu", ((TextView) other.findViewById(R.id.bio)).getText().toString());
        assertEquals("Kathmandu,Bagmati,Nepal", ((TextView) other.findViewById(R.id.userAddress)).getText().toString());
        assertEquals("Engineer", ((TextView) other.findViewById(R.id.userProfession)).getText().toString());
        tapAndConfirm(other, R.id.addFriendButton, R.id.cancelFriendRequest);
        // From Bina's side the request arrives as request_received.
        assertEquals(1, relation(asha, binaToken).get("request_received").getAsInt());
        // Cancelling a sent request takes no confirmation.
        other.findViewById(R.id.cancelFriendRequest).performClick();
        TestApp.waitFor(() -> other.findViewById(R.id.addFriendButton).getVisibility() == View.VISIBLE);
        assertEquals(0, relation(asha, binaToken).get("request_received").getAsInt());

        // A request received: reject, then (asked again) accept, message, unfriend.
        befriend(binaToken, asha, "friend_request");
        ProfileActivity asked = profile(bina);
        TestApp.waitFor(() -> asked.findViewById(R.id.requestReceivedLayout).getVisibility() == View.VISIBLE);
        tapAndConfirm(asked, R.id.rejectButton, R.id.addFriendButton);
        // Rejecting clears Bina's sent request on the backend.
        assertEquals(0, relation(asha, binaToken).get("request_sent").getAsInt());
        befriend(binaToken, asha, "friend_request");
        ProfileActivity again = profile(bina);
        TestApp.waitFor(() -> again.findViewById(R.id.requestReceivedLayout).getVisibility() == View.VISIBLE);
        tapAndConfirm(again, R.id.acceptButton, R.id.friendLayout);
        assertEquals(1, relation(asha, binaToken).get("is_friend").getAsInt());
        again.findViewById(R.id.messageButton).performClick();
        assertEquals(ChatScreenActivity.class.getName(), TestApp.nextStarted(again).getComponent().getClassName());
        // Waits for the app's cached friend list to hold the new friend before unfriending.
        TestApp.waitFor(() -> MyApplication.getUserFriends().size() == 1);
        tapAndConfirm(again, R.id.unFriendButton, R.id.addFriendButton);
        assertEquals(0, relation(asha, binaToken).get("is_friend").getAsInt());
    }

    /**
     * Checks that a profile screen survives recreation and that a refused friend request is
     * reported by exactly one toast.
     */
    @Test
    public void profileTurnedToastsARefusalOnce() throws Exception {
        TestApp.backend();
        int bina = TestApp.register("Bina", "bina@example.com");
        int asha = TestApp.register("Asha", "asha@example.com");
        // Only the login is needed; the profile screen is started directly without the main
        // activity.
        TestApp.login("asha@example.com");
        UserProfile user = new UserProfile();
        user.setUserId(bina);
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("data", user)).setup();
        TestApp.waitFor(() -> screen.get().findViewById(R.id.addFriendButton).getVisibility() == View.VISIBLE);
        // turned: the kept profile shows, then the reloaded one
        screen.recreate();
        // After recreation the screen must reach the same loaded state again.
        TestApp.waitFor(() -> screen.get().findViewById(R.id.addFriendButton).getVisibility() == View.VISIBLE);

        // Bina asks first, so Asha's request is refused, and that is told once
        befriend(TestApp.token("bina@example.com"), asha, "friend_request");
        // The toast count before the tap is kept so exactly one new toast can be asserted.
        int toasts = ShadowToast.shownToastCount();
        screen.get().findViewById(R.id.addFriendButton).performClick();
        yes();
        TestApp.waitFor(() -> ShadowToast.showedToast("A friend request is already pending."));
        // An extra settle lets any second toast appear before the count is checked.
        TestApp.waitFor(() -> true);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /**
     * Covers the profile editor: filling from the stored profile, validation, date, profession,
     * location and photo upload, then what the backend serves.
     */
    @Test
    public void updateProfile() throws Exception {
        TestApp.backend();
        int asha = TestApp.register("Asha", "asha@example.com");
        String ashaToken = TestApp.token("asha@example.com");
        // Stored gender "F" shows as spinner position 1 and profession 3 as Doctor, as the checks
        // below expect.
        JsonObject data = new JsonObject();
        data.addProperty("phone", "98765432");
        data.addProperty("intro", "Hi");
        data.addProperty("gender", "F");
        data.addProperty("profession_id", 3);
        data.addProperty("dob", "1990-03-05");
        TestApp.call("update_profile", data, ashaToken);
        TestApp.login("asha@example.com");
        UpdateProfileActivity edit = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();

        // Filled from the stored profile; professions from the backend.
        EditText name = edit.findViewById(R.id.name), mobile = edit.findViewById(R.id.mobile);
        assertEquals("Asha Test", name.getText().toString());
        assertEquals("98765432", mobile.getText().toString());
        assertEquals("1990-03-05", ((TextView) edit.findViewById(R.id.dob)).getText().toString());
        assertEquals("Hi", ((TextView) edit.findViewById(R.id.intro)).getText().toString());
        assertEquals(1, ((Spinner) edit.findViewById(R.id.gender)).getSelectedItemPosition());
        Spinner profession = edit.findViewById(R.id.profession);
        // Professions load from the backend, so the adapter is absent until they arrive.
        TestApp.waitFor(() -> profession.getAdapter() != null);
        assertEquals("Doctor", profession.getSelectedItem().toString());

        // Name required, a given mobile of at least 8 characters.
        name.setText("");
        edit.findViewById(R.id.update).performClick();
        assertEquals(edit.getString(R.string.name_validation), name.getError().toString());
        name.setText("Asha Rai");
        // Seven characters are too short for the mobile; the eight-character value set next
        // passes.
        mobile.setText("1234567");
        edit.findViewById(R.id.update).performClick();
        assertEquals(edit.getString(R.string.mobile_validation), mobile.getError().toString());
        mobile.setText("98000000");

        // Date of birth, profession, location.
        edit.findViewById(R.id.dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 6 is shown as July: "1991-07-09".
        picker.updateDate(1991, 6, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> "1991-07-09".equals(((TextView) edit.findViewById(R.id.dob)).getText().toString()));
        // Position 1 is Engineer, which the backend reports for Asha at the end.
        profession.setSelection(1);
        TestApp.waitFor(() -> true);
        edit.findViewById(R.id.changeLocation).performClick();
        Dialog location = ShadowDialog.getLatestDialog();
        TestApp.pickPlace(location.findViewById(R.id.country_spinner), "India");
        TestApp.pickPlace(location.findViewById(R.id.region_spinner), "Delhi");
        TestApp.pickPlace(location.findViewById(R.id.city_spinner), "New Delhi");
        location.findViewById(R.id.confirm_btn).performClick();
        TestApp.waitFor(() -> true);
        // The editor shows country, region, city order, the reverse of the dashboard's text.
        assertEquals("India,Delhi,New Delhi", ((TextView) edit.findViewById(R.id.locationText)).getText().toString());

        // Photo from the gallery: asked permission, then the picker; the picked file is published as the launcher does
        // (Robolectric's media store refuses StorageUtils.alterDocument's copy), and saving writes it to Pictures/MeetNepali,
        // made on the way.
        edit.findViewById(R.id.profile_image).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The settle lets the permission request be made before the test reads it.
        TestApp.waitFor(() -> true);
        // Robolectric records the permission request but does not answer it; the test grants the
        // permission and delivers the result itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // png is the picked image in the cache; saved is the folder the save is expected to write
        // into.
        File png = new File(edit.getCacheDir(), "photo.png"), saved = new File(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MeetNepali");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 30 bitmap is enough to give a real PNG file to upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file is handed to the editor's view model the way the picker result would,
        // since no real picker runs.
        new ViewModelProvider(edit).get(MainViewModel.class).setFileUri(Uri.fromFile(png));

        edit.findViewById(R.id.update).performClick();
        TestApp.waitFor(() -> "Profile updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The app's cached user values reflect the saved changes.
        assertEquals("Asha Rai", MyApplication.getUserName("userName"));
        assertEquals("1991-07-09", MyApplication.getUserDOB("userNameDOB"));
        assertEquals("New Delhi", MyApplication.getProfileCityName());
        // Bina is registered so Asha's profile can be fetched as another user sees it.
        TestApp.register("Bina", "bina@example.com");
        JsonObject shown = relation(asha, TestApp.token("bina@example.com"));
        assertEquals("Asha Rai", shown.get("first_name").getAsString());
        assertEquals("Engineer", shown.getAsJsonObject("user_profession").get("profession").getAsString());
        assertEquals("New Delhi", shown.getAsJsonObject("user_city").get("cityName").getAsString());
        String photo = shown.get("profile_img").getAsString();
        // The stored image URL is the image base URL followed by the file name the backend
        // reports.
        assertEquals(WebUrls.baseUrlImage() + photo, MyApplication.getProfileImage());
        // The image the backend serves must match, byte for byte, the first file in the saved
        // folder.
        try (InputStream served = new URL("https://localhost:18443/profile-pictures/" + photo).openStream()) {
            assertArrayEquals(Files.readAllBytes(saved.listFiles()[0].toPath()), served.readAllBytes());
        }
    }
}
