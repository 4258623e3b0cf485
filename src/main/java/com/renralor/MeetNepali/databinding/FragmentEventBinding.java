/*
 * Binds the six required views of the fragment_event layout to typed final fields. inflate
 * inflates that layout and passes the root to bind, and bind can also be called on an existing
 * root. bind checks the ids in a fixed order, stops with an exception naming the first one that is
 * missing, and otherwise casts the root to RelativeLayout for getRoot.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.renralor.MeetNepali.R;

public final class FragmentEventBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, with the RelativeLayout type that bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout createDiscussion;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView eventRecycleView;

  @NonNull
  public final ExtendedFloatingActionButton showFilter;

  @NonNull
  public final TextView showLocation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private FragmentEventBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout createDiscussion, @NonNull TextView emptyView,
      @NonNull RecyclerView eventRecycleView, @NonNull ExtendedFloatingActionButton showFilter,
      @NonNull TextView showLocation, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.createDiscussion = createDiscussion;
    this.emptyView = emptyView;
    this.eventRecycleView = eventRecycleView;
    this.showFilter = showFilter;
    this.showLocation = showLocation;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false. The root is attached
    // by addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id first, so a failed lookup leaves its own id in id for the message
      // below.
      id = R.id.createDiscussion;
      LinearLayout createDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (createDiscussion == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.eventRecycleView;
      RecyclerView eventRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (eventRecycleView == null) {
        break missingId;
      }

      id = R.id.showFilter;
      ExtendedFloatingActionButton showFilter = ViewBindings.findChildViewById(rootView, id);
      if (showFilter == null) {
        break missingId;
      }

      id = R.id.showLocation;
      TextView showLocation = ViewBindings.findChildViewById(rootView, id);
      if (showLocation == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All six views were found when execution gets here. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentEventBinding((RelativeLayout) rootView, createDiscussion, emptyView,
          eventRecycleView, showFilter, showLocation, swipeRefreshLayout);
    }
    // For example, if eventRecycleView is the first absent id, the message carries its full
    // resource name, and showFilter and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
