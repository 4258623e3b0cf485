/*
 * Binds the views of the fragment_discussion layout to typed final fields. inflate inflates that
 * layout and passes its root to bind, and bind can also be called on a root that already holds the
 * layout. bind looks up nine required child ids in a fixed order and builds the instance only if
 * all nine exist. It then casts the root to RelativeLayout, which getRoot returns unchanged.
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

public final class FragmentDiscussionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout createDiscussion;

  @NonNull
  public final RecyclerView discussionRecycleView;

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

  @NonNull
  public final LinearLayout top;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private FragmentDiscussionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout createDiscussion, @NonNull RecyclerView discussionRecycleView,
      @NonNull TextView emptyView, @NonNull EditText search, @NonNull ImageButton searchButton,
      @NonNull ExtendedFloatingActionButton showFilter, @NonNull TextView showLocation,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.createDiscussion = createDiscussion;
    this.discussionRecycleView = discussionRecycleView;
    this.emptyView = emptyView;
    this.search = search;
    this.searchButton = searchButton;
    this.showFilter = showFilter;
    this.showLocation = showLocation;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params here. Attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attach, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.createDiscussion;
      LinearLayout createDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (createDiscussion == null) {
        break missingId;
      }

      id = R.id.discussionRecycleView;
      RecyclerView discussionRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (discussionRecycleView == null) {
        break missingId;
      }

      // The resource id uses an underscore, while the local variable and field use the camel-case
      // name emptyView.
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
      // findChildViewById is generic, so the result is cast to ExtendedFloatingActionButton at
      // this assignment; a view of another class under this id throws ClassCastException instead
      // of returning null.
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

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Only reached when all nine lookups found a view. The cast to RelativeLayout throws
      // ClassCastException if the layout root is of another class.
      return new FragmentDiscussionBinding((RelativeLayout) rootView, createDiscussion,
          discussionRecycleView, emptyView, search, searchButton, showFilter, showLocation,
          swipeRefreshLayout, top);
    }
    // id keeps the value of the lookup that failed. For example, if search is the first absent id,
    // the message carries search's full resource name, and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
