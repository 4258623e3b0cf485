/*
 * Wraps the group_user_selected layout, whose root is a ConstraintLayout, with direct references
 * to its four named child views. inflate builds the view tree and passes its root to bind. bind
 * looks up the children by ID and either builds the binding or throws a NullPointerException
 * naming the first ID not found.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class GroupUserSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout images;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView removeUser;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, after confirming that none of the four views is null.
   */
  private GroupUserSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout images, @NonNull ImageView profileImage,
      @NonNull ImageView removeUser, @NonNull TextView userName) {
    this.rootView = rootView;
    this.images = images;
    this.profileImage = profileImage;
    this.removeUser = removeUser;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupUserSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupUserSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root, not parent. Here parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.group_user_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupUserSelectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out with id left at that view's ID, which skips the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.images;
      RelativeLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.remove_user;
      ImageView removeUser = ViewBindings.findChildViewById(rootView, id);
      if (removeUser == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root of the bound view must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException even though every lookup succeeded.
      return new GroupUserSelectedBinding((ConstraintLayout) rootView, images, profileImage,
          removeUser, userName);
    }
    // Builds the error text from the resource name of the missing ID. For example, a view tree
    // that has images and profile_image but lacks remove_user reports remove_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
