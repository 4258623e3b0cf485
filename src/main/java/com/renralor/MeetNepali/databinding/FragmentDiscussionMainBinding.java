/*
 * Binds the views of the fragment_discussion_main layout to typed final fields. inflate inflates
 * that layout and passes its root to bind, or callers call bind on an existing root directly. bind
 * resolves twelve required child ids in a fixed order and throws at the first one that is absent.
 * The child with id included is wrapped in a nested DiscussionRecycleBinding instead of being
 * stored as a plain view. Every field is final and is set once, and getRoot returns the root
 * passed to bind.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class FragmentDiscussionMainBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class before calling the
   * constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addComment;

  @NonNull
  public final ImageButton addCommentButton;

  @NonNull
  public final ProgressBar addCommentProgressBar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final LinearLayout discussionLayout;

  /**
   * A nested binding, so the included layout's children are reached as included.<field> rather
   * than by a second lookup.
   */
  @NonNull
  public final DiscussionRecycleBinding included;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final LinearLayout notFoundLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentDiscussionMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addComment, @NonNull ImageButton addCommentButton,
      @NonNull ProgressBar addCommentProgressBar, @NonNull ImageButton closeButton,
      @NonNull EditText commentEditText, @NonNull RecyclerView commentRecyclerView,
      @NonNull LinearLayout discussionLayout, @NonNull DiscussionRecycleBinding included,
      @NonNull LinearLayout nav, @NonNull LinearLayout notFoundLayout, @NonNull ScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.addCommentButton = addCommentButton;
    this.addCommentProgressBar = addCommentProgressBar;
    this.closeButton = closeButton;
    this.commentEditText = commentEditText;
    this.commentRecyclerView = commentRecyclerView;
    this.discussionLayout = discussionLayout;
    this.included = included;
    this.nav = nav;
    this.notFoundLayout = notFoundLayout;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given it only supplies layout params,
    // and the addView below attaches the root when attachToParent is true; that path throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_discussion_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after the root is attached, so a missing view is reported while the root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addComment;
      LinearLayout addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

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

      // Resource id discussion_layout maps to the camel-case field discussionLayout.
      id = R.id.discussion_layout;
      LinearLayout discussionLayout = ViewBindings.findChildViewById(rootView, id);
      if (discussionLayout == null) {
        break missingId;
      }

      // Looked up as a plain View; DiscussionRecycleBinding.bind then turns it into the typed
      // nested binding passed to the constructor.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      DiscussionRecycleBinding binding_included = DiscussionRecycleBinding.bind(included);

      id = R.id.nav;
      LinearLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.notFoundLayout;
      LinearLayout notFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (notFoundLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here, after all twelve lookups have passed.
      return new FragmentDiscussionMainBinding((RelativeLayout) rootView, addComment,
          addCommentButton, addCommentProgressBar, closeButton, commentEditText, commentRecyclerView,
          discussionLayout, binding_included, nav, notFoundLayout, scrollView, title);
    }
    // Because id was set before each lookup, it still names the one that failed. For example, a
    // layout lacking commentEditText reports that id's full resource name, in the form
    // package:id/commentEditText, and the ids after it are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
