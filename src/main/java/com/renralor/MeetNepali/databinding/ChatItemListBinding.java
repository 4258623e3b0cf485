/*
 * Wraps the chat_item_list layout, whose top view is a LinearLayout, and exposes nine typed, final
 * child references. Either inflate overload ends in bind. bind looks up the nine children by id,
 * throws a NullPointerException naming the first one absent, and otherwise builds the binding
 * through the private constructor.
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

public final class ChatItemListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return that type without a cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activeStatus;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView global;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusColor;

  @NonNull
  public final TextView time;

  /**
   * Private and reached only from bind, after every argument has been checked against null.
   */
  private ChatItemListBinding(@NonNull LinearLayout rootView, @NonNull ImageView activeStatus,
      @NonNull ImageView addIcon, @NonNull ImageView global, @NonNull TextView memberCount,
      @NonNull TextView name, @NonNull ImageView profileImage, @NonNull TextView status,
      @NonNull TextView statusColor, @NonNull TextView time) {
    this.rootView = rootView;
    this.activeStatus = activeStatus;
    this.addIcon = addIcon;
    this.global = global;
    this.memberCount = memberCount;
    this.name = name;
    this.profileImage = profileImage;
    this.status = status;
    this.statusColor = statusColor;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached and without container LayoutParams, because no parent is
    // passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the returned view the layout root instead of parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.chat_item_list, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // If both status and time are missing, status comes first in this order, so only status is
      // named in the message.
      id = R.id.active_status;
      ImageView activeStatus = ViewBindings.findChildViewById(rootView, id);
      if (activeStatus == null) {
        break missingId;
      }

      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.global;
      ImageView global = ViewBindings.findChildViewById(rootView, id);
      if (global == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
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

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_color;
      TextView statusColor = ViewBindings.findChildViewById(rootView, id);
      if (statusColor == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the caller's rootView to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ChatItemListBinding((LinearLayout) rootView, activeStatus, addIcon, global,
          memberCount, name, profileImage, status, statusColor, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
