/*
 * Runs the app's chat features end to end under Robolectric, with several registered users,
 * against a local backend server and the Firebase Database client. Each test registers users,
 * makes them friends, and opens MainActivity with a login intent. It then drives clicks, starts
 * each activity the app asked for, and checks rows on screen, stored messages, recorded pushes or
 * live listener counts. The helpers share the static controller `last`, which every call to start
 * overwrites, so a test that needs an earlier screen's lifecycle copies it first. Waits go through
 * TestApp.waitFor with a polled condition.
 */
package com.renralor.MeetNepali.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.TestApp;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.wrapper.GroupChat;
import com.renralor.MeetNepali.wrapper.GroupSendMessage;
import com.renralor.MeetNepali.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/** Chats, groups and public rooms, with two or more users. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Makes the two users friends through the backend. */
    private static void befriend(String email1, int id1, String email2, int id2) throws Exception {
        // The request goes from the first user, naming the second user's id, using the first
        // user's token.
        JsonObject data = new JsonObject();
        data.addProperty("friend_id", id2);
        TestApp.call("friend_request", data, TestApp.token(email1));
        // A new object, so the acceptance sends only the fields set below; it is sent with the
        // second user's token and names the first user's id.
        data = new JsonObject();
        data.addProperty("friend_id", id1);
        data.addProperty("status", "true");
        TestApp.call("friend_status", data, TestApp.token(email2));
    }

    /** Logs in and opens the main screen on the given destination. */
    private static MainActivity open(String email, int destination) {
        // setup() takes the activity through create, start and resume, with the intent that
        // TestApp.login returns for this user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestApp.login(email)).setup().get();
        // Waits until the friend list is loaded, so friend and chat lists have rows to show; every
        // user opened this way has at least one friend.
        TestApp.waitFor(() -> !MyApplication.getUserFriends().isEmpty());
        // Navigates inside the running activity rather than through an intent.
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(destination);
        // The condition is already true, so this only gives waitFor one pass of its own processing
        // after the navigation.
        TestApp.waitFor(() -> true);
        return main;
    }

    /**
     * Controller of the activity most recently built by start; each call replaces it, so callers
     * that need an earlier screen's controller copy it right away.
     */
    private static org.robolectric.android.controller.ActivityController<Activity> last;

    /**
     * Builds whatever activity the intent names, which lets the tests follow the app's own
     * navigation; the intent needs an explicit component or getComponent() is null.
     */
    private static Activity start(Intent intent) throws Exception {
        // Class.forName returns Class<?>, so the cast to Class<Activity> is unchecked.
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        last = Robolectric.buildActivity(type, intent).setup();
        return last.get();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Waits for adapter items and for laid-out children, since findViewById on rows needs the
        // children to exist.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /**
     * Types into the message box and clicks send, as a user would.
     */
    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chatTypeTextBox)).setText(text);
        chat.findViewById(R.id.send_btn).performClick();
    }

    /**
     * Finds the message row TextView whose text equals the given text exactly, polling until it
     * appears.
     */
    private static TextView row(Activity chat, String text) {
        ListView messages = chat.findViewById(R.id.comment_list);
        // A one-element array, because the lambda below cannot assign a local variable.
        TextView[] found = new TextView[1];
        TestApp.waitFor(() -> {
            // The ListView only creates child rows when laid out, so each poll measures it with
            // unspecified specs (0, 0) and lays it out 1080 wide and 5000 tall, making room for
            // many rows.
            messages.measure(0, 0);
            messages.layout(0, 0, 1080, 5000);
            for (int i = 0; i < messages.getChildCount(); i++) {
                // Each row is assumed to hold an R.id.message view; a row without one would throw
                // here.
                TextView m = messages.getChildAt(i).findViewById(R.id.message);
                // The loop goes on after a match, so if several rows hold the text, the last one
                // wins.
                if (m.getText().toString().equals(text)) found[0] = m;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The one-to-one messages as the Database stand-in holds them. */
    private static String messages() {
        String[] all = new String[1];
        // Reads the private chat table once, without staying subscribed.
        FirebaseDatabase.getInstance().getReference(AppConfig.getFbPrvChatTable()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // String.valueOf turns a missing value into the text "null", so all[0] is set, and
                // the wait below ends, even when the table is empty.
                all[0] = String.valueOf(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        TestApp.waitFor(() -> all[0] != null);
        return all[0];
    }

    /** The list row (of any list on screen) whose name starts with the given text. */
    private static View rowNamed(Activity activity, String name) {
        View[] found = new View[1];
        // The assignment inside the lambda keeps the match from the poll that succeeded.
        TestApp.waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), name)) != null);
        return found[0];
    }

    /**
     * Searches depth-first, children before the view itself, and returns the first RecyclerView
     * row whose R.id.name text starts with the name, ignoring case; for example, "asha" matches a
     * row named "Asha".
     */
    private static View find(View view, String name) {
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View in = find(((android.view.ViewGroup) view).getChildAt(i), name);
                if (in != null) return in;
            }
        }
        // Reached only when no child matched, so an inner list's match wins over an outer one.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.name);
                // Returns the row itself, the direct child of the RecyclerView, so callers can
                // reach any view in it.
                if (text != null && text.getText().toString().toLowerCase().startsWith(name.toLowerCase())) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** How many live Database listeners the code of the given class holds. */
    private static long listeners(Class<?> owner) throws Exception {
        // Reads the static list named "listenings" on FirebaseDatabase by reflection, one entry
        // per registered listener.
        java.lang.reflect.Field all = FirebaseDatabase.class.getDeclaredField("listenings");
        all.setAccessible(true);
        long count = 0;
        for (Object listening : (java.util.List<?>) all.get(null)) {
            java.lang.reflect.Field listener = listening.getClass().getDeclaredField("listener");
            listener.setAccessible(true);
            // Counts only listeners whose class is nested in owner, whether anonymous, inner or
            // lambda, because all their names start with owner's name plus "$"; a listener class
            // declared elsewhere is not counted even if owner registered it.
            if (listener.get(listening).getClass().getName().startsWith(owner.getName() + "$")) count++;
        }
        return count;
    }

    /**
     * Clicks the positive button of the latest dialog, whether it is a framework or an AppCompat
     * AlertDialog; with no dialog, or any other dialog type, the call throws.
     */
    private static void confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)).performClick();
    }

    private static final String ASHA = "asha@example.com", BINA = "bina@example.com", CHANDRA = "chandra@example.com";
    /**
     * Backend ids of the three users, set by users() and used to build member lists, mute keys and
     * expected senders.
     */
    private int asha, bina, chandra;

    /** Three users; Asha is friends with the other two. */
    private BackendServer users() throws Exception {
        // Starts the backend server the tests read pushes and mutes from.
        BackendServer server = TestApp.backend();
        asha = TestApp.register("Asha", ASHA);
        bina = TestApp.register("Bina", BINA);
        chandra = TestApp.register("Chandra", CHANDRA);
        // Bina and Chandra are not made friends with each other.
        befriend(ASHA, asha, BINA, bina);
        befriend(ASHA, asha, CHANDRA, chandra);
        // The GCM_ID saved just before a user's login is the device id the tests later expect that
        // user's pushes to reach; Asha's id is saved last and is used at her next login in open.
        MyApplication.saveUserData("GCM_ID", "device-bina");
        TestApp.login(BINA);
        MyApplication.saveUserData("GCM_ID", "device-chandra");
        TestApp.login(CHANDRA);
        MyApplication.saveUserData("GCM_ID", "device-asha");
        return server;
    }

    /** Asha makes the group "Trek" with Bina and Chandra and opens its chat from her chat list. */
    private Activity newGroup() throws Exception {
        MainActivity main = open(ASHA, R.id.chatContainerFragment);
        // Selecting members comes first; the group name is entered on the screen that opens after.
        main.findViewById(R.id.addGroupChat).performClick();
        Activity select = start(TestApp.nextStarted(main));
        rowNamed(select, "Bina").performClick();
        // With only Bina picked, confirming starts nothing, as the next line asserts.
        select.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.send_btn));
        assertTrue(shadowOf(select).getNextStartedActivity() == null);
        rowNamed(select, "Chandra").performClick();
        select.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.send_btn));
        // Confirming with two members opens the screen that names the group.
        Activity add = start(TestApp.nextStarted(select));
        assertEquals("Members: Bina, Chandra", ((TextView) add.findViewById(R.id.members)).getText().toString());
        ((EditText) add.findViewById(R.id.group_name)).setText("Trek");
        add.findViewById(R.id.create_group).performClick();
        // Creating finishes that screen, so the chat list in main shows the new group.
        assertTrue(add.isFinishing());
        rowNamed(main, "Trek").performClick();
        // The group's chat screen, which sets the static ChatScreenActivity.chatInfo the tests
        // read.
        return start(TestApp.nextStarted(main));
    }

    @Test
    public void newGroupChat() throws Exception {
        // Creating the group also marks its start in the chat.
        users();
        Activity chat = newGroup();
        // a message of an earlier day comes first: the date above the next row, today's first, is its own
        FirebaseDatabase.getInstance().getReference(AppConfig.getFbGroupChatTable()).child(ChatScreenActivity.chatInfo.getFromid()).push()
                .setValue(new com.renralor.MeetNepali.wrapper.SendGrpMessage("New year trek", "" + bina, 1767268800L, "" + bina, "text"));
        View day = row(chat, "New year trek");
        while (day.getParent() != chat.findViewById(R.id.comment_list)) day = (View) day.getParent();
        ListView rows = (ListView) day.getParent();
        // The old message's row carries a date tag for its own day, and the next row carries
        // "Today".
        assertEquals("01/01/2026", TestApp.text(day, R.id.date_tag_text));
        assertEquals("Today", TestApp.text(rows.getChildAt(rows.indexOfChild(day) + 1), R.id.date_tag_text));
        send(chat, "Hello trekkers");
        // Each other member sees the group in their own chat list, with all three members counted,
        // and the message Asha sent.
        for (String email : new String[]{BINA, CHANDRA}) {
            MainActivity other = open(email, R.id.chatContainerFragment);
            View item = rowNamed(other, "Trek");
            assertEquals("3 Members", ((TextView) item.findViewById(R.id.member_count)).getText().toString());
            item.performClick();
            Activity theirs = start(TestApp.nextStarted(other));
            row(theirs, "Hello trekkers");
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void groupDetails() throws Exception {
        BackendServer server = users();
        Activity chat = newGroup();
        // Kept before start() below replaces last, so the chat screen can be paused and resumed
        // later.
        org.robolectric.android.controller.ActivityController<Activity> chatScreen = last;
        chat.findViewById(R.id.information).performClick();
        Activity details = start(TestApp.nextStarted(chat));
        TextView link = details.findViewById(R.id.shareLink);
        // The share link is filled in after the screen opens, so the test waits for it.
        TestApp.waitFor(() -> link.getText().toString().contains("/inviteLink/group/grp_"));
        ((EditText) details.findViewById(R.id.group_title)).setText("Trek 2026");
        ((EditText) details.findViewById(R.id.group_description)).setText("Annapurna in May");
        // Bina, then Chandra listed below her, with no rebind of the list in between
        rowNamed(details, "Bina").findViewById(R.id.deleteIcon).performClick();
        confirm();
        TestApp.waitFor(() -> find(details.getWindow().getDecorView(), "Bina") == null);
        rowNamed(details, "Chandra").findViewById(R.id.deleteIcon).performClick();
        confirm();
        TestApp.waitFor(() -> find(details.getWindow().getDecorView(), "Chandra") == null);
        details.findViewById(R.id.btnUpdate).performClick();
        // Hands the details screen's result back to the chat screen, as if details had returned
        // RESULT_OK to the request the chat screen made.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        // Only Asha is left; the member list is a comma-separated string of ids.
        TestApp.waitFor(() -> ChatScreenActivity.chatInfo.getMember().equals("" + asha));
        assertEquals("Trek 2026", ChatScreenActivity.chatInfo.getName());

        chat.findViewById(R.id.addGroupMember).performClick();
        Activity select = start(TestApp.nextStarted(chat));
        rowNamed(select, "Chandra").performClick();
        select.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.send_btn));
        TestApp.waitFor(select::isFinishing);
        // Pausing and resuming the chat screen makes it pick up the member added on the select
        // screen.
        chatScreen.pause().resume();
        // The member added back comes after the creator in the list.
        TestApp.waitFor(() -> ChatScreenActivity.chatInfo.getMember().equals(asha + "," + chandra));
        send(chat, "Welcome back");
        // server.pushes holds each push the backend sent; one must reach Chandra's device with the
        // new message.
        TestApp.waitFor(() -> server.pushes.stream().anyMatch(p -> p.get("to").getAsString().equals("device-chandra") && p.toString().contains("Welcome back")));
    }

    @Test
    public void publicRoom() throws Exception {
        BackendServer server = users();
        // A public room written straight into the group list table, with its first message stored
        // as a "tag" message.
        FirebaseDatabase.getInstance().getReference(AppConfig.getFbGroupListTable()).child("public").child("1").child("grp_room")
                .setValue(new GroupChat("0", "", "public", "local", "", "Kathmandu", "Kathmandu for Nepal", "1", 1L));
        FirebaseDatabase.getInstance().getReference(AppConfig.getFbGroupChatTable()).child("grp_room").push()
                .setValue(new GroupSendMessage("Kathmandu is Created for Nepal", "0", 1L, "tag"));
        // a room whose record lacks its creator is listed, and the others with it
        FirebaseDatabase.getInstance().getReference(AppConfig.getFbGroupListTable()).child("public").child("1").child("grp_lake")
                .setValue(new GroupChat(null, "", "public", "local", "", "Pokhara", "Pokhara for Nepal", "1", 1L));
        MainActivity main = open(ASHA, R.id.chatContainerFragment);
        ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        rowNamed(main, "Pokhara");
        View room = rowNamed(main, "Kathmandu");
        // A room the user has not joined shows this invitation as its status.
        assertEquals("Join This group!", ((TextView) room.findViewById(R.id.status)).getText().toString());
        room.performClick();
        // Clicking asks for confirmation to join, and only then is the chat started.
        confirm();
        Activity chat = start(TestApp.nextStarted(main));
        send(chat, "Namaste room");
        row(chat, "Namaste room");
        // The server's private mutes set holds "userId/groupId" strings.
        java.lang.reflect.Field mutes = BackendServer.class.getDeclaredField("mutes");
        mutes.setAccessible(true);
        java.util.Set<?> muted = (java.util.Set<?>) mutes.get(server);
        chat.findViewById(R.id.mute_toggle).performClick();
        TestApp.waitFor(() -> muted.contains(asha + "/grp_room"));
        // Moves the main looper's clock forward two seconds so delayed main-thread work runs
        // before the next toggle.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        chat.findViewById(R.id.mute_toggle).performClick();
        TestApp.waitFor(muted::isEmpty);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Leaving asks for confirmation, then closes the chat, and the room goes back to offering
        // to join.
        chat.findViewById(R.id.join_leave_toggle).performClick();
        confirm();
        TestApp.waitFor(chat::isFinishing);
        TestApp.waitFor(() -> ((TextView) rowNamed(main, "Kathmandu").findViewById(R.id.status)).getText().toString().equals("Join This group!"));
    }

    @Test
    public void joinByInvitation() throws Exception {
        users();
        // Dev has no friends, so main is built directly below rather than through open, which
        // waits for friends.
        int dev = TestApp.register("Dev", "dev@example.com");
        Activity chat = newGroup();
        send(chat, "Before you came");
        chat.findViewById(R.id.information).performClick();
        Activity details = start(TestApp.nextStarted(chat));
        TextView link = details.findViewById(R.id.shareLink);
        TestApp.waitFor(() -> link.getText().toString().contains("/inviteLink/group/grp_"));
        // Dev's login intent, turned into a view intent for the invite link.
        Intent open = TestApp.login("dev@example.com").setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(link.getText().toString()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        TextView title = main.findViewById(R.id.groupTitle);
        // The app shows a preview of the group named in the link before joining.
        TestApp.waitFor(() -> title.getText().toString().equals("Trek"));
        main.findViewById(R.id.joinGroup).performClick();
        Activity joined = start(TestApp.nextStarted(main));
        assertEquals("Trek", ((TextView) joined.findViewById(R.id.receiver_name)).getText().toString());
        // Joining appends Dev's id to the end of the member list.
        TestApp.waitFor(() -> ChatScreenActivity.chatInfo.getMember() != null && ChatScreenActivity.chatInfo.getMember().endsWith("," + dev));
        // the joiner reads the group: a member's message from before the join, one from after, and the group in the chat list
        row(joined, "Before you came");
        // A new message stamped with the current time in seconds, as in the other messages.
        FirebaseDatabase.getInstance().getReference(AppConfig.getFbGroupChatTable()).child(ChatScreenActivity.chatInfo.getFromid()).push()
                .setValue(new com.renralor.MeetNepali.wrapper.SendGrpMessage("After you came", "" + asha, System.currentTimeMillis() / 1000, "" + asha, "text"));
        row(joined, "After you came");
        // The group also appears in Dev's chat list.
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.chatContainerFragment);
        rowNamed(main, "Trek");
        // opened again, the link takes the member straight to the group's chat, in the group's country
        MainActivity again = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals("0", ((com.renralor.MeetNepali.wrapper.Bindcontract) TestApp.nextStarted(again).getSerializableExtra("data")).getCountryId());
    }

    @Test
    public void chatScreenOverAnother() throws Exception {
        // chatInfo is a static field of ChatScreenActivity, so opening a second chat screen can
        // replace the first screen's conversation.
        BackendServer server = users();
        MainActivity main = open(ASHA, R.id.friendList);
        rowNamed(main, "Bina").findViewById(R.id.messageFriend).performClick();
        Activity first = start(TestApp.nextStarted(main));
        org.robolectric.android.controller.ActivityController<Activity> firstScreen = last;
        // Paused as it would be when another screen covers it.
        firstScreen.pause();
        rowNamed(main, "Chandra").findViewById(R.id.messageFriend).performClick();
        start(TestApp.nextStarted(main));
        // The second screen, Chandra's chat, goes through its whole closing lifecycle.
        last.pause().stop().destroy();
        firstScreen.resume();
        // back on Bina's chat, a message goes to Bina; closed, the screens listen no more
        send(first, "For Bina");
        // The push must reach Bina's device, showing the resumed screen sends to its own
        // conversation.
        TestApp.waitFor(() -> server.pushes.stream().anyMatch(p -> p.get("to").getAsString().equals("device-bina") && p.toString().contains("For Bina")));
        firstScreen.pause().stop().destroy();
        // No listener class nested in ChatScreenActivity is left registered once both screens are
        // destroyed.
        assertEquals(0, listeners(ChatScreenActivity.class));
    }

    /** Bina's chat list: a group record without its icon listed last, the list left and opened again, every conversation gone. */
    @Test
    public void chatList() throws Exception {
        users();
        MainActivity main = open(ASHA, R.id.friendList);
        rowNamed(main, "Bina").findViewById(R.id.messageFriend).performClick();
        send(start(TestApp.nextStarted(main)), "Namaste Bina");
        // Waits until the private message is stored, so Bina's list has a conversation.
        TestApp.waitFor(() -> messages().contains("Namaste Bina"));
        com.google.firebase.database.DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        // A private group with both users as members and null in place of its icon.
        db.child(AppConfig.getFbGroupListTable()).child("private").child("0").child("grp_quiet")
                .setValue(new GroupChat("" + asha, asha + "," + bina, "private", "local", null, "Quiet", "", "0", 1L));
        // Bina's index of private conversations; removing it below removes every conversation at
        // once.
        com.google.firebase.database.DatabaseReference index = db.child(AppConfig.getFbUsersTable()).child("" + bina).child(AppConfig.getFbPrvChatTable()).child("private");
        index.child("grp_quiet").child("ToChatId").setValue("grp_quiet");
        MainActivity other = open(BINA, R.id.chatContainerFragment);
        // Bina's one-to-one chat with Asha is listed; find ignores case.
        rowNamed(other, "asha");
        // The number of FragmentChat listeners while the chat list is shown, kept to check against
        // after returning.
        long listening = listeners(com.renralor.MeetNepali.fragments.FragmentChat.class);
        androidx.navigation.NavController nav = Navigation.findNavController(other, R.id.nav_host_fragment);
        nav.navigate(R.id.friendList);
        TestApp.waitFor(() -> true);
        // Leaving the chat list must unregister every listener of both list fragments.
        assertEquals(0, listeners(com.renralor.MeetNepali.fragments.FragmentChat.class) + listeners(com.renralor.MeetNepali.fragments.FragmentPublicChat.class));
        nav.popBackStack();
        View row = rowNamed(other, "asha");
        // Returning registers the same number as before, with none left from the earlier visit.
        assertEquals(listening, listeners(com.renralor.MeetNepali.fragments.FragmentChat.class));
        // once both lists have settled, every conversation removed shows the empty view
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        long settled = System.currentTimeMillis() + 2000;
        TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        index.removeValue();
        View empty = row;
        while (empty.findViewById(R.id.empty_view) == null) empty = (View) empty.getParent();
        View shown = empty.findViewById(R.id.empty_view);
        TestApp.waitFor(() -> shown.getVisibility() == View.VISIBLE);
    }

    @Test
    public void avatarOpensProfile() throws Exception {
        users();
        MainActivity main = open(ASHA, R.id.friendList);
        rowNamed(main, "Bina").findViewById(R.id.messageFriend).performClick();
        Activity chat = start(TestApp.nextStarted(main));
        chat.findViewById(R.id.profile_image).performClick();
        // Tapping the avatar opens the profile of the other user in the chat.
        Intent profile = TestApp.nextStarted(chat);
        assertEquals("com.renralor.MeetNepali.activities.ProfileActivity", profile.getComponent().getClassName());
        assertEquals(Integer.valueOf(bina), ((com.renralor.MeetNepali.wrapper.models.UserProfile) profile.getSerializableExtra("data")).getUserId());
    }

    @Test
    public void photoAndLocation() throws Exception {
        users();
        // Storage and location permissions are granted; camera permission is granted only before
        // the camera step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = open(ASHA, R.id.friendList);
        rowNamed(main, "Bina").findViewById(R.id.messageFriend).performClick();
        Activity chat = start(TestApp.nextStarted(main));
        // A 40 by 30 PNG written to the cache directory for the gallery pick to return.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.upload_image).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The stored messages print as maps, so a photo message shows "type=photo".
        TestApp.waitFor(() -> messages().contains("type=photo"));
        // and one from the camera, which writes into the file the app hands it through its FileProvider
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        chat.findViewById(R.id.camera_icon_chat).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(chat).getNextStartedActivityForResult();
        // Writes a JPEG into the uri the app put in EXTRA_OUTPUT, as a camera app would.
        try (java.io.OutputStream out = chat.getContentResolver().openOutputStream(shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            android.graphics.Bitmap.createBitmap(30, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        // Splitting with limit -1 keeps the trailing empty piece, so two photos give three pieces:
        // "a type=photo b type=photo" splits into "a ", " b " and "".
        TestApp.waitFor(() -> messages().split("type=photo", -1).length == 3);

        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(27.7172);
        here.setLongitude(85.324);
        org.robolectric.shadows.ShadowLocationManager locations = shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE));
        locations.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // The map screen started below reads this last known GPS location.
        locations.setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        chat.findViewById(R.id.location_icon).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult where = shadowOf(chat).getNextStartedActivityForResult();
        Activity map = Robolectric.buildActivity(com.renralor.MeetNepali.activities.MapGetLocActivity.class, where.intent).setup().get();
        ((com.renralor.MeetNepali.activities.MapGetLocActivity) map).confirm(null);
        shadowOf(chat).receiveResult(where.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // A location message stores its content as "latitude:longitude".
        TestApp.waitFor(() -> messages().contains("content=27.7172:85.324"));

        MainActivity other = open(BINA, R.id.chatContainerFragment);
        rowNamed(other, "asha").performClick();
        Activity theirs = start(TestApp.nextStarted(other));
        ListView rows = theirs.findViewById(R.id.comment_list);
        // shown[0] is a row with a visible image, and shown[1] is a visible location view.
        View[] shown = new View[2];
        TestApp.waitFor(() -> {
            rows.measure(0, 0);
            // Lays out the list on each poll so its rows exist, as in row().
            rows.layout(0, 0, 1080, 5000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildAt(i).findViewById(R.id.image).getVisibility() == View.VISIBLE) shown[0] = rows.getChildAt(i);
                if (rows.getChildAt(i).findViewById(R.id.location).getVisibility() == View.VISIBLE) shown[1] = rows.getChildAt(i).findViewById(R.id.location);
            }
            return shown[0] != null && shown[1] != null;
        });
        shown[1].performClick();
        Intent opened = TestApp.nextStarted(theirs);
        assertEquals("com.renralor.MeetNepali.activities.MapGetLocActivityChat", opened.getComponent().getClassName());
        // Tapping the location opens a map screen given that latitude.
        assertEquals(27.7172, opened.getDoubleExtra("_latitude", 0), 1e-9);
    }

    @Test
    public void oneToOne() throws Exception {
        // Local ids shadow the fields; this test uses only two users and does not call users().
        BackendServer server = TestApp.backend();
        int asha = TestApp.register("Asha", "asha@example.com");
        int bina = TestApp.register("Bina", "bina@example.com");
        befriend("asha@example.com", asha, "bina@example.com", bina);
        MyApplication.saveUserData("GCM_ID", "device-bina");
        TestApp.login("bina@example.com");
        MyApplication.saveUserData("GCM_ID", "device-asha");

        MainActivity main = open("asha@example.com", R.id.friendList);
        // Asha's only friend is Bina, so the first row is hers.
        RecyclerView friends = list(main);
        friends.getChildAt(0).findViewById(R.id.messageFriend).performClick();
        Activity chat = start(TestApp.nextStarted(main));
        send(chat, "Namaste Bina");
        row(chat, "Namaste Bina");
        send(chat, "oops");
        // A long click on her own message opens a dialog with a delete action, which asks for
        // confirmation.
        row(chat, "oops").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        confirm();
        // The deleted message is gone from the stored messages.
        TestApp.waitFor(() -> !messages().contains("oops"));
        TestApp.waitFor(() -> server.pushes.stream().anyMatch(p -> p.get("to").getAsString().equals("device-bina")));

        MainActivity other = open("bina@example.com", R.id.chatContainerFragment);
        RecyclerView chats = list(other);
        View item = chats.getChildAt(0);
        TextView status = item.findViewById(R.id.status);
        // Bina's chat row shows the last message that remains, in pure black, with a non-empty
        // time.
        assertEquals("Namaste Bina", status.getText().toString());
        assertEquals(other.getColor(R.color.pure_black), status.getCurrentTextColor());
        String time = ((TextView) item.findViewById(R.id.time)).getText().toString();
        assertTrue(time, !time.isEmpty());
        item.performClick();
        Activity binaChat = start(TestApp.nextStarted(other));
        row(binaChat, "Namaste Bina");
        // Asha's screen is still open, and Bina's chat screen shows her as online.
        assertEquals("online", ((TextView) binaChat.findViewById(R.id.receiver_status)).getText().toString());
        // Once Bina has read it, the message's isRead lists Asha's id, then Bina's.
        TestApp.waitFor(() -> messages().contains("isRead=" + asha + "," + bina));
    }
}
