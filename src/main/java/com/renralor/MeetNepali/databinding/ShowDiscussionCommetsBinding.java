/*
 * Binds the discussion comments layout to seven typed views: add and close image buttons, a text
 * input, two progress bars, the comment list and an empty-state text. Both inflate overloads
 * inflate the layout and pass its root to bind. bind checks the views in declaration order and
 * either builds the binding or throws, naming the first missing id. The root must be a
 * LinearLayout, and getRoot returns it.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

/**
 * Binding for show_discussion_commets, written by hand in the generated form.
 */
public final class ShowDiscussionCommetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addCommentButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText commentEditText;

  /**
   * commentProgress and commentProgressBar are two separate views with distinct ids, and each must
   * be present for bind to succeed.
   */
  @NonNull
  public final ProgressBar commentProgress;

  @NonNull
  public final ProgressBar commentProgressBar;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView emptyComment;

  /**
   * Only bind calls this, after every lookup has returned a view, so every public field is
   * non-null.
   */
  private ShowDiscussionCommetsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addCommentButton, @NonNull ImageButton closeButton,
      @NonNull EditText commentEditText, @NonNull ProgressBar commentProgress,
      @NonNull ProgressBar commentProgressBar, @NonNull RecyclerView commentRecyclerView,
      @NonNull TextView emptyComment) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.closeButton = closeButton;
    this.commentEditText = commentEditText;
    this.commentProgress = commentProgress;
    this.commentProgressBar = commentProgressBar;
    this.commentRecyclerView = commentRecyclerView;
    this.emptyComment = emptyComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDiscussionCommetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowDiscussionCommetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, because the attaching form would return the
    // parent instead of the new root. The root is added to the parent afterwards when asked, so a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.show_discussion_commets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowDiscussionCommetsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out leaves id pointing at the absent
    // view. If the layout lacked commentRecyclerView, the first five lookups would succeed, id
    // would be set to R.id.commentRecyclerView, and the exception would name it.
    missingId: {
      id = R.id.addCommentButton;
      ImageButton addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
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

      id = R.id.commentProgress;
      ProgressBar commentProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentProgress == null) {
        break missingId;
      }

      id = R.id.commentProgressBar;
      ProgressBar commentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commentProgressBar == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      // findChildViewById returns the view cast to the declared variable's type, so a view with
      // this id but of another class fails at runtime with ClassCastException.
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyComment;
      TextView emptyComment = ViewBindings.findChildViewById(rootView, id);
      if (emptyComment == null) {
        break missingId;
      }

      return new ShowDiscussionCommetsBinding((LinearLayout) rootView, addCommentButton,
          closeButton, commentEditText, commentProgress, commentProgressBar, commentRecyclerView,
          emptyComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
