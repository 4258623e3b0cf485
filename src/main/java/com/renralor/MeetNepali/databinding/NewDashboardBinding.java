/*
 * Gives typed access to nineteen views with ids in the new_dashboard layout, whose root is a
 * ScrollView; they include a RecyclerView and a LottieAnimationView from the Lottie library. Both
 * inflate overloads build the tree from R.layout.new_dashboard and pass its root to bind. bind
 * resolves each required id in field order, stops at the first one absent and throws with its
 * resource name. Otherwise it returns an instance whose public fields are all non-null. The
 * constructor is private, so bind is the only way to obtain an instance.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renralor.MeetNepali.R;

public final class NewDashboardBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; it is the view passed to bind, cast to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView businessIcon;

    @NonNull
    public final LinearLayout businessLayout;

    @NonNull
    public final LinearLayout classifiedLayout;

    @NonNull
    public final ImageView discussionIcon;

    @NonNull
    public final LinearLayout discussionLayout;

    @NonNull
    public final ImageView eventIcon;

    @NonNull
    public final TextView friendReqCount;

    @NonNull
    public final LinearLayout friendRequest;

    @NonNull
    public final TextView locationtext;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final Button nearbyViewAllBtn;

    @NonNull
    public final LinearLayout newMessages;

    @NonNull
    public final LinearLayout noUser;

    @NonNull
    public final TextView noUserText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button setupProfile;

    @NonNull
    public final TextView topName;

    @NonNull
    public final LinearLayout warningLayout;

    @NonNull
    public final TextView warningText;

    /**
     * Called only from bind once all nineteen lookups succeed. Neighbouring parameters often share
     * a type, as in the LinearLayout and TextView runs, so arguments in the wrong order would
     * still compile.
     */
    private NewDashboardBinding(@NonNull ScrollView rootView, @NonNull ImageView businessIcon,
                                @NonNull LinearLayout businessLayout, @NonNull LinearLayout classifiedLayout,
                                @NonNull ImageView discussionIcon, @NonNull LinearLayout discussionLayout,
                                @NonNull ImageView eventIcon, @NonNull TextView friendReqCount,
                                @NonNull LinearLayout friendRequest, @NonNull TextView locationtext,
                                @NonNull LottieAnimationView lottieView, @NonNull Button nearbyViewAllBtn,
                                @NonNull LinearLayout newMessages, @NonNull LinearLayout noUser,
                                @NonNull TextView noUserText, @NonNull RecyclerView recyclerView,
                                @NonNull Button setupProfile, @NonNull TextView topName,
                                @NonNull LinearLayout warningLayout, @NonNull TextView warningText) {
        this.rootView = rootView;
        this.businessIcon = businessIcon;
        this.businessLayout = businessLayout;
        this.classifiedLayout = classifiedLayout;
        this.discussionIcon = discussionIcon;
        this.discussionLayout = discussionLayout;
        this.eventIcon = eventIcon;
        this.friendReqCount = friendReqCount;
        this.friendRequest = friendRequest;
        this.locationtext = locationtext;
        this.lottieView = lottieView;
        this.nearbyViewAllBtn = nearbyViewAllBtn;
        this.newMessages = newMessages;
        this.noUser = noUser;
        this.noUserText = noUserText;
        this.recyclerView = recyclerView;
        this.setupProfile = setupProfile;
        this.topName = topName;
        this.warningLayout = warningLayout;
        this.warningText = warningText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: no layout params from a container and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The inflater never attaches; parent, when given, only shapes the root's layout params.
        // The addView below attaches the root, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.new_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id throws here after any attach has already happened.
        return bind(root);
    }

    @NonNull
    public static NewDashboardBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Lookups follow field order, so the first absent id in that order is reported. For
        // example, with businessIcon present and businessLayout absent, id equals
        // R.id.businessLayout at the break, and no later id is checked.
        missingId: {
            id = R.id.businessIcon;
            // The generic lookup casts to the declared type, so a view with this id but of another
            // class throws ClassCastException here rather than breaking out.
            ImageView businessIcon = ViewBindings.findChildViewById(rootView, id);
            if (businessIcon == null) {
                break missingId;
            }

            id = R.id.businessLayout;
            LinearLayout businessLayout = ViewBindings.findChildViewById(rootView, id);
            if (businessLayout == null) {
                break missingId;
            }

            id = R.id.classifiedLayout;
            LinearLayout classifiedLayout = ViewBindings.findChildViewById(rootView, id);
            if (classifiedLayout == null) {
                break missingId;
            }

            id = R.id.discussionIcon;
            ImageView discussionIcon = ViewBindings.findChildViewById(rootView, id);
            if (discussionIcon == null) {
                break missingId;
            }

            id = R.id.discussionLayout;
            LinearLayout discussionLayout = ViewBindings.findChildViewById(rootView, id);
            if (discussionLayout == null) {
                break missingId;
            }

            id = R.id.eventIcon;
            ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
            if (eventIcon == null) {
                break missingId;
            }

            id = R.id.friendReqCount;
            TextView friendReqCount = ViewBindings.findChildViewById(rootView, id);
            if (friendReqCount == null) {
                break missingId;
            }

            id = R.id.friendRequest;
            LinearLayout friendRequest = ViewBindings.findChildViewById(rootView, id);
            if (friendRequest == null) {
                break missingId;
            }

            id = R.id.locationtext;
            TextView locationtext = ViewBindings.findChildViewById(rootView, id);
            if (locationtext == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            // LottieAnimationView is a library view class; the lookup treats it like any other
            // view and casts to that type.
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.nearbyViewAllBtn;
            Button nearbyViewAllBtn = ViewBindings.findChildViewById(rootView, id);
            if (nearbyViewAllBtn == null) {
                break missingId;
            }

            id = R.id.newMessages;
            LinearLayout newMessages = ViewBindings.findChildViewById(rootView, id);
            if (newMessages == null) {
                break missingId;
            }

            id = R.id.noUser;
            LinearLayout noUser = ViewBindings.findChildViewById(rootView, id);
            if (noUser == null) {
                break missingId;
            }

            id = R.id.noUserText;
            TextView noUserText = ViewBindings.findChildViewById(rootView, id);
            if (noUserText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Only the reference is stored; no adapter or layout manager is set on the
            // RecyclerView here.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.setupProfile;
            Button setupProfile = ViewBindings.findChildViewById(rootView, id);
            if (setupProfile == null) {
                break missingId;
            }

            id = R.id.topName;
            TextView topName = ViewBindings.findChildViewById(rootView, id);
            if (topName == null) {
                break missingId;
            }

            id = R.id.warningLayout;
            LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
            if (warningLayout == null) {
                break missingId;
            }

            id = R.id.warningText;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; the cast throws ClassCastException if
            // the root is not a ScrollView.
            return new NewDashboardBinding((ScrollView) rootView, businessIcon, businessLayout, classifiedLayout,
                    discussionIcon, discussionLayout, eventIcon, friendReqCount, friendRequest, locationtext,
                    lottieView, nearbyViewAllBtn, newMessages, noUser, noUserText, recyclerView, setupProfile, topName,
                    warningLayout, warningText);
        }
        // getResourceName expands the failing numeric id into its full package:type/entry name,
        // which is appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
