package com.renralor.MeetNepali.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.TestApp;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.wrapper.BindFindfriend;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Friends: find friends, received requests, sent requests, my friends; two users, one's request reaching the other. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private static FragmentActivity friends(String email, int tab) {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, TestApp.login(email)).setup().get();
        main.findViewById(R.id.friendsNew).performClick();
        TestApp.waitFor(() -> main.findViewById(R.id.tabLayout) != null);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(tab).select();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        TestApp.waitFor(() -> {
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            for (Fragment f : host.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycleView);
    }

    private static String names(ArrayList<BindFindfriend> rows) {
        StringBuilder out = new StringBuilder();
        for (BindFindfriend row : rows) out.append(out.length() == 0 ? "" : ",").append(row.getName());
        return out.toString();
    }

    private static void register(String name, String gender, String dob) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("first_name", name);
        data.addProperty("email", name.toLowerCase() + "@example.com");
        data.addProperty("password", "secret1");
        data.addProperty("country_id", 1);
        data.addProperty("gender", gender);
        data.addProperty("dob", dob);
        TestApp.call("register", data, "");
    }

    private static String token(String email) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        data.addProperty("password", "secret1");
        return TestApp.call("login", data, "").getAsJsonObject("data").get("api_token").getAsString();
    }

    private static JsonObject friendsOf(String email) throws Exception {
        return TestApp.call("my_friends", new JsonObject(), token(email)).getAsJsonObject("data");
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void findFriendsAndSendRequest() throws Exception {
        TestApp.backend();
        TestApp.register("Asha", "asha@example.com");
        register("Bikash", "M", "01-02-1990");
        register("Chitra", "F", "03-04-1995");
        for (int i = 10; i < 31; i++) register("User" + i, "", "");
        FragmentActivity main = friends("asha@example.com", 0);
        FragmentFindFriend find = page(main, FragmentFindFriend.class);
        RecyclerView rows = list(find);
        TestApp.waitFor(() -> find.feedsListall.size() == 20);
        assertTrue(names(find.feedsListall).startsWith("Bikash,Chitra,User10"));
        assertEquals("Bikash", ((TextView) row(rows, 0).findViewById(R.id.user_name)).getText().toString());

        // paging: the last row of page 1 brings page 2
        row(rows, 19);
        TestApp.waitFor(() -> find.feedsListall.size() == 23);

        EditText search = find.getView().findViewById(R.id.search);
        search.setText("chi");
        TestApp.waitFor(() -> names(find.feedsListall).equals("Chitra"));
        search.setText("");
        TestApp.waitFor(() -> find.feedsListall.size() == 20);

        // the filter sheet: women only, then cleared
        find.getView().findViewById(R.id.showFilter).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(R.id.gender_female)).setChecked(true);
        sheet.findViewById(R.id.bottom_search).performClick();
        TestApp.waitFor(() -> names(find.feedsListall).equals("Chitra"));
        find.getView().findViewById(R.id.showFilter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_filter).performClick();
        TestApp.waitFor(() -> find.feedsListall.size() == 20);

        // a friend request from Chitra's row reaches Chitra
        row(rows, 1).findViewById(R.id.frequest_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> row(rows, 1).findViewById(R.id.fsent).getVisibility() == View.VISIBLE);
        assertEquals("Asha", friendsOf("chitra@example.com").getAsJsonArray("friend_recevied").get(0).getAsJsonObject().get("first_name").getAsString());
    }
}
