/*
 * Connects fourteen views of the group details layout to the matching fields of a GroupDetails
 * activity, and later clears them. The one-argument constructor searches the activity window's
 * decor view, while the two-argument form searches whatever root it is given. unbind sets each
 * field and the stored target to null, so a second call fails with IllegalStateException.
 */
package com.renralor.MeetNepali.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renralor.MeetNepali.R;

public class GroupDetails_ViewBinding implements Unbinder {
    private GroupDetails target;

    @UiThread
    public GroupDetails_ViewBinding(GroupDetails target) {
        // The decor view is the root of the activity's window, so any view placed in that window
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDetails_ViewBinding(GroupDetails target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type.
        target.addIcon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'addIcon'", ImageView.class);
        target.globalLayout = Utils.findRequiredViewAsType(source, R.id.globalLayout, "field 'globalLayout'", LinearLayout.class);
        target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", EditText.class);
        target.groupDescription = Utils.findRequiredViewAsType(source, R.id.group_description, "field 'groupDescription'", EditText.class);
        // The publicToggle field is bound to the view with id private_toggle.
        target.publicToggle = Utils.findRequiredViewAsType(source, R.id.private_toggle, "field 'publicToggle'", SwitchMaterial.class);
        target.globalToggle = Utils.findRequiredViewAsType(source, R.id.global_toogle, "field 'globalToggle'", SwitchMaterial.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.adminprofile = Utils.findRequiredViewAsType(source, R.id.adminprofile, "field 'adminprofile'", ImageView.class);
        target.adminName = Utils.findRequiredViewAsType(source, R.id.admin_name, "field 'adminName'", TextView.class);
        target.shareLink = Utils.findRequiredViewAsType(source, R.id.shareLink, "field 'shareLink'", TextView.class);
        target.linkCopy = Utils.findRequiredViewAsType(source, R.id.linkCopy, "field 'linkCopy'", ImageButton.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDetails target = this.target;
        // The target is read and cleared before any field is touched, so a repeated call is
        // detected first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addIcon = null;
        target.globalLayout = null;
        target.groupTitle = null;
        target.groupDescription = null;
        target.publicToggle = null;
        target.globalToggle = null;
        target.recycleView = null;
        target.emptyView = null;
        target.adminprofile = null;
        target.adminName = null;
        target.shareLink = null;
        target.linkCopy = null;
        target.btnUpdate = null;
        target.progressBar = null;
    }
}
