/*
 * Exercises the business feature end to end under Robolectric, with native graphics and a
 * 1000dp-tall screen so more rows lay out, against the local BackendServer. setUp resets the
 * backend and registers two users. Each test then logs one of them in through openList, which
 * opens the business list in MainActivity and keeps the activity, the list's root view and that
 * user's api_token in fields. Setup data such as businesses and comments goes straight to the
 * backend through form, using the kept token. Because of this shared state openList must run
 * before add, comment, detail, menu or pickPhoto, and calling it again switches the acting user.
 * The behaviour under test is driven through views, dialogs and the activities they start.
 */
package com.renralor.MeetNepali.business;

import static com.renralor.MeetNepali.TestApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.TestApp;
import com.renralor.MeetNepali.activities.BrowserActivity;
import com.renralor.MeetNepali.activities.BusinessActivity;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.activities.SplashActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.shared.BusinessAddEdit;
import com.renralor.MeetNepali.shared.LocationDialog;
import com.renralor.MeetNepali.shared.ReportDialog;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.utilities.SecurityUtils;
import com.renralor.MeetNepali.viewmodel.MainViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Businesses, through the list, the detail screen and the add/edit dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class BusinessTest {
    /**
     * Kept from setUp so tests can wait for the server to go quiet and can read the pushes it
     * recorded.
     */
    private BackendServer server;
    /**
     * These three fields are set by openList for the user logged in last. form sends token, so
     * after a second openList, add and comment act as the second user.
     */
    private MainActivity main;
    private View list;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestApp.backend();
        TestApp.register("Ram", "ram@example.com");
        TestApp.register("Sita", "sita@example.com");
    }

    @Test
    public void listPagesSearchesFiltersAndFollowsLocation() throws Exception {
        openList("ram@example.com");
        // Twelve businesses. Shop 12 has category 5 and the rest category 4. Shop 11 is the only
        // global one. Shop 10 is the only one in region 2 and city 4, the others being in region 1
        // and city 1.
        for (int i = 1; i <= 12; i++) add("Shop " + i, i == 12 ? "5" : "4", i == 11 ? "1" : "0", i == 10 ? "2" : "1", i == 10 ? "4" : "1");
        RecyclerView rows = list.findViewById(R.id.businessRecycleView);
        list.findViewById(R.id.searchFilter).performClick();
        // The first page holds ten rows. The loop then scrolls a further 300 pixels on every wait
        // step until page 2 brings the total to 12.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        row(rows, 0);
        TestApp.waitFor(() -> {
            rows.scrollBy(0, 300);
            return rows.getAdapter().getItemCount() == 12;
        });

        ((EditText) list.findViewById(R.id.search)).setText("Shop 12");
        list.findViewById(R.id.searchFilter).performClick();
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        ((EditText) list.findViewById(R.id.search)).setText("");

        TextView filter = list.findViewById(R.id.showFilter);
        filter.performClick();
        Dialog sheet = shown(BottomSheetDialog.class);
        // After Restaurant is picked and is_global turned off, confirming reloads the list to ten
        // rows and the button reads Clear. The two long scrolls that follow must bring no further
        // page, so ten is the whole filtered result.
        TestApp.select(sheet.findViewById(R.id.categorySpinner), "Restaurant");
        ((CompoundButton) sheet.findViewById(R.id.is_global)).setChecked(false);
        sheet.findViewById(R.id.confirm_btn).performClick();
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 10 && "Clear".contentEquals(filter.getText()));
        rows.scrollBy(0, 2000);
        rows.scrollBy(0, 2000);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Tapping the same control while it reads Clear drops the filter, reloads page 1 and sets
        // the label back to Filter.
        filter.performClick();
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 10 && "Filter".contentEquals(filter.getText()));

        // Country, region and city are each chosen from the pick list their field opens. pickPlace
        // waits until the field shows the name before going on to the next field.
        list.findViewById(R.id.showLocation).performClick();
        Dialog location = shown(LocationDialog.class);
        TestApp.pickPlace(location.findViewById(R.id.country_spinner), "Nepal");
        TestApp.pickPlace(location.findViewById(R.id.region_spinner), "Gandaki");
        TestApp.pickPlace(location.findViewById(R.id.city_spinner), "Pokhara");
        location.findViewById(R.id.confirm_btn).performClick();
        // Shop 10 is in Gandaki, Shop 11 is global.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void scrollsAndScrollsBeforeRepliesComeIn() throws Exception {
        openList("ram@example.com");
        // Twenty-five businesses give pages of 10, 10 and 5. The helper's exact count of 20
        // therefore shows that neither a repeated page 2 nor an early page 3 was added by the
        // repeated scrolls.
        for (int i = 1; i <= 25; i++) add("Shop " + i, "4", "0", "1", "1");
        RecyclerView rows = list.findViewById(R.id.businessRecycleView);
        list.findViewById(R.id.searchFilter).performClick();
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        TestApp.scrollAtTheEndBeforePage2Comes(rows, server);

        // a refresh empties the list at once, and a scroll before its reply shows no stale row
        list.findViewById(R.id.searchFilter).performClick();
        // The upward scroll comes right after the refresh tap, before its reply arrives. It must
        // not bring stale rows back, so the list settles on the fresh first page of ten.
        rows.scrollBy(0, -1000);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void createWithPhotoShowsInList() throws Exception {
        openList("ram@example.com");
        list.findViewById(R.id.createBusinessTop).performClick();
        Dialog form = shown(BusinessAddEdit.class);
        // text sets the EditText inside each TextInputLayout, which is how every field of the form
        // is filled.
        text(form, R.id.businessName, "Himalayan Momo");
        text(form, R.id.description, "Steamed momo every day");
        text(form, R.id.email, "momo@example.com");
        text(form, R.id.phone, "5551234");
        text(form, R.id.address, "Lakeside 4");
        text(form, R.id.url, "momo.example");
        TestApp.select(form.findViewById(R.id.categorySpinner), "Grocery");
        TestApp.pickPlace(form.findViewById(R.id.country_spinner), "Nepal");
        TestApp.pickPlace(form.findViewById(R.id.region_spinner), "Bagmati");
        TestApp.pickPlace(form.findViewById(R.id.city_spinner), "Lalitpur");
        // pickPhoto attaches an image through the gallery path, so the saved business must come
        // back with exactly one image.
        pickPhoto(form);
        form.findViewById(R.id.addBusiness).performClick();

        RecyclerView rows = list.findViewById(R.id.businessRecycleView);
        // Waits until the list shows the one new business and the form has closed. The close means
        // the save reply was handled.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1 && !form.isShowing());
        // The backend's own list reply is read to check the saved fields, including the category
        // and city objects nested in each business.
        JsonObject b = form("list").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Himalayan Momo", b.get("name").getAsString());
        assertEquals("Grocery", b.getAsJsonObject("business_category").get("name").getAsString());
        assertEquals("Lalitpur", b.getAsJsonObject("city").get("cityName").getAsString());
        assertEquals("momo@example.com", b.get("email").getAsString());
        assertEquals(1, b.getAsJsonArray("images").size());
        View row = row(rows, 0);
        assertEquals("Himalayan Momo", ((TextView) row.findViewById(R.id.businessName)).getText().toString());
    }

    @Test
    public void openFromListAndPushShowsDetails() throws Exception {
        openList("ram@example.com");
        // The first user creates the business and comments on it. openList then logs the second
        // user in, so the details are seen by someone other than the owner.
        int id = add("Tea House", "4", "0", "1", "1");
        comment(id, "Great tea");
        openList("sita@example.com");
        RecyclerView rows = list.findViewById(R.id.businessRecycleView);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        // startNext asserts that the tap started BusinessActivity and builds that activity from
        // the started intent.
        Activity detail = startNext(main);
        TestApp.waitFor(() -> "Tea House".contentEquals(((TextView) detail.findViewById(R.id.businessName)).getText()));
        // The count label and the comment list both reflect the single comment made during setup.
        assertEquals("1 comments", ((TextView) detail.findViewById(R.id.comment_count)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.commentRecyclerView)).getAdapter().getItemCount());
        detail.findViewById(R.id.url).performClick();
        Intent web = TestApp.nextStarted(detail);
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        // BrowserActivity is only set up, which checks that it starts from the intent the url tap
        // produced.
        Robolectric.buildActivity(BrowserActivity.class, web).setup();

        new Pref(RuntimeEnvironment.getApplication()).set("firstRun", true);
        // A notification tap for a post in module business carries the id as text in item_id. The
        // splash must route it straight to BusinessActivity showing that business.
        Intent push = new Intent().putExtra("click_action", "click_action").putExtra("notification_type", "post")
                .putExtra("notify_module", "business").putExtra("item_id", String.valueOf(id));
        Activity pushed = startNext(Robolectric.buildActivity(SplashActivity.class, push).setup().get());
        TestApp.waitFor(() -> "Tea House".contentEquals(((TextView) pushed.findViewById(R.id.businessName)).getText()));

        // An invite link carries the id Base64-encoded by SecurityUtils as its last path segment.
        // BusinessActivity decodes the segment and loads that business.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/inviteLink/business/" + SecurityUtils.stringToBase64(String.valueOf(id))));
        Activity linked = Robolectric.buildActivity(BusinessActivity.class, link).setup().get();
        TestApp.waitFor(() -> "Tea House".contentEquals(((TextView) linked.findViewById(R.id.businessName)).getText()));
        // a link whose id is no number leads back to the main screen
        Intent bad = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/inviteLink/business/" + SecurityUtils.stringToBase64("tea")));
        Activity badLinked = Robolectric.buildActivity(BusinessActivity.class, bad).setup().get();
        // When the decoded segment is not a number, the activity finishes at once and starts
        // MainActivity instead of showing a business.
        assertTrue(badLinked.isFinishing());
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted(badLinked).getComponent().getClassName());
    }

    @Test
    public void editFromListAndDetailThenDelete() throws Exception {
        openList("ram@example.com");
        int id = add("Old Name", "4", "0", "1", "1");
        RecyclerView rows = list.findViewById(R.id.businessRecycleView);
        list.findViewById(R.id.searchFilter).performClick();
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // menu opens the view's moreOption list and taps the named entry once it has loaded.
        menu(row(rows, 0), "Edit");
        Dialog form = shown(BusinessAddEdit.class);
        // A photo is picked, deleted and picked again before the first save, so the save must
        // carry the replacement image.
        pickPhoto(form);
        form.findViewById(R.id.deleteImage).performClick();
        pickPhoto(form);
        text(form, R.id.businessName, "New Name");
        form.findViewById(R.id.addBusiness).performClick();
        // Waits for the form to close and for the single row to show the new name, which shows the
        // edit changed the business rather than adding one.
        TestApp.waitFor(() -> !form.isShowing() && rows.getAdapter().getItemCount() == 1
                && "New Name".contentEquals(((TextView) row(rows, 0).findViewById(R.id.businessName)).getText()));

        row(rows, 0).performClick();
        Activity detail = startNext(main);
        TestApp.waitFor(() -> "New Name".contentEquals(((TextView) detail.findViewById(R.id.businessName)).getText()));
        // no_image is hidden because the saved business now has an image.
        assertEquals(View.GONE, detail.findViewById(R.id.no_image).getVisibility());
        // the photo removed from the detail screen is gone from it after the save
        menu(detail.getWindow().getDecorView(), "Edit");
        Dialog form2 = shown(BusinessAddEdit.class);
        form2.findViewById(R.id.deleteImage).performClick();
        text(form2, R.id.businessName, "Newest Name");
        form2.findViewById(R.id.addBusiness).performClick();
        TestApp.waitFor(() -> "Newest Name".contentEquals(((TextView) detail.findViewById(R.id.businessName)).getText()));
        // The backend detail confirms the image list is empty after the save, and the screen shows
        // no_image again.
        assertEquals(0, detail(id).getAsJsonArray("images").size());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_image).getVisibility());

        menu(detail.getWindow().getDecorView(), "Delete");
        // Delete asks in a framework AlertDialog, unlike the AppCompat dialog pickPhoto answers.
        // Confirming it finishes the detail screen.
        shown(android.app.AlertDialog.class).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(detail::isFinishing);
        // Once the business is deleted, the backend's detail call answers with status fail.
        assertEquals("fail", form("detail", "business_id", String.valueOf(id)).get("status").getAsString());
    }

    @Test
    public void likeDislikeAndRemoveVote() throws Exception {
        openList("ram@example.com");
        int id = add("Bakery", "4", "0", "1", "1");
        openList("sita@example.com");
        RecyclerView rows = list.findViewById(R.id.businessRecycleView);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        // A tap likes the business. The backend detail then lists one vote of the user's own and a
        // like count of 1.
        row.findViewById(R.id.like_layout).performClick();
        TestApp.waitFor(() -> detail(id).getAsJsonArray("my_like_dislike").size() == 1);
        assertEquals(1, detail(id).get("like_count").getAsInt());
        // The like sends a push, which the server records and whose text mentions liked.
        TestApp.waitFor(() -> !server.pushes.isEmpty());
        assertTrue(server.pushes.get(0).toString().contains("liked"));
        // A second tap on a liked business removes the vote, leaving the user's own vote list
        // empty.
        row.findViewById(R.id.like_layout).performClick();
        TestApp.waitFor(() -> detail(id).getAsJsonArray("my_like_dislike").size() == 0);

        // A long press dislikes. The backend counts one dislike and the row label reads DisLiked.
        row.findViewById(R.id.like_layout).performLongClick();
        TestApp.waitFor(() -> detail(id).get("dislike_count").getAsInt() == 1);
        assertEquals("DisLiked", ((TextView) row.findViewById(R.id.like_text)).getText().toString());
        // The looper is idled once more and the count is still 1, which shows a dislike sends no
        // push.
        TestApp.waitFor(() -> true);
        assertEquals(1, server.pushes.size());
        // A tap on a disliked business removes the dislike, so the count returns to 0.
        row.findViewById(R.id.like_layout).performClick();
        TestApp.waitFor(() -> detail(id).get("dislike_count").getAsInt() == 0);
    }

    @Test
    public void commentsPageAddAndDeleteOwn() throws Exception {
        openList("ram@example.com");
        int id = add("Cafe", "4", "0", "1", "1");
        // Twelve comments fill more than one page of the comment sheet, so it has to load a second
        // page when scrolled.
        for (int i = 1; i <= 12; i++) comment(id, "Note " + i);
        RecyclerView rows = list.findViewById(R.id.businessRecycleView);
        list.findViewById(R.id.searchFilter).performClick();
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.commentLayout).performClick();
        Dialog sheet = null;
        // The comment sheet is taken as the last shown dialog holding commentRecyclerView. If no
        // such dialog is found, sheet stays null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.commentRecyclerView) != null) sheet = d;
        RecyclerView comments = sheet.findViewById(R.id.commentRecyclerView);
        // The long scroll reaches the end of the first page and makes the sheet load the rest, up
        // to all twelve.
        comments.scrollBy(0, 5000);
        TestApp.waitFor(() -> comments.getAdapter().getItemCount() == 12);
        ((EditText) sheet.findViewById(R.id.commentEditText)).setText("Mine");
        sheet.findViewById(R.id.addCommentButton).performClick();
        // The user's own comment is added as the thirteenth row, and the backend count becomes 13.
        TestApp.waitFor(() -> comments.getAdapter().getItemCount() == 13);
        assertEquals(13, detail(id).get("comments_count").getAsInt());
        // Row index 12 is the user's own comment. A long press on it offers deletion behind a
        // confirmation, after which the backend count drops back to 12.
        row(comments, 12).performLongClick();
        shown(android.app.AlertDialog.class).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> detail(id).get("comments_count").getAsInt() == 12);
    }

    @Test
    public void reportAndShare() throws Exception {
        openList("ram@example.com");
        add("Hotel", "4", "0", "1", "1");
        openList("sita@example.com");
        RecyclerView rows = list.findViewById(R.id.businessRecycleView);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        menu(row, "Report...");
        Dialog report = shown(ReportDialog.class);
        RadioGroup reasons = report.findViewById(R.id.radioGroup);
        // The first reason is chosen by clicking the group's first child before confirming. The
        // success toast names the business as reported.
        reasons.getChildAt(0).performClick();
        report.findViewById(R.id.confirm_btn).performClick();
        TestApp.waitFor(() -> "This Business is reported. It will be under review.".equals(
                ShadowToast.getTextOfLatestToast()));

        // Share starts a chooser. The text intent sits in its EXTRA_INTENT and must contain the
        // business invite link path.
        row.findViewById(R.id.shareLayout).performClick();
        Intent share = TestApp.nextStarted(main);
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("/inviteLink/business/Mw=="));
    }

    // ---- helpers ----

    private void openList(String email) throws InterruptedException {
        // Logs in through the login screen and builds MainActivity from the intent that login
        // started.
        main = Robolectric.buildActivity(MainActivity.class, TestApp.login(email)).setup().get();
        // The api_token is kept so the setup helpers can send direct requests as this user.
        token = MyApplication.getUserData("api_token");
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Calling the activity's handler with the businessFragment menu item opens the business
        // list, just as a drawer tap would.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.businessFragment));
        TestApp.waitFor(() -> main.findViewById(R.id.businessRecycleView) != null);
        // every page-1 load of the opening has come in before a row is tapped
        server.awaitQuiet(300);
        // A wait on a condition that already holds idles the main looper once more, so the replies
        // that just arrived are delivered.
        TestApp.waitFor(() -> true);
        // The swipe refresh layout's root view is kept as the place where tests look up list
        // controls and rows.
        list = main.findViewById(R.id.swipeRefreshLayout).getRootView();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (type.isInstance(d) && d.isShowing()) return (T) d;
        }
        throw new AssertionError(type.getName());
    }

    private static Activity startNext(Activity from) {
        Intent next = TestApp.nextStarted(from);
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BusinessActivity.class, next).setup().get();
    }

    /**
     * The form's fields are TextInputLayouts, so the text goes into the EditText each one holds.
     */
    private static void text(Dialog form, int id, String value) {
        ((TextInputLayout) form.findViewById(id)).getEditText().setText(value);
    }

    /**
     * Grants storage read permission and registers a gallery that answers ACTION_PICK for images,
     * so the form's picker has an activity to start.
     */
    private void pickPhoto(Dialog form) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        // A 40 by 30 PNG is written to the cache directory. This is the file later handed over as
        // the picked photo.
        File png = new File(main.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the empty image area asks for a source. The negative button leads to the
        // ACTION_PICK that the loop below looks for.
        form.findViewById(R.id.no_image_layout).performClick();
        shown(AlertDialog.class).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.waitFor(() -> true);
        Intent pick;
        // Other activities may be started for result first, so the loop skips intents until it
        // finds the ACTION_PICK one.
        do {
            pick = shadowOf(main).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_PICK.equals(pick.getAction()));
        // Robolectric's media store refuses the copy's "image/*" insert (StorageUtils.createNewImageFile), so the picked
        // file is handed on as the gallery launcher first publishes it.
        new ViewModelProvider(main).get(MainViewModel.class).setFileUri(Uri.fromFile(png));
        // The form shows imageLayout once MainViewModel delivers the file URI to it, which is what
        // the wait checks.
        TestApp.waitFor(() -> form.findViewById(R.id.imageLayout).getVisibility() == View.VISIBLE);
    }

    private void menu(View item, String option) {
        item.findViewById(R.id.moreOption).performClick();
        TestApp.tap(R.id.optionsListView, option);
    }

    /** Creates a business of the current user straight at the backend (setup only); returns its id. */
    private int add(String name, String category, String global, String region, String city) throws Exception {
        // form adds module business and the method create. category, region and city are passed as
        // ids, and country is always 1.
        return form("create", "name", name, "description", "About " + name, "email", "a@example.com",
                "category_id", category, "global", global, "country", "1", "region", region, "city", city)
                .getAsJsonObject("data").get("id").getAsInt();
    }

    private void comment(int id, String content) throws Exception {
        // Sets module businesses_comments itself, so form does not add the business module to this
        // request.
        JsonObject r = form("create", "module", "businesses_comments", "business_id", String.valueOf(id), "content", content);
        assertEquals("success", r.get("status").getAsString());
    }

    /**
     * Checked exceptions are wrapped in AssertionError so that detail can be used inside waitFor
     * lambdas.
     */
    private JsonObject detail(int id) {
        try {
            return form("detail", "business_id", String.valueOf(id)).getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A form request to the backend stand-in with the current user's token, module "business" unless given. */
    private JsonObject form(String method, String... pairs) throws Exception {
        // The pairs are copied so module and method can be appended. contains checks names and
        // values alike, so a value equal to module would also suppress the default.
        List<String> fields = new ArrayList<>(Arrays.asList(pairs));
        if (!fields.contains("module")) {
            fields.addAll(Arrays.asList("module", "business"));
        }
        fields.addAll(Arrays.asList("method", method));
        return TestApp.form(token, fields.toArray(new String[0]));
    }
}
