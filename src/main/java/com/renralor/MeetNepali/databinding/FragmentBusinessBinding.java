/*
 * Holds typed references to the views of the fragment_business layout: the business list, search
 * field, filter button, floating filter button, location label, empty-state text and
 * pull-to-refresh container. Callers get an instance from inflate, which builds the layout and
 * hands its root to bind, or by calling bind on a root they inflated themselves. bind looks up
 * every required child by ID and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. Once an instance exists, every field is final and has passed
 * a null check.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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

/**
 * Binding for fragment_business, written by hand in the generated form.
 */
public final class FragmentBusinessBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as RelativeLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView businessRecycleView;

  @NonNull
  public final LinearLayout createBusinessTop;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageButton searchFilter;

  @NonNull
  public final ExtendedFloatingActionButton showFilter;

  @NonNull
  public final TextView showLocation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances only come from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentBusinessBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView businessRecycleView, @NonNull LinearLayout createBusinessTop,
      @NonNull TextView emptyView, @NonNull EditText search, @NonNull ImageButton searchFilter,
      @NonNull ExtendedFloatingActionButton showFilter, @NonNull TextView showLocation,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.businessRecycleView = businessRecycleView;
    this.createBusinessTop = createBusinessTop;
    this.emptyView = emptyView;
    this.search = search;
    this.searchFilter = searchFilter;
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
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The caller is left to add the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than the parent,
    // and bind needs that root. The root is then added to the parent by hand when asked. If
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after any break, it still holds the ID that failed. The
    // exception message is built from it.
    int id;
    // A missing view breaks out of this labelled block, and lookups stop at the first failure.
    // Only when all eight views are found does the return run, so the order below decides which ID
    // is reported when several are absent.
    missingId: {
      id = R.id.businessRecycleView;
      RecyclerView businessRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (businessRecycleView == null) {
        break missingId;
      }

      id = R.id.createBusinessTop;
      LinearLayout createBusinessTop = ViewBindings.findChildViewById(rootView, id);
      if (createBusinessTop == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchFilter;
      ImageButton searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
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

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when all children were found.
      return new FragmentBusinessBinding((RelativeLayout) rootView, businessRecycleView,
          createBusinessTop, emptyView, search, searchFilter, showFilter, showLocation,
          swipeRefreshLayout);
    }
    // Turns the numeric ID into its full resource name, for example one ending in id/searchFilter
    // when the filter button was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
