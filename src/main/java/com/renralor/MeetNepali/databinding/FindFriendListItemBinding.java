/*
 * Holds typed references to the views of one find_friend_list_item row: a name, a profile image,
 * and three LinearLayouts. inflate builds the row from R.layout.find_friend_list_item and calls
 * bind. bind looks up the five children in a fixed order and throws on the first missing one. The
 * root must be a LinearLayout, since the constructor call casts it.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class FindFriendListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * add, messageFriend and requestSent are all required LinearLayouts, so the row must contain all
   * three even if only some are shown at a time.
   */
  @NonNull
  public final LinearLayout add;

  @NonNull
  public final LinearLayout messageFriend;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout requestSent;

  private FindFriendListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout add,
      @NonNull LinearLayout messageFriend, @NonNull TextView name, @NonNull ImageView profileImage,
      @NonNull LinearLayout requestSent) {
    this.rootView = rootView;
    this.add = add;
    this.messageFriend = messageFriend;
    this.name = name;
    this.profileImage = profileImage;
    this.requestSent = requestSent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row take the parent's layout params while
    // the inflater still returns the row root that bind expects.
    View root = inflater.inflate(R.layout.find_friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFriendListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id holds the one that failed.
      id = R.id.add;
      LinearLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.message_friend;
      LinearLayout messageFriend = ViewBindings.findChildViewById(rootView, id);
      if (messageFriend == null) {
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

      // Last lookup: if request_sent alone is missing, the four views found before it are
      // discarded and the exception names request_sent.
      id = R.id.request_sent;
      LinearLayout requestSent = ViewBindings.findChildViewById(rootView, id);
      if (requestSent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the new binding is
      // non-null.
      return new FindFriendListItemBinding((LinearLayout) rootView, add, messageFriend, name,
          profileImage, requestSent);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
