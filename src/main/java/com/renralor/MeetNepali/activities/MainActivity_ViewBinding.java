/*
 * Ties ten MainActivity fields to their views by id when constructed, and sets them back to null
 * in unbind so the views are no longer referenced. Every view is required, so construction must
 * happen after the layout is set.
 */
package com.renralor.MeetNepali.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import com.renralor.MeetNepali.R;

/**
 * Binds the layout views of MainActivity to its fields and clears them again on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the bindings as already cleared.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type, so a layout change shows up at bind time.
        target.titleHeader = Utils.findRequiredViewAsType(source, R.id.title_header, "field 'titleHeader'", TextView.class);
        target.notifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notifications'", TextView.class);
        target.chats = Utils.findRequiredViewAsType(source, R.id.chats, "field 'chats'", TextView.class);
        target.headerId = Utils.findRequiredViewAsType(source, R.id.headerId, "field 'headerId'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.myProfile = Utils.findRequiredViewAsType(source, R.id.my_profile, "field 'myProfile'", LinearLayout.class);
        target.myLocation = Utils.findRequiredViewAsType(source, R.id.myLocation, "field 'myLocation'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleHeader = null;
        target.notifications = null;
        target.chats = null;
        target.headerId = null;
        target.toolbar = null;
        target.navView = null;
        target.drawerLayout = null;
        target.bottomNavigationView = null;
        target.myProfile = null;
        target.myLocation = null;
    }
}
