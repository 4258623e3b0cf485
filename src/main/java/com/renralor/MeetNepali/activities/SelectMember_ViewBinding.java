/*
 * Ties four SelectMember fields to their views by id when constructed, and sets them back to null
 * in unbind. Each view is required, so construction must follow setting the layout.
 */
package com.renralor.MeetNepali.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralor.MeetNepali.R;

/**
 * Binds the layout views of SelectMember to its fields and clears them again on unbind.
 */
public class SelectMember_ViewBinding implements Unbinder {
    private SelectMember target;

    @UiThread
    public SelectMember_ViewBinding(SelectMember target) {
        // Uses the window's decor view as the search root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectMember_ViewBinding(SelectMember target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with the quoted field description.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.selectedUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.selected_users, "field 'selectedUserRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectMember target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.emptyView = null;
        target.search = null;
        target.selectedUserRecyclerView = null;
    }
}
