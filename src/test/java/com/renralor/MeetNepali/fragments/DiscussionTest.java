/*
 * Drives the discussion screens through Robolectric the way a user does. Each test seeds
 * discussions, comments and votes straight against the BackendServer with form or multipart
 * requests, then logs in through MainActivity and navigates to the discussion list. It acts by
 * clicking views, picking entries in dialogs and sheets, and feeding results back for camera,
 * gallery and permission requests. Activities the app starts are only recorded as Intents, so the
 * tests read them back and build each screen with Robolectric.buildActivity. Assertions check
 * shown rows and toasts, and they cross-check what the server stored through list and detail
 * requests.
 */
package com.renralor.MeetNepali.fragments;

import static com.renralor.MeetNepali.TestApp.dialog;
import static com.renralor.MeetNepali.TestApp.row;
import static com.renralor.MeetNepali.TestApp.select;
import static com.renralor.MeetNepali.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.TestApp;
import com.renralor.MeetNepali.activities.DiscussionActivity;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.activities.SplashActivity;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.utilities.SecurityUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The discussion jobs as a user does them, against the backend and Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscussionTest {
    /**
     * The backend, kept for its quiet wait and for the push notices it records.
     */
    private BackendServer server;
    /**
     * The MainActivity from the latest openList call. The filter helper, the search clicks and
     * started(main, …) act on it, so a second openList moves them to the new screen.
     */
    private Activity main;
    /**
     * Ram's bearer token, used to seed discussions and to check them as their owner.
     */
    private String ram;

    @Before
    public void setUp() throws Exception {
        server = TestApp.backend();
        // Both users exist before each test. Tests log in as either one by email and use tokens to
        // seed data as that user.
        TestApp.register("Ram", "ram@example.com");
        TestApp.register("Sita", "sita@example.com");
        ram = TestApp.token("ram@example.com");
    }

    @Test
    public void listPagesSearchesFiltersAndFollowsTheLocation() throws Exception {
        // Fourteen discussions in all: eleven plain Kathmandu ones, one in category 2, one global
        // with country 3, and one in New Delhi. Only thirteen are expected in the list, and the
        // New Delhi one shows up only after its location is picked at the end.
        for (int i = 1; i <= 11; i++) {
            discussion(ram, "Kathmandu topic number " + i, 1, 0, 1);
        }
        discussion(ram, "Dashain festival gathering", 2, 0, 1);
        discussion(ram, "Worldwide question for everyone", 1, 1, 3);
        discussion(ram, "Delhi meetup for everyone", 1, 0, 2);
        RecyclerView list = openList("ram@example.com");
        // The first page holds ten rows, newest first, so the global discussion leads.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Worldwide question for everyone", text(row(list, 0), R.id.content));

        // Each pass scrolls further until page two arrives. With thirteen rows the order is
        // Worldwide, Dashain, then Kathmandu 11 down to 1, which puts topic 1 at position 12.
        TestApp.waitFor(() -> {
            list.scrollBy(0, 400);
            return list.getAdapter().getItemCount() == 13;
        });
        assertEquals("Kathmandu topic number 1", text(row(list, 12), R.id.content));

        ((EditText) main.findViewById(R.id.search)).setText("dashain");
        main.findViewById(R.id.searchButton).performClick();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1 && "Dashain festival gathering".equals(shown(list, 0)));
        ((EditText) main.findViewById(R.id.search)).setText("");
        main.findViewById(R.id.searchButton).performClick();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Category Events with the global switch off leaves only the Dashain discussion, and the
        // filter button turns into Clear. Pressing Clear drops the filter and turns the label back
        // to Filter.
        filter("Events", false);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1 && "Dashain festival gathering".equals(shown(list, 0)));
        TextView filterButton = main.findViewById(R.id.showFilter);
        assertEquals("Clear", filterButton.getText().toString());
        filterButton.performClick();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10 && "Worldwide question for everyone".equals(shown(list, 0)));
        assertEquals("Filter", filterButton.getText().toString());

        // All Categories with the switch off puts Dashain first, so the global discussion is left
        // out. With the switch on, it leads again.
        filter("All Categories", false);
        TestApp.waitFor(() -> "Dashain festival gathering".equals(shown(list, 0)));
        filterButton.performClick();
        filter("All Categories", true);
        TestApp.waitFor(() -> "Clear".equals(filterButton.getText().toString()) && "Worldwide question for everyone".equals(shown(list, 0)));
        // Clears the second filter before the location step, so only the location narrows the
        // list.
        filterButton.performClick();

        // Picking New Delhi leaves two rows: the Delhi meetup first and the global one after it.
        // The label reads city, region and country, joined by commas with no spaces.
        main.findViewById(R.id.showLocation).performClick();
        pickLocation(dialog(R.id.country_spinner), "India", "Delhi", "New Delhi");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2 && "Delhi meetup for everyone".equals(shown(list, 0)));
        assertEquals("Worldwide question for everyone", text(row(list, 1), R.id.content));
        assertEquals("New Delhi,Delhi,India", ((TextView) main.findViewById(R.id.showLocation)).getText().toString());
    }

    @Test
    public void aDiscussionStampedInTheNoonHourReadsAsJustPosted() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now about 01:15, so the backend, 12 h 45 min behind, stamps the discussion 12:30.
        int offset = Math.floorMod(75 - (int) (System.currentTimeMillis() / 60000 % 1440), 1440);
        // Worked example: at 10:00 UTC the day minute is 600, and floorMod(75 - 600, 1440) is 915.
        // That folds to 915 - 1440 = -525, a UTC-08:45 zone where it is 01:15. The fold keeps the
        // offset between -719 and +720 minutes.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((offset > 720 ? offset - 1440 : offset) * 60)));
        // The finally block restores the JVM default zone, so later tests do not run in the
        // shifted zone.
        try {
            discussion(ram, "Lunch meetup near Basantapur", 1, 0, 1);
            RecyclerView list = openList("ram@example.com");
            TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
            String date = text(row(list, 0), R.id.date);
            // The pattern accepts 0 or 1 followed by minute or minutes, so a minute ticking over
            // during the run still passes. The shown date becomes the failure message.
            assertTrue(date, date.matches("[01] minutes? ago"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void scrollsAndScrollsBeforeRepliesComeIn() throws Exception {
        for (int i = 1; i <= 25; i++) {
            discussion(ram, "Kathmandu topic number " + i, 1, 0, 1);
        }
        RecyclerView list = openList("ram@example.com");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The backend wait and the shared TestApp scroll check run only after the first page of
        // ten has shown, with fifteen discussions left for later pages.
        server.awaitQuiet(300);
        TestApp.scrollAtTheEndBeforePage2Comes(list, server);

        // a search empties the list at once, and a scroll before its reply shows no stale row
        main.findViewById(R.id.searchButton).performClick();
        // Scrolling up while the list is empty and the reply is pending must show nothing stale.
        // The count then settles back at ten, the first page of the unchanged search.
        list.scrollBy(0, -1000);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void createsWithTextCategoryLocationAndAGalleryPhoto() throws Exception {
        // The test media store and the camera and gallery handlers must be in place before the app
        // asks for a photo.
        mediaStore();
        RecyclerView list = openList("ram@example.com");
        // With no discussions yet, the empty view shows once the first load is done.
        TestApp.waitFor(() -> main.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.createDiscussion).performClick();
        Dialog add = dialog(R.id.addDiscussion);
        ((EditText) add.findViewById(R.id.content)).setText("Anyone up for a Nagarkot sunrise hike?");
        select(add.findViewById(R.id.categorySpinner), "Events");
        // The picked place is written into the dialog's location field as city, region, country.
        add.findViewById(R.id.location).performClick();
        pickLocation(dialog(R.id.country_spinner), "Nepal", "Bagmati", "Lalitpur");
        TestApp.waitFor(() -> text(add.getWindow().getDecorView(), R.id.location).equals("Lalitpur,Bagmati,Nepal"));
        // Tapping the empty image area asks camera or gallery. The negative button picks the
        // gallery, which starts an ACTION_PICK for a result.
        add.findViewById(R.id.no_image_layout).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent gallery = startedForResult(main, Intent.ACTION_PICK);
        // The gallery result is a media-store URI inserted by photo, so the app reads the JPEG
        // back through MediaStoreProvider.openFile.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo("DCIM/Camera")));
        TestApp.waitFor(() -> add.findViewById(R.id.imageLayout).getVisibility() == View.VISIBLE);
        add.findViewById(R.id.addDiscussion).performClick();

        // Waits for the dialog to close and for the new row to be laid out, since shown returns
        // null until then.
        TestApp.waitFor(() -> !add.isShowing() && list.getAdapter().getItemCount() == 1 && shown(list, 0) != null);
        View created = row(list, 0);
        assertEquals("Anyone up for a Nagarkot sunrise hike?", text(created, R.id.content));
        assertEquals("Events", text(created, R.id.category));
        // The row shows only the country and region of the picked place, prefixed with In.
        assertEquals("In Nepal,Bagmati", text(created, R.id.location));
        assertEquals(View.VISIBLE, created.findViewById(R.id.imageLayout).getVisibility());
        // The server copy is checked too: the picked city's id and a single uploaded image.
        JsonObject stored = detail(ram, 0);
        assertEquals(2, stored.get("city_id").getAsInt());
        assertEquals(1, stored.getAsJsonArray("images").size());
    }

    @Test
    public void opensFromTheListFromAPushAndFromAShareLink() throws Exception {
        // Sita owns the discussion while Ram comments on it and likes it. Every way of opening it
        // must therefore show one like, one comment and Sita as author.
        int id = discussionWithPhoto(TestApp.token("sita@example.com"), "Where to find the best momo in Kathmandu?");
        TestApp.form(ram, "module", "discussion_comments", "method", "create", "discussion_id", "" + id, "content", "Try Asan bazaar");
        TestApp.form(ram, "module", "like_dislike", "method", "create", "type", "like", "item_type", "1", "item_id", "" + id);
        RecyclerView list = openList("ram@example.com");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row tap only records a started Intent. Building DiscussionActivity from that Intent
        // opens the screen the app asked for.
        row(list, 0).performClick();
        Activity opened = Robolectric.buildActivity(DiscussionActivity.class, started(main, DiscussionActivity.class.getName())).setup().get();
        showsMomoDiscussion(opened);

        new Pref(main).set("firstRun", true);
        // A notification tap reaches the splash screen with these extras, and the splash is
        // expected to start DiscussionActivity for item_id.
        Intent push = new Intent(main, SplashActivity.class).putExtra("click_action", "click_action")
                .putExtra("notification_type", "post").putExtra("notify_module", "discussion").putExtra("item_id", "" + id);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        Activity fromPush = Robolectric.buildActivity(DiscussionActivity.class, started(splash, DiscussionActivity.class.getName())).setup().get();
        showsMomoDiscussion(fromPush);

        // Sharing wraps the link in a chooser whose inner Intent carries it as EXTRA_TEXT. Opening
        // that link as ACTION_VIEW must show the same discussion.
        fromPush.findViewById(R.id.shareLayout).performClick();
        Intent chooser = started(fromPush, Intent.ACTION_CHOOSER);
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("https://app.example/inviteLink/discussion/"));
        Activity fromLink = Robolectric.buildActivity(DiscussionActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        showsMomoDiscussion(fromLink);

        // a comment on a discussion deleted meanwhile says it failed and gives the button back
        TestApp.form(TestApp.token("sita@example.com"), "module", "discussion", "method", "delete", "discussion_id", "" + id);
        ((EditText) fromLink.findViewById(R.id.commentEditText)).setText("Still open?");
        fromLink.findViewById(R.id.addCommentButton).performClick();
        TestApp.waitFor(() -> "Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, fromLink.findViewById(R.id.addCommentButton).getVisibility());

        // a link whose id is no number leads back to the main screen
        Intent bad = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/inviteLink/discussion/" + SecurityUtils.stringToBase64("momo")));
        // The id part encodes the word momo, which is not a number, so the screen finishes at once
        // and starts MainActivity instead.
        Activity badLinked = Robolectric.buildActivity(DiscussionActivity.class, bad).setup().get();
        assertTrue(badLinked.isFinishing());
        started(badLinked, MainActivity.class.getName());
    }

    /**
     * Shared checks for each way of opening the seeded discussion: text, author, photo, one like
     * and Ram's single comment. The count reads "1 comments", with no singular form.
     */
    private static void showsMomoDiscussion(Activity detail) {
        TestApp.waitFor(() -> detail.findViewById(R.id.discussion_layout).getVisibility() == View.VISIBLE);
        View root = detail.getWindow().getDecorView();
        assertEquals("Where to find the best momo in Kathmandu?", text(root, R.id.content));
        assertEquals("Sita", text(root, R.id.name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageLayout).getVisibility());
        assertEquals("1", text(root, R.id.like_count));
        assertEquals("1 comments", text(root, R.id.comment_count));
        RecyclerView comments = detail.findViewById(R.id.commentRecyclerView);
        assertEquals("Try Asan bazaar", text(row(comments, 0), R.id.content));
        assertEquals("Ram", text(row(comments, 0), R.id.name));
    }

    @Test
    public void editsAndDeletesOwnFromTheListAndFromTheDetailScreen() throws Exception {
        mediaStore();
        discussionWithPhoto(ram, "Old text about Patan durbar square");
        discussion(ram, "Second discussion to delete soon", 1, 0, 1);
        RecyclerView list = openList("ram@example.com");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Row 1 is the photo discussion, the older of the two, since the list runs newest first.
        row(list, 1).findViewById(R.id.moreOption).performClick();
        choose("Edit");
        // The edit form reuses the add dialog under another title and opens with the existing
        // photo shown.
        Dialog edit = dialog(R.id.addDiscussion);
        assertEquals("Edit Discussion", text(edit.getWindow().getDecorView(), R.id.headerTitle));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.imageLayout).getVisibility());
        ((EditText) edit.findViewById(R.id.content)).setText("New text about Patan durbar square");
        select(edit.findViewById(R.id.categorySpinner), "Help");
        edit.findViewById(R.id.addDiscussion).performClick();
        TestApp.waitFor(() -> !edit.isShowing() && "New text about Patan durbar square".equals(shown(list, 1)));
        assertEquals("Help", text(row(list, 1), R.id.category));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imageLayout).getVisibility());
        // Saving an edit without touching the photo keeps the server's single image.
        assertEquals(1, detail(ram, 1).getAsJsonArray("images").size());

        // After confirming, row 0 leaves the adapter at once, before the server is done. The wait
        // below then checks that the server list shrank too.
        row(list, 0).findViewById(R.id.moreOption).performClick();
        choose("Delete");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getItemCount());
        TestApp.waitFor(() -> list(ram).size() == 1);

        // The remaining discussion is now row 0. Its detail screen is built from the Intent the
        // tap records.
        row(list, 0).performClick();
        Activity detail = Robolectric.buildActivity(DiscussionActivity.class, started(main, DiscussionActivity.class.getName())).setup().get();
        TestApp.waitFor(() -> detail.findViewById(R.id.discussion_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageLayout).getVisibility());
        detail.findViewById(R.id.moreOption).performClick();
        choose("Edit");
        Dialog removePhoto = dialog(R.id.addDiscussion);
        // Removing the photo and saving hides the image on the detail screen and leaves the server
        // with no images.
        removePhoto.findViewById(R.id.deleteImage).performClick();
        removePhoto.findViewById(R.id.addDiscussion).performClick();
        TestApp.waitFor(() -> detail.findViewById(R.id.imageLayout).getVisibility() == View.GONE);
        assertEquals(0, detail(ram, 0).getAsJsonArray("images").size());

        detail.findViewById(R.id.moreOption).performClick();
        choose("Edit");
        Dialog newPhoto = dialog(R.id.addDiscussion);
        // This time the positive button picks the camera, which first asks for the camera
        // permission.
        newPhoto.findViewById(R.id.no_image_layout).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Robolectric records the permission request but never answers it. The test grants the
        // permission and feeds the result back by hand, using the recorded request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = startedForResult(detail, MediaStore.ACTION_IMAGE_CAPTURE);
        // The app names where the camera should write, and the test plays the camera by writing
        // there.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera marks its photo upright (EXIF orientation 1).
        File upright = new File(detail.getCacheDir(), "upright.jpg");
        java.nio.file.Files.write(upright.toPath(), jpeg());
        // ExifInterface rewrites tags in a file it opens by path. So the JPEG is tagged in the
        // cache directory first and then copied to the camera's output URI.
        ExifInterface exif = new ExifInterface(upright.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
        exif.saveAttributes();
        try (OutputStream out = detail.getContentResolver().openOutputStream(output)) {
            out.write(java.nio.file.Files.readAllBytes(upright.toPath()));
        }
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> newPhoto.findViewById(R.id.imageLayout).getVisibility() == View.VISIBLE);
        // Orientation 1 needs no turn, so the kept photo keeps the 64 by 48 size from jpeg(). A 90
        // degree turn would read 48x64.
        Bitmap kept = BitmapFactory.decodeStream(detail.getContentResolver().openInputStream(output));
        assertEquals("64x48", kept.getWidth() + "x" + kept.getHeight());
        // Saving uploads the new photo, and the server again holds one image.
        newPhoto.findViewById(R.id.addDiscussion).performClick();
        TestApp.waitFor(() -> detail.findViewById(R.id.imageLayout).getVisibility() == View.VISIBLE);
        assertEquals(1, detail(ram, 0).getAsJsonArray("images").size());

        detail.findViewById(R.id.moreOption).performClick();
        choose("Delete");
        answer(DialogInterface.BUTTON_POSITIVE);
        // Deleting from the detail screen closes it and leaves Ram with no discussions.
        TestApp.waitFor(detail::isFinishing);
        assertEquals(0, list(ram).size());
    }

    @Test
    public void votesAndTheirRemovalShowForEveryone() throws Exception {
        // Ram owns the discussion and Sita votes on it, so each user's vote is checked from both
        // sides.
        int id = discussion(ram, "Best trekking route this autumn?", 1, 0, 1);
        RecyclerView list = openList("sita@example.com");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A long press on the like area casts a dislike: the label reads DisLiked, with 0 likes
        // and 1 dislike.
        row(list, 0).findViewById(R.id.like_layout).performLongClick();
        assertVotes(row(list, 0), "DisLiked", "0", "1");
        TestApp.waitFor(() -> detailOf(ram, id).get("dislike_count").getAsInt() == 1);

        RecyclerView ramsList = openList("ram@example.com");
        TestApp.waitFor(() -> ramsList.getAdapter().getItemCount() == 1);
        // Ram sees Sita's dislike counted, while his own label stays plain Like.
        assertVotes(row(ramsList, 0), "Like", "0", "1");
        // A tap likes, and the row updates before the server replies. The backend then records a
        // push naming Ram.
        row(ramsList, 0).findViewById(R.id.like_layout).performClick();
        assertVotes(row(ramsList, 0), "Liked", "1", "1");
        TestApp.waitFor(() -> server.pushes.toString().contains("liked by Ram"));
        // Sita's dislike sent no "liked" notice.
        assertEquals(1, server.pushes.stream().filter(p -> p.toString().contains("has been liked")).count());
        // Tapping again while liked takes the like back, and the server count confirms it.
        row(ramsList, 0).findViewById(R.id.like_layout).performClick();
        assertVotes(row(ramsList, 0), "Like", "0", "1");
        TestApp.waitFor(() -> detailOf(ram, id).get("like_count").getAsInt() == 0);

        RecyclerView sitasList = openList("sita@example.com");
        TestApp.waitFor(() -> sitasList.getAdapter().getItemCount() == 1);
        assertVotes(row(sitasList, 0), "DisLiked", "0", "1");
        // A tap while disliked clears the dislike instead of liking, leaving 0 and 0.
        row(sitasList, 0).findViewById(R.id.like_layout).performClick();
        assertVotes(row(sitasList, 0), "Like", "0", "0");
        TestApp.waitFor(() -> detailOf(ram, id).get("dislike_count").getAsInt() == 0);
    }

    /**
     * Joins the label and both counts into one string, so a failure shows all three at once. The
     * arguments are the label, the like count and the dislike count.
     */
    private static void assertVotes(View row, String label, String likes, String dislikes) {
        assertEquals(label + " " + likes + " " + dislikes,
                text(row, R.id.like_text) + " " + text(row, R.id.like_count) + " " + text(row, R.id.unlike_count));
    }

    @Test
    public void commentsPageAndOwnOnesAreAddedAndDeleted() throws Exception {
        String sita = TestApp.token("sita@example.com");
        // Sita writes the discussion and twelve comments, so the comment sheet pages. It shows ten
        // first and twelve after scrolling, oldest first, with Dish number 12 at position 11.
        int id = discussion(sita, "Share your favourite Newari dish", 1, 0, 1);
        for (int i = 1; i <= 12; i++) {
            TestApp.form(sita, "module", "discussion_comments", "method", "create", "discussion_id", "" + id, "content", "Dish number " + i);
        }
        RecyclerView list = openList("ram@example.com");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.commentLayout).performClick();
        Dialog sheet = dialog(R.id.addCommentButton);
        RecyclerView comments = sheet.findViewById(R.id.commentRecyclerView);
        TestApp.waitFor(() -> comments.getAdapter().getItemCount() == 10);
        TestApp.waitFor(() -> {
            comments.scrollBy(0, 400);
            return comments.getAdapter().getItemCount() == 12;
        });
        assertEquals("Dish number 12", text(row(comments, 11), R.id.content));

        // Waiting for the add button to show again after each send keeps the two comments in
        // order, at positions 12 and 13.
        for (String note : new String[]{"Yomari for me", "Bara with egg"}) {
            ((EditText) sheet.findViewById(R.id.commentEditText)).setText(note);
            sheet.findViewById(R.id.addCommentButton).performClick();
            TestApp.waitFor(() -> sheet.findViewById(R.id.addCommentButton).getVisibility() == View.VISIBLE);
        }
        assertEquals("Bara with egg", text(row(comments, 13), R.id.content));
        // The list row's count follows the sheet: 12 seeded plus 2 new gives 14 comments.
        assertEquals("14 comments", text(row(list, 0), R.id.comment_count));
        // Ram's comments sit at 12 and 13. Deleting 12 moves Bara with egg up into 12, so the same
        // position is long-pressed twice. Sita's twelve stay, and the server count returns to 12.
        row(comments, 12).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        row(comments, 12).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(12, comments.getAdapter().getItemCount());
        assertEquals("Dish number 12", text(row(comments, 11), R.id.content));
        TestApp.waitFor(() -> detailOf(sita, id).get("comments_count").getAsInt() == 12);
    }

    @Test
    public void reportsWithAReasonAndSharesALink() throws Exception {
        discussion(TestApp.token("sita@example.com"), "Selling my old trekking gear", 1, 0, 1);
        RecyclerView list = openList("ram@example.com");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Sita's discussion as Ram sees it, whose more sheet offers Report.
        row(list, 0).findViewById(R.id.moreOption).performClick();
        choose("Report...");
        Dialog report = dialog(R.id.radioGroup);
        // Confirming with no reason picked is refused with a toast.
        report.findViewById(R.id.confirm_btn).performClick();
        assertEquals("Please select one option to continue", ShadowToast.getTextOfLatestToast());
        RadioGroup reasons = report.findViewById(R.id.radioGroup);
        // The reason is found by its label, so the order of the radio buttons in the group does
        // not matter.
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if (((RadioButton) reasons.getChildAt(i)).getText().toString().equals("Spam")) {
                reasons.getChildAt(i).performClick();
            }
        }
        ((EditText) report.findViewById(R.id.messageEditText)).setText("Posted in the wrong place");
        report.findViewById(R.id.confirm_btn).performClick();
        TestApp.waitFor(() -> "This Discussion is reported. It will be under review.".equals(ShadowToast.getTextOfLatestToast()));

        // Sharing from a row starts a chooser around an ACTION_SEND whose text is the invite link.
        row(list, 0).findViewById(R.id.shareLayout).performClick();
        Intent chooser = started(main, Intent.ACTION_CHOOSER);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://app.example/inviteLink/discussion/"));
    }

    /** Opens the filter sheet, picks a category and the global switch, and confirms. */
    private void filter(String category, boolean global) {
        main.findViewById(R.id.showFilter).performClick();
        Dialog sheet = dialog(R.id.categorySpinner);
        select(sheet.findViewById(R.id.categorySpinner), category);
        ((android.widget.CompoundButton) sheet.findViewById(R.id.is_global)).setChecked(global);
        sheet.findViewById(R.id.confirm_btn).performClick();
    }

    /** In a location dialog: country, region and city from their lists, then Confirm. */
    private static void pickLocation(Dialog location, String... names) {
        // names needs three entries, country, region and city, in that order. Fewer would throw at
        // names[level].
        int[] fields = {R.id.country_spinner, R.id.region_spinner, R.id.city_spinner};
        for (int level = 0; level < 3; level++) {
            TestApp.pickPlace(location.findViewById(fields[level]), names[level]);
        }
        location.findViewById(R.id.confirm_btn).performClick();
    }

    /** A stand-in for the device's media store (its rows are files on external storage), a camera and a gallery app. */
    private static void mediaStore() {
        // Registers the provider under the media store authority, so the app's resolver calls for
        // media URIs reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // One registered activity answers both the camera and the gallery intents. The app finds a
        // handler for either, and the started Intents can be read back.
        ComponentName apps = new ComponentName("com.example.media", "com.example.media.Pick");
        packages.addActivityIfNotPresent(apps);
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(apps, camera);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            pick.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        packages.addIntentFilterForActivity(apps, pick);
        // The storage read permission is granted up front, so reading the gallery photo brings no
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * A file-backed media store: each inserted row becomes a file, and its id is the row's place
     * in the list counting from 1.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Row files in insert order, where index i belongs to id i + 1.
         */
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The relative path names a public external storage folder, created if missing. The
            // file name is prefixed with the row count so two photo.jpg inserts do not clash: the
            // first becomes 0photo.jpg with id 1.
            File dir = Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            files.add(new File(dir, files.size() + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Maps the id back into the list, so id 1 becomes index 0, and opens that file in the
            // mode asked for. An id with no row throws IndexOutOfBoundsException.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No queries are answered; the caller gets no cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/jpeg.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture in the media store, as a camera app leaves it. */
    private static Uri photo(String folder) throws Exception {
        // Inserts a row into the external images collection under the given folder. The JPEG is
        // then written through the resolver, which reaches the provider's openFile.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.jpg");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.getContentUri("external"), values);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            out.write(jpeg());
        }
        return uri;
    }

    private static byte[] jpeg() {
        // A 64 by 48 bitmap in one solid colour, compressed as JPEG at quality 90. The edit test
        // checks that size after the camera step.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Picks an entry of the "more" sheet. */
    private static void choose(String option) {
        // Taps the entry with this label in the options list view.
        TestApp.tap(R.id.optionsListView, option);
    }

    /** Presses a button of the newest alert dialog. */
    private static void answer(int button) {
        // The newest dialog may be the framework AlertDialog or the AndroidX one, and the button
        // constant works the same for both.
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) latest).getButton(button).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) latest).getButton(button).performClick();
        }
        TestApp.waitFor(() -> true);
    }

    /** Logs in and opens Discussions as the drawer does. */
    private RecyclerView openList(String email) {
        // Each call builds a fresh MainActivity logged in as that user and replaces main, so later
        // clicks through main reach this screen.
        main = Robolectric.buildActivity(MainActivity.class, TestApp.login(email)).setup().get();
        // The home screen stores the user's own location first.
        TestApp.waitFor(() -> !new Pref(main).getString("country_id").isEmpty());
        // Navigates straight to the discussion destination and waits until its list view exists
        // before returning it.
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.discussionFragment);
        TestApp.waitFor(() -> main.findViewById(R.id.discussionRecycleView) != null);
        return main.findViewById(R.id.discussionRecycleView);
    }

    /** The next screen the activity started with this action or class, skipping others. */
    private static Intent started(Activity from, String actionOrClass) {
        // A one-slot array lets the lambda keep the Intent it polled. Each poll takes the next
        // started Intent off the queue, so ones that match neither the action nor the component
        // class are dropped.
        Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && (actionOrClass.equals(next[0].getAction())
                || next[0].getComponent() != null && actionOrClass.equals(next[0].getComponent().getClassName())));
        return next[0];
    }

    private static Intent startedForResult(Activity from, String action) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Works like started, but for activities started for a result, and it matches on the
        // action only.
        TestApp.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null && action.equals(next[0].intent.getAction()));
        return next[0].intent;
    }

    /** The content shown in a laid-out row, or null. */
    private static String shown(RecyclerView list, int position) {
        // Returns null when the position is not laid out yet, so wait conditions can compare with
        // equals without failing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : text(holder.itemView, R.id.content);
    }

    /** A discussion by the token's user in Kathmandu (country 1) or New Delhi (country 2) (setup only). */
    private static int discussion(String token, String content, int category, int global, int country) throws Exception {
        // Every country other than 2 gets region 1 and city 1, including country 3 used for the
        // global discussion. Returns the new id from the reply's data object.
        return TestApp.form(token, "module", "discussion", "method", "create", "content", content, "category_id", "" + category,
                "global", "" + global, "country", "" + country, "region", country == 2 ? "4" : "1", "city", country == 2 ? "6" : "1")
                .getAsJsonObject("data").get("id").getAsInt();
    }

    /** The discussions the token's user sees in the list (checks only). */
    private static com.google.gson.JsonArray list(String token) {
        // Only page 1 is fetched, so it holds at most one page of the newest discussions.
        return request(token, "module", "discussion", "method", "list", "pageNumber", "1").getAsJsonArray("data");
    }

    /** The details of the list's discussion at the index, as the server holds them (checks only). */
    private static JsonObject detail(String token, int index) {
        // The index follows the list's order, newest first, and the detail is then fetched by the
        // id found there.
        return detailOf(token, list(token).get(index).getAsJsonObject().get("id").getAsInt());
    }

    private static JsonObject detailOf(String token, int id) {
        return request(token, "module", "discussion", "method", "detail", "discussion_id", "" + id);
    }

    /** The data of a form request's reply. */
    private static JsonObject request(String token, String... pairs) {
        try {
            // Checked failures become AssertionError, so callers such as wait conditions need no
            // throws clause.
            return TestApp.form(token, pairs).getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A discussion with a photo by the token's user in Kathmandu (setup only). */
    private static int discussionWithPhoto(String token, String content) throws Exception {
        // Returns the new id from the multipart reply's data object.
        return multipart(token, content).getAsJsonObject("data").get("id").getAsInt();
    }

    private static JsonObject multipart(String token, String content) throws Exception {
        // The body is built by hand with boundary b0. It has one part per name and value pair,
        // then the image part named uploadFile[] holding jpeg(), then the closing --b0-- line.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] pairs = {"module", "discussion", "method", "create", "content", content, "category_id", "1", "global", "0",
                "country", "1", "region", "1", "city", "1"};
        for (int i = 0; i < pairs.length; i += 2) {
            body.write(("--b0\r\nContent-Disposition: form-data; name=\"" + pairs[i] + "\"\r\n\r\n" + pairs[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write("--b0\r\nContent-Disposition: form-data; name=\"uploadFile[]\"; filename=\"a.jpg\"\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        body.write(jpeg());
        body.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        // Posts straight to the local backend's /api over HTTPS with the user's bearer token,
        // without going through the app.
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://localhost:" + BackendServer.PORT + "/api").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toByteArray());
        }
        // Reading the input stream waits for the reply, which is parsed as a JSON object.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
