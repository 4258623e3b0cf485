/*
 * Holds typed references to the six named views of activity_feedback plus its root. inflate
 * creates the layout and hands it to bind. bind looks up each id in turn and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

/**
 * Binding for activity_feedback, written by hand in the generated form.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adminFeedback;

  @NonNull
  public final EditText feedbackET;

  @NonNull
  public final RecyclerView feedbackRecyclerView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Button submitFeedback;

  @NonNull
  public final TextView version;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView adminFeedback,
      @NonNull EditText feedbackET, @NonNull RecyclerView feedbackRecyclerView,
      @NonNull RatingBar ratingBar, @NonNull Button submitFeedback, @NonNull TextView version) {
    this.rootView = rootView;
    this.adminFeedback = adminFeedback;
    this.feedbackET = feedbackET;
    this.feedbackRecyclerView = feedbackRecyclerView;
    this.ratingBar = ratingBar;
    this.submitFeedback = submitFeedback;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root is left unattached.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so root is the layout itself rather than the
    // parent that an attaching inflate returns; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing id,
    // which skips the construction below.
    missingId: {
      id = R.id.adminFeedback;
      TextView adminFeedback = ViewBindings.findChildViewById(rootView, id);
      if (adminFeedback == null) {
        break missingId;
      }

      id = R.id.feedbackET;
      EditText feedbackET = ViewBindings.findChildViewById(rootView, id);
      if (feedbackET == null) {
        break missingId;
      }

      id = R.id.feedbackRecyclerView;
      RecyclerView feedbackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRecyclerView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.submitFeedback;
      Button submitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedback == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityFeedbackBinding((LinearLayout) rootView, adminFeedback, feedbackET,
          feedbackRecyclerView, ratingBar, submitFeedback, version);
    }
    // getResourceName gives a full name such as com.renralor.MeetNepali:id/ratingBar, so the
    // message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
