/*
 * Wraps the recycler_chat layout, a LinearLayout root holding message text and message_container,
 * image and location icons, profile_image, sender_name, text_time, seen_status, and the tag_date,
 * tag_text, date_tag_text and grp_created views. The inflate overloads build the hierarchy and
 * hand it to bind. bind fetches all thirteen children by ID in a fixed order before creating the
 * instance. If any one is absent, the lookups stop there and a NullPointerException names that ID,
 * so every public field is non-null.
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

public final class RecyclerChatBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; every other field is a descendant found
   * under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dateTagText;

  @NonNull
  public final LinearLayout grpCreated;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView location;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView seenStatus;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final LinearLayout tagDate;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView textTime;

  /**
   * Private, so only bind creates instances, and only after each reference has passed its null
   * check.
   */
  private RecyclerChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView dateTagText, @NonNull LinearLayout grpCreated, @NonNull ImageView image,
      @NonNull ImageView location, @NonNull TextView message,
      @NonNull LinearLayout messageContainer, @NonNull ImageView profileImage,
      @NonNull TextView seenStatus, @NonNull TextView senderName, @NonNull LinearLayout tagDate,
      @NonNull TextView tagText, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.container = container;
    this.dateTagText = dateTagText;
    this.grpCreated = grpCreated;
    this.image = image;
    this.location = location;
    this.message = message;
    this.messageContainer = messageContainer;
    this.profileImage = profileImage;
    this.seenStatus = seenStatus;
    this.senderName = senderName;
    this.tagDate = tagDate;
    this.tagText = tagText;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when attaching is requested; the parent only supplies
    // layout parameters, and attaching happens below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Each lookup assigns id first, so after a break id names the failed view; e.g. if the first
    // six views exist but message_container does not, id is R.id.message_container and the six
    // later lookups never run.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date_tag_text;
      TextView dateTagText = ViewBindings.findChildViewById(rootView, id);
      if (dateTagText == null) {
        break missingId;
      }

      id = R.id.grp_created;
      LinearLayout grpCreated = ViewBindings.findChildViewById(rootView, id);
      if (grpCreated == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.seen_status;
      TextView seenStatus = ViewBindings.findChildViewById(rootView, id);
      if (seenStatus == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.tag_date;
      LinearLayout tagDate = ViewBindings.findChildViewById(rootView, id);
      if (tagDate == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the bound root is a LinearLayout.
      return new RecyclerChatBinding((LinearLayout) rootView, container, dateTagText, grpCreated,
          image, location, message, messageContainer, profileImage, seenStatus, senderName, tagDate,
          tagText, textTime);
    }
    // Reached only by a break; getResourceName converts the failed numeric ID into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
