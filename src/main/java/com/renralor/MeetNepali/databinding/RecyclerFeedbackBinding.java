/*
 * Binds the recycler_feedback layout, a LinearLayout root with three TextViews: feedbackFrom,
 * feedbackText and ratingText. The inflate overloads build the hierarchy and call bind, which
 * finds the three views by ID in that order. It returns an instance only when all three are
 * present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class RecyclerFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackFrom;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView ratingText;

  private RecyclerFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView feedbackFrom,
      @NonNull TextView feedbackText, @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.feedbackFrom = feedbackFrom;
    this.feedbackText = feedbackText;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout parameters without
    // attaching; attaching then requires parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFeedbackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // If feedbackFrom exists but feedbackText does not, id is R.id.feedbackText at the break and
    // ratingText is never searched.
    missingId: {
      id = R.id.feedbackFrom;
      TextView feedbackFrom = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFrom == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new RecyclerFeedbackBinding((LinearLayout) rootView, feedbackFrom, feedbackText,
          ratingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
