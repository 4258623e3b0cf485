/*
 * Robolectric test that inflates the app's navigation graphs and menus to check how they are
 * wired. It checks the start destination of each of four graphs and the default of one argument.
 * It also checks that every bottom and drawer menu item, apart from profile update and logout,
 * names a destination found in the main graph.
 */
package com.renralor.MeetNepali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Menu;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationGraphsTest {

    @Test
    public void graphsLoadWithTheirStartDestinationsAndMenusPointIntoTheMainGraph() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A fresh NavigatorProvider needs the graph, activity and fragment navigators registered
        // before inflation, since NavInflater looks up a navigator for each element type in the
        // XML.
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator(new ActivityNavigator(activity));
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        NavInflater inflater = new NavInflater(activity, provider);

        NavGraph main = inflater.inflate(R.navigation.main_nav);
        assertEquals(R.id.dashBoardFragment, main.getStartDestination());
        // The gotoTab argument of friendsNew must default to 0; assertEquals compares that default
        // against a boxed Integer.
        assertEquals(0, main.findNode(R.id.friendsNew).getArguments().get("gotoTab").getDefaultValue());
        assertEquals(R.id.discussionMainFragment, inflater.inflate(R.navigation.discussion_nav).getStartDestination());
        assertEquals(R.id.classifiedMainFragment, inflater.inflate(R.navigation.classified_nav).getStartDestination());
        assertEquals(R.id.businessMainFragment, inflater.inflate(R.navigation.business_nav).getStartDestination());

        // A PopupMenu supplies an empty Menu, so both menu resources are inflated into one list
        // and checked in a single loop.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.getMenuInflater().inflate(R.menu.bottom_nav_menu, menu);
        activity.getMenuInflater().inflate(R.menu.drawer_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            int id = menu.getItem(i).getItemId();
            // These two items are skipped, so they are not required to be nodes of main_nav.
            if (id != R.id.fragmentUpdateProfile && id != R.id.logout) {
                // findNode returns null for an unknown id, so a missing destination fails with the
                // item's title as the message.
                assertNotNull(menu.getItem(i).getTitle().toString(), main.findNode(id));
            }
        }
    }
}
