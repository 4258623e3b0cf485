/*
 * Gives typed access to the fragment_business_main layout. It covers a comment entry row (text
 * field, send button, progress bar), a comment list, a close button, a business section, a
 * not-found section and a nested binding for an included sub-layout. inflate creates the view tree
 * and passes its root to bind. bind resolves the required views in a fixed order and throws on the
 * first one that is absent. The nested binding is built inside bind, so a caller gets the outer
 * and inner views together from one call.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

/**
 * Binding for fragment_business_main, written by hand in the generated form.
 */
public final class FragmentBusinessMainBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind. getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addCommentButton;

  @NonNull
  public final ProgressBar addCommentProgressBar;

  @NonNull
  public final LinearLayout businessLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * A child binding wrapping the view found under R.id.included, not a bare View. The included
   * layout's own views are reached through this object.
   */
  @NonNull
  public final BusinessRecycleBinding included;

  @NonNull
  public final LinearLayout notFoundLayout;

  /**
   * Reached only from bind, once every view, including the nested binding, has been found.
   */
  private FragmentBusinessMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addCommentButton, @NonNull ProgressBar addCommentProgressBar,
      @NonNull LinearLayout businessLayout, @NonNull ImageButton closeButton,
      @NonNull EditText commentEditText, @NonNull RecyclerView commentRecyclerView,
      @NonNull BusinessRecycleBinding included, @NonNull LinearLayout notFoundLayout) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.addCommentProgressBar = addCommentProgressBar;
    this.businessLayout = businessLayout;
    this.closeButton = closeButton;
    this.commentEditText = commentEditText;
    this.commentRecyclerView = commentRecyclerView;
    this.included = included;
    this.notFoundLayout = notFoundLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which is what bind
    // expects. With attachToParent true, the root is added to parent explicitly, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_business_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failing ID is still known after a break.
    int id;
    // The first null result jumps past the return to the throw at the end. Eight IDs are checked
    // in the listed order.
    missingId: {
      id = R.id.addCommentButton;
      ImageButton addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
        break missingId;
      }

      id = R.id.addCommentProgressBar;
      ProgressBar addCommentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (addCommentProgressBar == null) {
        break missingId;
      }

      id = R.id.businessLayout;
      LinearLayout businessLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.included;
      // Looked up as a plain View, because its only use is to be handed to the nested bind below.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs before notFoundLayout is checked, so the nested bind completes even when the outer
      // bind will still fail on that last ID.
      BusinessRecycleBinding binding_included = BusinessRecycleBinding.bind(included);

      id = R.id.notFoundLayout;
      LinearLayout notFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (notFoundLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentBusinessMainBinding((RelativeLayout) rootView, addCommentButton,
          addCommentProgressBar, businessLayout, closeButton, commentEditText, commentRecyclerView,
          binding_included, notFoundLayout);
    }
    // Resolves the ID to its resource name for the message, for example one ending in
    // id/notFoundLayout if that was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
