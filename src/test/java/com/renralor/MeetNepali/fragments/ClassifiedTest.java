/*
 * Robolectric tests of the Classifieds feature on a fixed w411dp-h891dp screen, each scenario
 * driven through the UI against the server TestApp.backend starts. Static helpers seed classifieds
 * through the API (create), and open the Classifieds tab after login once a country_id preference
 * is stored. Others read records back (stored, count) to check what the UI sent. Form helpers find
 * the add/edit dialog, type into its fields and feed photos from a picked PNG file; photo depends
 * on gallery having registered a media store and a pick handler first.
 */
package com.renralor.MeetNepali.fragments;

import static com.renralor.MeetNepali.TestApp.row;
import static com.renralor.MeetNepali.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.TestApp;
import com.renralor.MeetNepali.activities.ClassifiedActivity;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.utilities.SecurityUtils;
import com.renralor.MeetNepali.utilities.Pref;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Classifieds: each job as a new user does it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClassifiedTest {

    /** Creates a classified in country/region/city "c/r/c" (setup only); returns its id. */
    static int create(String token, String title, String price, String category, String place, String global) throws Exception {
        // place holds country/region/city ids: "2/4/6" gives country 2, region 4 and city 6. A
        // place with fewer than three parts throws on at[2]. The new id is read from data.id of
        // the reply.
        String[] at = place.split("/");
        return TestApp.form(token, "module", "classifieds", "method", "create", "title", title, "description", "Described at length",
                "price", price, "tags", "tag", "category_id", category, "is_global", global, "country_id", at[0],
                "region_id", at[1], "city_id", at[2]).getAsJsonObject("data").get("id").getAsInt();
    }

    /** Logs in and opens Classifieds from the bottom bar. */
    static MainActivity openClassifieds(String email) {
        Intent main = TestApp.login(email);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Waits until the app has stored a country_id preference before switching to the
        // Classifieds tab.
        TestApp.waitFor(() -> !new Pref(activity).getString("country_id").isEmpty());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.classifiedFragment);
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.classifiedRecycleView);
    }

    @Test
    public void listPagesSearchesFiltersAndGoesBackHome() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        String token = TestApp.token("asha@example.com");
        // Eleven local bicycles in country 1, plus two items in country 2: a global flat and a
        // local stove.
        for (int i = 1; i <= 11; i++) create(token, "Bicycle number " + i, "1500", "7", "1/0/0", "0");
        create(token, "Flat to let in Delhi", "9000", "8", "2/4/6", "1");
        create(token, "Stove sold in Delhi", "100", "7", "2/4/6", "0");

        MainActivity activity = openClassifieds("asha@example.com");
        // The first page holds 10 rows.
        TestApp.waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 10);
        RecyclerView rv = list(activity);
        View top = activity.getWindow().getDecorView();
        // The location label joins city, region and country; with no city or region it starts with
        // two commas.
        assertEquals(",,Nepal", text(top, R.id.showLocation));
        // newest first; the global flat from India shows in Nepal, the local stove does not
        View flat = row(rv, 0);
        assertEquals("Flat to let in Delhi", text(flat, R.id.title));
        assertEquals("INR 9000", text(flat, R.id.price));
        assertEquals("In New Delhi,DL,IN", text(flat, R.id.location));
        assertEquals(View.VISIBLE, flat.findViewById(R.id.global).getVisibility());
        // The second row is a bicycle priced in NPR, while the Indian flat shows INR, so the
        // currency follows the item's country.
        assertEquals("NPR 1500", text(row(rv, 1), R.id.price));

        // paging: the second page comes when the end is reached
        TestApp.waitFor(() -> {
            // Scrolls 300 px per check until the second page arrives. 12 = the 11 bicycles plus
            // the global flat; the local stove of another country is not counted.
            rv.scrollBy(0, 300);
            return rv.getAdapter().getItemCount() == 12;
        });

        // search
        ((EditText) top.findViewById(R.id.search)).setText("number 1");
        top.findViewById(R.id.searchButton).performClick();
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 3);

        // category filter, local only (global unticked), then with global, then cleared
        ((EditText) top.findViewById(R.id.search)).setText("");
        top.findViewById(R.id.showFilter).performClick();
        TestApp.select(ShadowDialog.getLatestDialog().findViewById(R.id.categorySpinner), "Housing");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The only Housing item visible from Nepal is the global flat, so with global unticked the
        // list is empty and the button turns to "Clear".
        TestApp.waitFor(() -> top.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("Clear", text(top, R.id.showFilter));
        // Tapping "Clear" reloads the unfiltered first page of 10 and restores the "Filter" label.
        top.findViewById(R.id.showFilter).performClick();
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("Filter", text(top, R.id.showFilter));
        top.findViewById(R.id.showFilter).performClick();
        TestApp.select(ShadowDialog.getLatestDialog().findViewById(R.id.categorySpinner), "Housing");
        ((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.is_global)).setChecked(true);
        TestApp.waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // With global ticked, the Housing filter shows just the flat.
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        top.findViewById(R.id.showFilter).performClick();
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 10);

        // location: India / Delhi / New Delhi shows the local stove and the global flat
        top.findViewById(R.id.showLocation).performClick();
        Dialog location = ShadowDialog.getLatestDialog();
        TestApp.pickPlace(location.findViewById(R.id.country_spinner), "India");
        TestApp.pickPlace(location.findViewById(R.id.region_spinner), "Delhi");
        TestApp.pickPlace(location.findViewById(R.id.city_spinner), "New Delhi");
        location.findViewById(R.id.confirm_btn).performClick();
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The label now reads city, region, country from the picked spinners.
        assertEquals("New Delhi,Delhi,India", text(top, R.id.showLocation));

        // Back returns Home instead of offering to leave the app
        activity.onBackPressed();
        TestApp.waitFor(() -> true);
        // Passes if no dialog was shown after the location one, or if the newest dialog is not
        // showing, so no exit prompt is up.
        assertTrue(ShadowDialog.getLatestDialog() == location || !ShadowDialog.getLatestDialog().isShowing());
        // The nav host's current destination is Home.
        assertEquals(R.id.dashBoardFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void scrollsAndScrollsBeforeRepliesComeIn() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        String token = TestApp.token("asha@example.com");
        // 25 items, so there is more than one page of 10 behind the first.
        for (int i = 1; i <= 25; i++) create(token, "Bicycle number " + i, "1500", "7", "1/0/0", "0");
        MainActivity activity = openClassifieds("asha@example.com");
        TestApp.waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 10);
        server.awaitQuiet(300);
        RecyclerView rv = list(activity);
        // Scrolls to the end of the list while the second page's reply has not yet come in.
        TestApp.scrollAtTheEndBeforePage2Comes(rv, server);

        // a search empties the list at once, and a scroll before its reply shows no stale row
        activity.findViewById(R.id.searchButton).performClick();
        // Scrolls up before the search reply; the empty search text then brings back a first page
        // of 10.
        rv.scrollBy(0, -1000);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 10);
    }

    static int count(String token, int id, String key) {
        try {
            // A missing key (null from get), a failed call or a non-numeric value all end up as an
            // AssertionError that fails the test.
            return stored(token, id).get(key).getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the option with this text in the options sheet on top. */
    static void option(String entry) {
        // Taps the entry with this text in the options list on top.
        TestApp.tap(R.id.optionsListView, entry);
        TestApp.waitFor(() -> true);
    }

    static void reportFirstReason() {
        // Chooses whichever reason the report dialog lists first, then confirms.
        RadioGroup reasons = ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup);
        reasons.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void deleteOwnFromTheList() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        String token = TestApp.token("asha@example.com");
        create(token, "Child's bicycle", "3000", "8", "1/0/0", "0");
        // Created last, so it is shown first (row 0) in the newest-first list.
        int id = create(token, "Old sofa in Kathmandu", "800", "8", "1/0/0", "0");
        MainActivity activity = openClassifieds("asha@example.com");
        TestApp.waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 2);
        RecyclerView rv = list(activity);

        // delete own from the list
        row(rv, 0).findViewById(R.id.moreOption).performClick();
        option("Delete");
        // Delete asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("deleted"));
        assertEquals(1, rv.getAdapter().getItemCount());
        // The server's detail call now reports "fail" for the deleted id.
        assertEquals("fail", TestApp.form(token, "module", "classifieds", "method", "detail", "id", "" + id).get("status").getAsString());

        // then a comment on the row that moved up counts on that row
        row(rv, 0).findViewById(R.id.commentLayout).performClick();
        Dialog sheet = TestApp.dialog(R.id.commentEditText);
        ((EditText) sheet.findViewById(R.id.commentEditText)).setText("Still for sale?");
        sheet.findViewById(R.id.addCommentButton).performClick();
        // The count must appear on the bicycle now in row 0.
        TestApp.waitFor(() -> text(row(rv, 0), R.id.comment_count).equals("1 comments"));
    }

    @Test
    public void openByListPushAndLinkThenVoteCommentAndReport() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        TestApp.register("Bikash", "bikash@example.com");
        String bikash = TestApp.token("bikash@example.com");
        // Bikash owns the guitar and Asha views it, so her list offers Report rather than Edit or
        // Delete.
        int id = create(bikash, "Guitar with a hard case", "12000", "7", "1/0/0", "0");
        MainActivity main = openClassifieds("asha@example.com");
        TestApp.waitFor(() -> list(main) != null && list(main).getAdapter().getItemCount() == 1);
        View row = row(list(main), 0);

        // report from the list
        row.findViewById(R.id.moreOption).performClick();
        option("Report...");
        reportFirstReason();
        // String.valueOf turns a null toast text into "null", so contains cannot throw while
        // waiting.
        TestApp.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("report"));

        // open from the list, from a push (int id) and from a share link (Base64 id)
        row.performClick();
        // The intent that the row click started is reused below as one of the ways in.
        Intent fromList = shadowOf(main).getNextStartedActivity();
        Intent push = new Intent(main, ClassifiedActivity.class).putExtra("id", id).putExtra("deepLink", true);
        // The share link's last segment is the Base64 of the id's decimal text.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/inviteLink/classified/" + SecurityUtils.stringToBase64("" + id)));
        View d = null;
        ClassifiedActivity detail = null;
        // Each way in builds a new detail screen. After the loop, d and detail belong to the one
        // opened from the list, which the rest of the test uses.
        for (Intent open : new Intent[]{push, link, fromList}) {
            detail = Robolectric.buildActivity(ClassifiedActivity.class, open).setup().get();
            // shown is a separate variable for the lambda, since d is reassigned on each pass; dd
            // serves the same purpose below.
            View shown = d = detail.findViewById(R.id.included);
            TestApp.waitFor(() -> text(shown, R.id.title).equals("Guitar with a hard case"));
            assertEquals("NPR 12000", text(d, R.id.price));
        }
        // a link whose id is no number leads back to the main screen
        Intent bad = new Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/inviteLink/classified/" + SecurityUtils.stringToBase64("guitar")));
        ClassifiedActivity badLinked = Robolectric.buildActivity(ClassifiedActivity.class, bad).setup().get();
        assertTrue(badLinked.isFinishing());
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted(badLinked).getComponent().getClassName());

        // like, then remove the vote, then dislike by a long press
        d.findViewById(R.id.like_layout).performClick();
        // The counts change on screen at once; the waits then confirm that the server stored each
        // vote.
        assertEquals("1", text(d, R.id.like_count));
        TestApp.waitFor(() -> count(bikash, id, "like_count") == 1);
        d.findViewById(R.id.like_layout).performClick();
        assertEquals("0", text(d, R.id.like_count));
        assertEquals("Like", text(d, R.id.like_text));
        // A long press on the like area casts a dislike, counted in unlike_count.
        d.findViewById(R.id.like_layout).performLongClick();
        assertEquals("1", text(d, R.id.unlike_count));
        TestApp.waitFor(() -> count(bikash, id, "dislike_count") == 1);

        // comment
        ((EditText) detail.findViewById(R.id.commentEditText)).setText("Is it still available?");
        detail.findViewById(R.id.addCommentButton).performClick();
        View dd = d;
        TestApp.waitFor(() -> text(dd, R.id.comment_count).equals("1 comments"));

        // report from the detail screen
        d.findViewById(R.id.moreOption).performClick();
        option("Report...");
        reportFirstReason();
        TestApp.waitFor(() -> "This classified is reported. It will be under review.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The form of the add/edit dialog on top, after its categories arrived. */
    static Dialog form() {
        // Keeps the last ClassifiedAddEdit among the shown dialogs, that is, the newest one. It
        // then waits until the category spinner has an adapter, so a form must already be showing.
        Dialog form = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof com.renralor.MeetNepali.shared.ClassifiedAddEdit) form = d;
        Dialog f = form;
        TestApp.waitFor(() -> ((Spinner) f.findViewById(R.id.categorySpinner)).getAdapter() != null);
        return form;
    }

    /**
     * The field ids are TextInputLayouts; the text goes into each one's inner EditText.
     */
    static void type(Dialog form, int id, String text) {
        ((com.google.android.material.textfield.TextInputLayout) form.findViewById(id)).getEditText().setText(text);
    }

    /** Picks a photo of this colour from the gallery into the first free cell of the form. */
    static void photo(Activity main, Dialog form, int colour) throws Exception {
        // Writes a 40×30 PNG filled with the colour into the cache dir, named by the colour's int
        // value: 0xff3366cc is -13408564 as an int, so the file is "-13408564.png".
        File png = new File(main.getCacheDir(), colour + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView cells = form.findViewById(R.id.imageRecyclerView);
        // Walks adapter positions from 0 and clicks the first cell whose empty-slot layout is
        // visible; a free cell must exist among the bound positions.
        for (int i = 0; ; i++) {
            View cell = cells.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.no_image_layout);
            if (cell.getVisibility() != View.VISIBLE) continue;
            cell.performClick();
            break;
        }
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.waitFor(() -> true);
        Intent pick;
        // Skips activities started for a result until the ACTION_PICK one.
        do {
            pick = shadowOf(main).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_PICK.equals(pick.getAction()));
        // Answers the pick with the PNG's file URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestApp.waitFor(() -> true);
    }

    /** A media store and a gallery app, as on a device. */
    static void gallery(Activity main) {
        // Registers DiscussionTest's provider under the media store authority and grants storage
        // read.
        Robolectric.setupContentProvider(DiscussionTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "gallery";
        app.activityInfo.name = "Gallery";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), app);
    }

    @Test
    public void createWithPhotosShowsInTheList() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        MainActivity main = openClassifieds("asha@example.com");
        // Starts from an empty list.
        TestApp.waitFor(() -> list(main) != null && main.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        gallery(main);
        main.findViewById(R.id.createClassified).performClick();
        Dialog add = form();
        type(add, R.id.title, "Mountain bike, barely used");
        type(add, R.id.description, "Bought last spring, 21 gears");
        type(add, R.id.price, "25000");
        type(add, R.id.tags, "bike,sport");
        TestApp.select(add.findViewById(R.id.categorySpinner), "For Sale");
        // Region and city are picked within the current browsing country.
        TestApp.pickPlace(add.findViewById(R.id.region_spinner), "Bagmati");
        TestApp.pickPlace(add.findViewById(R.id.city_spinner), "Lalitpur");
        photo(main, add, 0xff3366cc);
        photo(main, add, 0xffcc6633);
        add.findViewById(R.id.addClassified).performClick();
        TestApp.waitFor(() -> !add.isShowing() && list(main).getAdapter().getItemCount() == 1);
        View row = row(list(main), 0);
        assertEquals("Mountain bike, barely used", text(row, R.id.title));
        assertEquals("NPR 25000", text(row, R.id.price));
        JsonObject stored = TestApp.form(TestApp.token("asha@example.com"), "module", "classifieds", "method", "list", "search", "")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("bike,sport", stored.get("tags").getAsString());
        assertEquals("For Sale", stored.getAsJsonObject("category").get("name").getAsString());
        // Lalitpur is stored as city_id 2, and both photos are stored as images.
        assertEquals(2, stored.get("city_id").getAsInt());
        assertEquals(2, stored.getAsJsonArray("images").size());

        // a second one with a photo: the refreshed list binds both sliders again
        main.findViewById(R.id.createClassified).performClick();
        Dialog second = form();
        type(second, R.id.title, "Tent for two");
        type(second, R.id.description, "Light, for treks");
        type(second, R.id.price, "4000");
        photo(main, second, 0xff33cc66);
        second.findViewById(R.id.addClassified).performClick();
        TestApp.waitFor(() -> !second.isShowing() && list(main).getAdapter().getItemCount() == 2);
        // image_index reads current/total: the new tent in row 0 has 1 photo (1/1), the bike in
        // row 1 has 2 (1/2), and the bike's no_image placeholder is hidden.
        assertEquals("1/1", text(row(list(main), 0), R.id.image_index));
        assertEquals("1/2", text(row(list(main), 1), R.id.image_index));
        assertEquals(View.GONE, row(list(main), 1).findViewById(R.id.no_image).getVisibility());
    }

    static JsonObject stored(String token, int id) throws Exception {
        return TestApp.form(token, "module", "classifieds", "method", "detail", "id", "" + id).getAsJsonObject("data");
    }

    @Test
    public void editOwnKeepsItsLocationSwapsAPhotoThenDeleteFromDetail() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        String token = TestApp.token("asha@example.com");
        // "1/1/2" places it in Lalitpur, which the edit form must keep.
        int id = create(token, "Rice cooker, five litres", "3000", "7", "1/1/2", "0");
        TestApp.login("asha@example.com");
        // Opens the detail screen by its int id extra alone, after login.
        ClassifiedActivity detail = Robolectric.buildActivity(ClassifiedActivity.class, new Intent().putExtra("id", id)).setup().get();
        View d = detail.findViewById(R.id.included);
        TestApp.waitFor(() -> text(d, R.id.title).equals("Rice cooker, five litres"));
        // Registered after the detail screen exists, because the pick handler is added to that
        // activity's package manager.
        gallery(detail);

        // first edit adds a photo; the classified stays in Lalitpur, not the browsing location
        d.findViewById(R.id.moreOption).performClick();
        option("Edit");
        Dialog edit = form();
        // The text helper reads the city spinner's shown text through the dialog's decor view.
        assertEquals("Lalitpur", text(edit.getWindow().getDecorView(), R.id.city_spinner));
        photo(detail, edit, 0xff3366cc);
        edit.findViewById(R.id.addClassified).performClick();
        TestApp.waitFor(() -> !edit.isShowing());
        assertEquals(2, stored(token, id).get("city_id").getAsInt());
        // Remembers the first photo's id, to show later that it was replaced.
        int first = stored(token, id).getAsJsonArray("images").get(0).getAsJsonObject().get("id").getAsInt();

        // second edit removes that photo and adds two others; the reloaded slider counts them
        TestApp.waitFor(() -> d.findViewById(R.id.moreOption).isShown());
        d.findViewById(R.id.moreOption).performClick();
        option("Edit");
        Dialog again = form();
        RecyclerView cells = again.findViewById(R.id.imageRecyclerView);
        TestApp.waitFor(() -> cells.findViewHolderForAdapterPosition(0) != null);
        // Removes the existing photo from cell 0 before two new ones are added.
        cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteImage).performClick();
        TestApp.waitFor(() -> true);
        photo(detail, again, 0xffcc6633);
        photo(detail, again, 0xff33cc66);
        again.findViewById(R.id.addClassified).performClick();
        TestApp.waitFor(() -> !again.isShowing() && text(d, R.id.image_index).equals("1/2"));
        JsonObject after = stored(token, id);
        assertEquals(2, after.getAsJsonArray("images").size());
        // The first stored image now has a new id, so the old photo is gone.
        assertTrue(after.getAsJsonArray("images").get(0).getAsJsonObject().get("id").getAsInt() != first);
        assertEquals(2, after.get("city_id").getAsInt());

        // delete own from the detail screen
        d.findViewById(R.id.moreOption).performClick();
        option("Delete");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting from the detail screen finishes it.
        TestApp.waitFor(detail::isFinishing);
        assertEquals("fail", TestApp.form(token, "module", "classifieds", "method", "detail", "id", "" + id).get("status").getAsString());
    }
}
