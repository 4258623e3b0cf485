/*
 * Gives typed access to the nav_header_main layout: a TextView and an ImageView looked up by id,
 * plus its LinearLayout root. bind resolves both ids and throws with the name of the first one
 * absent. Otherwise it returns an instance in which viewContainer and getRoot are the same root
 * object.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class NavHeaderMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView drawerUsername;

    @NonNull
    public final ImageView profilePicDrawer;

    @NonNull
    public final LinearLayout viewContainer;

    private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView drawerUsername,
                                 @NonNull ImageView profilePicDrawer, @NonNull LinearLayout viewContainer) {
        this.rootView = rootView;
        this.drawerUsername = drawerUsername;
        this.profilePicDrawer = profilePicDrawer;
        this.viewContainer = viewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The addView below, not the inflater, attaches the root, so attachToParent true needs a
        // non-null parent; parent otherwise only shapes the root's layout params.
        View root = inflater.inflate(R.layout.nav_header_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.drawerUsername;
            TextView drawerUsername = ViewBindings.findChildViewById(rootView, id);
            if (drawerUsername == null) {
                break missingId;
            }

            id = R.id.profile_pic_drawer;
            ImageView profilePicDrawer = ViewBindings.findChildViewById(rootView, id);
            if (profilePicDrawer == null) {
                break missingId;
            }

            // viewContainer is the root itself, so it is cast rather than looked up and cannot be
            // missing. A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout viewContainer = (LinearLayout) rootView;

            // rootView goes in twice: once as the private root and once as the public
            // viewContainer.
            return new NavHeaderMainBinding((LinearLayout) rootView, drawerUsername, profilePicDrawer, viewContainer);
        }
        // id still holds whichever of the two lookups failed, checked drawerUsername first and
        // then profile_pic_drawer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
