/*
 * Wraps the comment_recycle layout, a LinearLayout containing a comment's text, date, author name
 * and profile image. inflate produces the hierarchy and passes the root to bind, which fetches the
 * five required children by id before the private constructor stores them. Any absent child makes
 * bind throw a NullPointerException naming that id, so a returned binding never holds a null
 * field.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class CommentRecycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RelativeLayout userLayout;

  /**
   * Private, so instances come only from bind after every child lookup has succeeded.
   */
  private CommentRecycleBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView date, @NonNull TextView name, @NonNull ImageView profileImage,
      @NonNull RelativeLayout userLayout) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.name = name;
    this.profileImage = profileImage;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root but is not attached to here, so the returned
    // root is the comment row, not the parent.
    View root = inflater.inflate(R.layout.comment_recycle, parent, false);
    // Passing true with a null parent calls addView on null and throws NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentRecycleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so that after a break it identifies the first missing
    // child. Lookups stop at that child, and later ids are never checked.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.userLayout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CommentRecycleBinding((LinearLayout) rootView, content, date, name, profileImage,
          userLayout);
    }
    // getResourceName gives the package:id/entry form, so a missing date view yields a message
    // ending in :id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
