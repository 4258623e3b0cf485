/*
 * Gives typed access to the eleven views with ids in the login_activity layout and to its
 * LinearLayout root. Both inflate overloads build the tree from R.layout.login_activity and pass
 * its root to bind. bind resolves every required id under that root. It either returns a fully
 * populated instance or throws naming the first id it could not find. The constructor is private,
 * so bind is the only way to get an instance, and every public field of a returned instance is
 * non-null.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class LoginActivityBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the very view handed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appMode;

    @NonNull
    public final TextView createaccount;

    @NonNull
    public final TextView forgot;

    @NonNull
    public final EditText password;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView registermsg;

    @NonNull
    public final Button submit;

    @NonNull
    public final SwitchCompat switchDebug;

    @NonNull
    public final LinearLayout switchLayout;

    @NonNull
    public final Button urlUpdate;

    @NonNull
    public final EditText userid;

    /**
     * Called only from bind after every lookup has succeeded. The parameter order must match that
     * call, because neighbouring parameters share types (createaccount and forgot are both
     * TextView) and a swap would compile silently.
     */
    private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView appMode,
                                 @NonNull TextView createaccount, @NonNull TextView forgot, @NonNull EditText password,
                                 @NonNull ProgressBar progressBar, @NonNull TextView registermsg, @NonNull Button submit,
                                 @NonNull SwitchCompat switchDebug, @NonNull LinearLayout switchLayout,
                                 @NonNull Button urlUpdate, @NonNull EditText userid) {
        this.rootView = rootView;
        this.appMode = appMode;
        this.createaccount = createaccount;
        this.forgot = forgot;
        this.password = password;
        this.progressBar = progressBar;
        this.registermsg = registermsg;
        this.submit = submit;
        this.switchDebug = switchDebug;
        this.switchLayout = switchLayout;
        this.urlUpdate = urlUpdate;
        this.userid = userid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so nothing is attached and the layout root gets no layout params
        // taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater is never told to attach; parent only lets it build layout params for the
        // root. The explicit addView below does the attaching, so attachToParent true with a null
        // parent fails there.
        View root = inflater.inflate(R.layout.login_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws while the root may already sit inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Lookups follow field order, so when several ids are absent only the first in that order
        // is reported, for example app_mode ahead of userid. Setting id before each lookup keeps
        // it equal to the view that failed.
        missingId: {
            id = R.id.app_mode;
            // The generic lookup casts to the declared type, so a view with this id but of another
            // class throws ClassCastException here instead of yielding null.
            TextView appMode = ViewBindings.findChildViewById(rootView, id);
            if (appMode == null) {
                break missingId;
            }

            id = R.id.createaccount;
            TextView createaccount = ViewBindings.findChildViewById(rootView, id);
            if (createaccount == null) {
                break missingId;
            }

            id = R.id.forgot;
            TextView forgot = ViewBindings.findChildViewById(rootView, id);
            if (forgot == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.registermsg;
            TextView registermsg = ViewBindings.findChildViewById(rootView, id);
            if (registermsg == null) {
                break missingId;
            }

            id = R.id.submit;
            Button submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.switch_debug;
            SwitchCompat switchDebug = ViewBindings.findChildViewById(rootView, id);
            if (switchDebug == null) {
                break missingId;
            }

            id = R.id.switchLayout;
            LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchLayout == null) {
                break missingId;
            }

            id = R.id.urlUpdate;
            Button urlUpdate = ViewBindings.findChildViewById(rootView, id);
            if (urlUpdate == null) {
                break missingId;
            }

            id = R.id.userid;
            EditText userid = ViewBindings.findChildViewById(rootView, id);
            if (userid == null) {
                break missingId;
            }

            // Reached only after all eleven lookups found views; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new LoginActivityBinding((LinearLayout) rootView, appMode, createaccount, forgot, password,
                    progressBar, registermsg, submit, switchDebug, switchLayout, urlUpdate, userid);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. The local may share the label's name because labels form a separate namespace
        // from variables.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
