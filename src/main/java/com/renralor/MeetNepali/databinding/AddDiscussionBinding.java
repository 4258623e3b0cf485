/*
 * Binds the add_discussion layout, a ScrollView root with thirteen required descendant views held
 * as public final fields. Callers either go through one of the inflate overloads, both of which
 * end in bind, or pass an existing root straight to bind. bind resolves each view by resource id
 * and either returns a fully populated binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renralor.MeetNepali.R;

/**
 * Binding for add_discussion, written by hand in the generated form.
 */
public final class AddDiscussionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addDiscussion;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Held as an EditText rather than a TextInputLayout like the text fields of add_classified, so
   * its text lives in this view directly.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final ImageButton deleteImage;

  @NonNull
  public final ImageView discussionImage;

  @NonNull
  public final TextView headerTitle;

  /**
   * imageLayout and noImageLayout are two separate containers of different types, RelativeLayout
   * and LinearLayout; bind requires both to be present in the layout at the same time.
   */
  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final SwitchMaterial isGlobal;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout noImageLayout;

  @NonNull
  public final ImageView profileImage;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of the thirteen fields
   * is ever null.
   */
  private AddDiscussionBinding(@NonNull ScrollView rootView, @NonNull Button addDiscussion,
      @NonNull Spinner categorySpinner, @NonNull ImageButton closeButton, @NonNull EditText content,
      @NonNull ImageButton deleteImage, @NonNull ImageView discussionImage,
      @NonNull TextView headerTitle, @NonNull RelativeLayout imageLayout,
      @NonNull SwitchMaterial isGlobal, @NonNull TextView location, @NonNull TextView name,
      @NonNull LinearLayout noImageLayout, @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.addDiscussion = addDiscussion;
    this.categorySpinner = categorySpinner;
    this.closeButton = closeButton;
    this.content = content;
    this.deleteImage = deleteImage;
    this.discussionImage = discussionImage;
    this.headerTitle = headerTitle;
    this.imageLayout = imageLayout;
    this.isGlobal = isGlobal;
    this.location = location;
    this.name = name;
    this.noImageLayout = noImageLayout;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to derive layout params; when attachToParent is
    // true the root is then added with addView, and bind gets the inflated root in either case.
    View root = inflater.inflate(R.layout.add_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDiscussionBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first failure, so when several ids are absent
    // only one is reported: if both content and location are missing, the message names content.
    int id;
    missingId: {
      id = R.id.addDiscussion;
      Button addDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (addDiscussion == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageButton deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.discussion_image;
      ImageView discussionImage = ViewBindings.findChildViewById(rootView, id);
      if (discussionImage == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.is_global;
      SwitchMaterial isGlobal = ViewBindings.findChildViewById(rootView, id);
      if (isGlobal == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_image_layout;
      LinearLayout noImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (noImageLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so an add_discussion root that is not a
      // ScrollView throws ClassCastException here instead of the NullPointerException below.
      return new AddDiscussionBinding((ScrollView) rootView, addDiscussion, categorySpinner,
          closeButton, content, deleteImage, discussionImage, headerTitle, imageLayout, isGlobal,
          location, name, noImageLayout, profileImage);
    }
    // Builds the message from the resource name of the failed id, which getResourceName resolves
    // through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
