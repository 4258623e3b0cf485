/*
 * Robolectric tests drive MainActivity's friends screen through its four tabs against a stub
 * backend, and check the server side with direct API calls made under each user's token. Each test
 * starts the backend and registers users, sometimes creating requests first with send. It then
 * logs in as Asha, opens a tab with friends() and waits for that tab's fragment with page(). Rows
 * are read through TestApp.row and text, and every asynchronous effect is awaited with
 * TestApp.waitFor rather than asserted at once. friendsOf returns the my_friends data object,
 * whose arrays names() turns into comma-joined first names.
 */
package com.renralor.MeetNepali.fragments;

import static com.renralor.MeetNepali.TestApp.row;
import static com.renralor.MeetNepali.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.TestApp;
import com.renralor.MeetNepali.activities.FriendRequestActivity;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.wrapper.BindFindfriend;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Friends: find friends, received requests, sent requests, my friends; two users, one's request reaching the other. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * setup() takes the activity through create, start and resume; the controller is returned so a
     * test can drive the lifecycle later, as sentRequestsCancel does.
     */
    private static ActivityController<MainActivity> main(String email) {
        return Robolectric.buildActivity(MainActivity.class, TestApp.login(email)).setup();
    }

    private static FragmentActivity friends(FragmentActivity main, int tab) {
        // The tab layout only exists once the friends destination has been inflated, hence the
        // wait before selecting. In these tests tab 0 holds FragmentFindFriend, 1 FriendList, 2
        // FriendRequestList and 3 FriendRequestSentList.
        main.findViewById(R.id.friendsNew).performClick();
        TestApp.waitFor(() -> main.findViewById(R.id.tabLayout) != null);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // A one-element array lets the lambda store its result, since the lambda can only capture
        // effectively final locals.
        Fragment[] found = new Fragment[1];
        TestApp.waitFor(() -> {
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            // Walks from the nav host to its first child fragment and then to that fragment's
            // children, which are the tab pages. A page counts only once its view exists, because
            // callers read views straight away; if several match, the last one wins.
            for (Fragment f : host.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static RecyclerView list(Fragment page) {
        // Every list page shares the recycleView id, so one lookup serves all four tabs.
        return page.getView().findViewById(R.id.recycleView);
    }

    private static String names(ArrayList<BindFindfriend> rows) {
        StringBuilder out = new StringBuilder();
        // A comma goes before every name but the first, so Bikash then Chitra gives
        // "Bikash,Chitra", and an empty list gives "", which the asserts use to mean nobody.
        for (BindFindfriend row : rows) out.append(out.length() == 0 ? "" : ",").append(row.getName());
        return out.toString();
    }

    private static void register(String name, String gender, String dob, int city) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("first_name", name);
        data.addProperty("email", name.toLowerCase() + "@example.com");
        data.addProperty("password", "secret1");
        data.addProperty("country_id", 1);
        data.addProperty("gender", gender);
        data.addProperty("dob", dob);
        data.addProperty("region_id", city);
        data.addProperty("city_id", city);
        TestApp.call("register", data, "");
    }

    private static JsonObject friendsOf(String email) throws Exception {
        // friendsOf re-queries the server on every call, so each assert sees the state after the
        // preceding UI action.
        return TestApp.call("my_friends", new JsonObject(), TestApp.token(email)).getAsJsonObject("data");
    }

    /**
     * The method argument picks the endpoint: friend_request with an empty status sends a request
     * to user id to, and friend_status with "true" is how myFriendsSearchChatProfile turns
     * received requests into friendships.
     */
    private static void send(String from, int to, String method, String status) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("friend_id", to);
        data.addProperty("status", status);
        TestApp.call(method, data, TestApp.token(from));
    }

    private static String names(JsonArray people) {
        StringBuilder out = new StringBuilder();
        // Same joining as the other names(), but it reads first_name from each JSON object.
        for (JsonElement p : people) out.append(out.length() == 0 ? "" : ",").append(p.getAsJsonObject().get("first_name").getAsString());
        return out.toString();
    }

    @Test
    public void findFriendsAndSendRequest() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        // Bikash is the only user registered with city 1, so he is the one match the Kathmandu
        // filter below expects.
        register("Bikash", "M", "01-02-1990", 1);
        register("Chitra", "F", "03-04-1995", 0);
        for (int i = 10; i < 31; i++) register("User" + i, "", "", 0);
        FragmentActivity main = friends(main("asha@example.com").get(), 0);
        FragmentFindFriend find = page(main, FragmentFindFriend.class);
        RecyclerView rows = list(find);
        // There are 23 other users (Bikash, Chitra and User10 to User30), and the first page holds
        // 20 of them, in registration order.
        TestApp.waitFor(() -> find.feedsListall.size() == 20);
        assertTrue(names(find.feedsListall).startsWith("Bikash,Chitra,User10"));
        assertEquals("Bikash", text(row(rows, 0), R.id.user_name));

        // paging: the last row of page 1 brings page 2
        row(rows, 19);
        // Binding row 19, the last row of page 1, triggers the next page, which adds the remaining
        // 3 for a total of 23.
        TestApp.waitFor(() -> find.feedsListall.size() == 23);

        EditText search = find.getView().findViewById(R.id.search);
        search.setText("chi");
        // The search replaces the list rather than filtering the loaded rows, and "chi" matches
        // only Chitra.
        TestApp.waitFor(() -> names(find.feedsListall).equals("Chitra"));
        search.setText("");
        // Clearing the search reloads from page 1, so the count returns to 20, not 23.
        TestApp.waitFor(() -> find.feedsListall.size() == 20);

        // the filter sheet: women only, then cleared
        find.getView().findViewById(R.id.showFilter).performClick();
        // The latest dialog is the filter sheet that was just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(R.id.gender_female)).setChecked(true);
        sheet.findViewById(R.id.bottom_search).performClick();
        // Chitra is the only user registered with gender F.
        TestApp.waitFor(() -> names(find.feedsListall).equals("Chitra"));
        find.getView().findViewById(R.id.showFilter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_filter).performClick();
        TestApp.waitFor(() -> find.feedsListall.size() == 20);

        // the filter sheet's location: no region stored yet, then Nepal, Bagmati, Kathmandu
        find.getView().findViewById(R.id.showFilter).performClick();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.city_spinner).performClick();
        // Opening the city picker before any region is chosen only shows this toast.
        assertEquals("Select Region first.", ShadowToast.getTextOfLatestToast());
        TestApp.pickPlace(sheet.findViewById(R.id.country_spinner), "Nepal");
        TestApp.pickPlace(sheet.findViewById(R.id.region_spinner), "Bagmati");
        TestApp.pickPlace(sheet.findViewById(R.id.city_spinner), "Kathmandu");
        sheet.findViewById(R.id.bottom_search).performClick();
        TestApp.waitFor(() -> names(find.feedsListall).equals("Bikash"));
        find.getView().findViewById(R.id.showFilter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_filter).performClick();
        TestApp.waitFor(() -> find.feedsListall.size() == 20);

        // a friend request from Chitra's row reaches Chitra
        row(rows, 1).findViewById(R.id.frequest_button).performClick();
        // The request waits for the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Row 1 is Chitra, and its fsent marker shows once the request has gone through.
        TestApp.waitFor(() -> row(rows, 1).findViewById(R.id.fsent).getVisibility() == View.VISIBLE);
        // This checks the server side: Chitra's received list now holds Asha.
        assertEquals("Asha", names(friendsOf("chitra@example.com").getAsJsonArray("friend_recevied")));
    }

    @Test
    public void findFriendsPagesOnceAtTheEndAndStopsSpinningOffline() throws Exception {
        // 60 filler users give three full pages of 20.
        BackendServer server = TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        for (int i = 10; i < 70; i++) register("User" + i, "", "", 0);
        FragmentFindFriend find = page(friends(main("asha@example.com").get(), 0), FragmentFindFriend.class);
        RecyclerView rows = list(find);
        TestApp.waitFor(() -> find.feedsListall.size() == 20);

        // more scroll events at the end while page 2 is on its way ask for no page 3
        row(rows, 19);
        // The scroll events arrive at the end of the list while page 2 is still in flight.
        rows.scrollBy(0, -1);
        rows.scrollBy(0, 1);
        TestApp.waitFor(() -> find.feedsListall.size() >= 40);
        // Waits until the stub server has stayed quiet for the given span, then makes one more
        // waitFor pass so any late response is applied before the count is read.
        server.awaitQuiet(300);
        TestApp.waitFor(() -> true);
        // Exactly 40 shows that only one extra page was requested.
        assertEquals(40, find.feedsListall.size());

        // offline, a search fails and the spinner stops
        ((Runnable) System.getProperties().remove("stubserver.stop")).run();
        ((EditText) find.getView().findViewById(R.id.search)).setText("user");
        // The runnable stored under stubserver.stop shuts the stub server down, so the search
        // fails and the empty view appears.
        TestApp.waitFor(() -> find.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // A failed load must still turn off the pull-to-refresh spinner.
        assertFalse(((SwipeRefreshLayout) find.getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void receivedRequestsAcceptAndReject() throws Exception {
        TestApp.backend();
        // TestApp.register returns the new user's id, which send needs as the target.
        int asha = TestApp.register("Asha", "asha@example.com");
        TestApp.register("Bikash", "bikash@example.com");
        TestApp.register("Chitra", "chitra@example.com");
        send("bikash@example.com", asha, "friend_request", "");
        send("chitra@example.com", asha, "friend_request", "");
        FragmentActivity main = friends(main("asha@example.com").get(), 2);
        FriendRequestList received = page(main, FriendRequestList.class);
        RecyclerView rows = list(received);
        // The adapter can be null until the first load, hence the null check.
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("Bikash", text(row(rows, 0), R.id.name));
        row(rows, 0).findViewById(R.id.acceptButton).performClick();
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Accepting removes the row and shows a toast; both are awaited because they follow the
        // server reply.
        TestApp.waitFor(() -> ShadowToast.showedToast("Friend request accepted."));
        assertEquals("Bikash", names(friendsOf("asha@example.com").getAsJsonArray("friend_already")));
        // Acceptance is checked from both sides: each user lists the other as a friend.
        assertEquals("Asha", names(friendsOf("bikash@example.com").getAsJsonArray("friend_already")));

        // the same list from the toolbar's notifications icon
        main.findViewById(R.id.notifications).performClick();
        // The click only records a start intent; the test fetches it with nextStarted and builds
        // FriendRequestActivity from it.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(FriendRequestActivity.class, TestApp.nextStarted(main)).setup().get();
        // The activity's first fragment hosts the same received-requests list, now down to Chitra
        // alone.
        RecyclerView list = list(activity.getSupportFragmentManager().getFragments().get(0));
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Chitra", text(row(list, 0), R.id.name));
        row(list, 0).findViewById(R.id.rejectButton).performClick();
        TestApp.waitFor(() -> ShadowToast.showedToast("Friend request rejected."));
        // Rejecting clears Chitra's sent list while Asha's friends stay as they were.
        assertEquals("", names(friendsOf("chitra@example.com").getAsJsonArray("friend_sentrequest")));
        assertEquals("Bikash", names(friendsOf("asha@example.com").getAsJsonArray("friend_already")));
    }

    @Test
    public void sentRequestsCancel() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        int bikash = TestApp.register("Bikash", "bikash@example.com");
        int chitra = TestApp.register("Chitra", "chitra@example.com");
        send("asha@example.com", bikash, "friend_request", "");
        send("asha@example.com", chitra, "friend_request", "");
        // The controller is kept so the lifecycle can be replayed at the end.
        ActivityController<MainActivity> controller = main("asha@example.com");
        FriendRequestSentList sent = page(friends(controller.get(), 3), FriendRequestSentList.class);
        RecyclerView rows = list(sent);
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        SwipeRefreshLayout spinner = sent.getView().findViewById(R.id.swipeRefreshLayout);
        assertFalse(spinner.isRefreshing());
        // In the sent tab the reject button reads Cancel; row 0 is Bikash, as the remaining Chitra
        // in the next asserts shows.
        assertEquals("Cancel", text(row(rows, 0), R.id.rejectButton));
        row(rows, 0).findViewById(R.id.rejectButton).performClick();
        TestApp.waitFor(() -> ShadowToast.showedToast("Friend request cancelled."));
        assertEquals("Chitra", names(friendsOf("asha@example.com").getAsJsonArray("friend_sentrequest")));
        // Cancelling also removes the request from Bikash's received list.
        assertEquals("", names(friendsOf("bikash@example.com").getAsJsonArray("friend_recevied")));

        // back from another screen the tab sends nothing, so it shows no spinner
        controller.pause().stop().restart().resume();
        // After pause, stop, restart and resume, this waitFor pass lets any resulting work run
        // before the spinner is checked.
        TestApp.waitFor(() -> true);
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void myFriendsSearchChatProfile() throws Exception {
        TestApp.backend();
        int asha = TestApp.register("Asha", "asha@example.com");
        int bikash = TestApp.register("Bikash", "bikash@example.com");
        int chitra = TestApp.register("Chitra", "chitra@example.com");
        send("bikash@example.com", asha, "friend_request", "");
        send("chitra@example.com", asha, "friend_request", "");
        // Asha accepts both received requests with friend_status "true".
        send("asha@example.com", bikash, "friend_status", "true");
        send("asha@example.com", chitra, "friend_status", "true");
        FragmentActivity main = main("asha@example.com").get();
        // The test waits for the app-wide friends list to hold both friends before opening the
        // tab.
        TestApp.waitFor(() -> MyApplication.getUserFriends().size() == 2);
        FriendList mine = page(friends(main, 1), FriendList.class);
        RecyclerView rows = list(mine);
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The title counts the whole friend list: "Total: 2 friends".
        assertEquals("Total: 2 friends", text(mine.getView(), R.id.ttle));
        assertEquals("Bikash", text(row(rows, 0), R.id.name));

        ((EditText) mine.getView().findViewById(R.id.search)).setText("Chi");
        // "Chi" leaves only Chitra in the adapter.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Chitra", text(row(rows, 0), R.id.name));
        ((EditText) mine.getView().findViewById(R.id.search)).setText("");
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        ((EditText) mine.getView().findViewById(R.id.search)).setText("Chi");

        // The search is left at "Chi", so row 0 is Chitra for the chat and profile clicks.
        row(rows, 0).findViewById(R.id.messageFriend).performClick();
        Intent chat = TestApp.nextStarted(main);
        assertEquals(ChatScreenActivity.class.getName(), chat.getComponent().getClassName());
        // The friend id travels as a string, so the int id is compared as chitra + "".
        assertEquals(chitra + "", ((Bindcontract) chat.getSerializableExtra("data")).getFriendid());
        // Building ChatScreenActivity from the captured intent checks that it sets up with that
        // payload.
        Robolectric.buildActivity(ChatScreenActivity.class, chat).setup();

        // Clicking the row itself opens the profile rather than the chat.
        row(rows, 0).performClick();
        Intent profile = TestApp.nextStarted(main);
        assertEquals(chitra, (int) ((UserProfile) profile.getSerializableExtra("data")).getUserId());
        // ProfileActivity is likewise set up from the intent that carries Chitra's UserProfile.
        Robolectric.buildActivity(ProfileActivity.class, profile).setup();
    }
}
