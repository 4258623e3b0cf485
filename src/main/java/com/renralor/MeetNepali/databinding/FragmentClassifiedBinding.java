/*
 * Gives typed access to the fragment_classified layout. That layout has a classified list, a
 * create section, an empty-state label, a search field with its search button, a floating filter
 * button, a location label and a swipe-refresh container. Instances come from inflate, which
 * builds the layout and delegates to bind, or from bind on an existing root. bind checks the eight
 * required views in sequence and throws on the first missing one, naming it by resource name. The
 * fields are final and fixed for the life of the object.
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
 * Binding for fragment_classified, written by hand in the generated form.
 */
public final class FragmentClassifiedBinding implements ViewBinding {
  /**
   * Not public. Callers use getRoot, which returns it as a RelativeLayout, the same type bind
   * casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView classifiedRecycleView;

  @NonNull
  public final LinearLayout createClassified;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ExtendedFloatingActionButton showFilter;

  @NonNull
  public final TextView showLocation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so a binding can only be made by bind after all eight lookups have succeeded.
   */
  private FragmentClassifiedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView classifiedRecycleView, @NonNull LinearLayout createClassified,
      @NonNull TextView emptyView, @NonNull EditText search, @NonNull ImageButton searchButton,
      @NonNull ExtendedFloatingActionButton showFilter, @NonNull TextView showLocation,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.classifiedRecycleView = classifiedRecycleView;
    this.createClassified = createClassified;
    this.emptyView = emptyView;
    this.search = search;
    this.searchButton = searchButton;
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
  public static FragmentClassifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater hands back the layout's root, which bind needs, rather than
    // the parent. The root is attached manually afterwards when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_classified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifiedBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so its value after a break identifies the view that was not
    // found.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw. The first
    // missing view, in the order below, is the one reported.
    missingId: {
      id = R.id.classifiedRecycleView;
      RecyclerView classifiedRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (classifiedRecycleView == null) {
        break missingId;
      }

      id = R.id.createClassified;
      LinearLayout createClassified = ViewBindings.findChildViewById(rootView, id);
      if (createClassified == null) {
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

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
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

      // ClassCastException is thrown here if the root is not a RelativeLayout, even after every
      // child was found.
      return new FragmentClassifiedBinding((RelativeLayout) rootView, classifiedRecycleView,
          createClassified, emptyView, search, searchButton, showFilter, showLocation,
          swipeRefreshLayout);
    }
    // Converts the failing numeric ID into a readable resource name, for example one ending in
    // id/searchButton when that button was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
