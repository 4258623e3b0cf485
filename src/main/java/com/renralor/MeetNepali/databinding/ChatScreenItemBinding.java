/*
 * Gives typed access to the views of the chat_screen_item layout, whose root is a LinearLayout.
 * The inflate overloads create the tree from that layout and pass its root to bind. bind resolves
 * every required child by id in a fixed sequence, then either builds the binding or throws naming
 * the first id it could not find. Because the constructor is private, a returned binding always
 * has every field non-null, and the fields never change afterwards. Code that holds a root kept
 * from an earlier inflation can call bind on it instead of inflating again.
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

/**
 * Unlike a binding whose root doubles as a public field, this one exposes the root only through
 * getRoot. Every public field is a descendant that bind found by id.
 */
public final class ChatScreenItemBinding implements ViewBinding {
  /**
   * The view given to bind, stored only after its cast to LinearLayout has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateTagLl;

  @NonNull
  public final TextView dateTagText;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileLocImage;

  @NonNull
  public final ImageView profilePicImage;

  @NonNull
  public final LinearLayout receiverLl;

  @NonNull
  public final ImageView receiverLoc;

  @NonNull
  public final LinearLayout receiverLocLl;

  @NonNull
  public final TextView receiverLocTextTime;

  @NonNull
  public final ImageView receiverPic;

  @NonNull
  public final LinearLayout receiverPicLl;

  @NonNull
  public final TextView receiverPicTextTime;

  @NonNull
  public final TextView receiverText;

  @NonNull
  public final TextView receiverTextTime;

  @NonNull
  public final TextView senderImgName;

  @NonNull
  public final LinearLayout senderLl;

  @NonNull
  public final ImageView senderLoc;

  @NonNull
  public final LinearLayout senderLocLl;

  @NonNull
  public final TextView senderLocName;

  @NonNull
  public final TextView senderLocTextTime;

  @NonNull
  public final ImageView senderPic;

  @NonNull
  public final LinearLayout senderPicLl;

  @NonNull
  public final TextView senderPicTextTime;

  @NonNull
  public final TextView senderTextName;

  @NonNull
  public final TextView senderTextText;

  @NonNull
  public final TextView senderTextTime;

  @NonNull
  public final LinearLayout tagLl;

  @NonNull
  public final TextView tagText;

  /**
   * Only bind calls this, after checking each argument. The constructor assigns the references as
   * given and does not validate them.
   */
  private ChatScreenItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateTagLl,
      @NonNull TextView dateTagText, @NonNull ImageView profileImage,
      @NonNull ImageView profileLocImage, @NonNull ImageView profilePicImage,
      @NonNull LinearLayout receiverLl, @NonNull ImageView receiverLoc,
      @NonNull LinearLayout receiverLocLl, @NonNull TextView receiverLocTextTime,
      @NonNull ImageView receiverPic, @NonNull LinearLayout receiverPicLl,
      @NonNull TextView receiverPicTextTime, @NonNull TextView receiverText,
      @NonNull TextView receiverTextTime, @NonNull TextView senderImgName,
      @NonNull LinearLayout senderLl, @NonNull ImageView senderLoc,
      @NonNull LinearLayout senderLocLl, @NonNull TextView senderLocName,
      @NonNull TextView senderLocTextTime, @NonNull ImageView senderPic,
      @NonNull LinearLayout senderPicLl, @NonNull TextView senderPicTextTime,
      @NonNull TextView senderTextName, @NonNull TextView senderTextText,
      @NonNull TextView senderTextTime, @NonNull LinearLayout tagLl, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.dateTagLl = dateTagLl;
    this.dateTagText = dateTagText;
    this.profileImage = profileImage;
    this.profileLocImage = profileLocImage;
    this.profilePicImage = profilePicImage;
    this.receiverLl = receiverLl;
    this.receiverLoc = receiverLoc;
    this.receiverLocLl = receiverLocLl;
    this.receiverLocTextTime = receiverLocTextTime;
    this.receiverPic = receiverPic;
    this.receiverPicLl = receiverPicLl;
    this.receiverPicTextTime = receiverPicTextTime;
    this.receiverText = receiverText;
    this.receiverTextTime = receiverTextTime;
    this.senderImgName = senderImgName;
    this.senderLl = senderLl;
    this.senderLoc = senderLoc;
    this.senderLocLl = senderLocLl;
    this.senderLocName = senderLocName;
    this.senderLocTextTime = senderLocTextTime;
    this.senderPic = senderPic;
    this.senderPicLl = senderPicLl;
    this.senderPicTextTime = senderPicTextTime;
    this.senderTextName = senderTextName;
    this.senderTextText = senderTextText;
    this.senderTextTime = senderTextTime;
    this.tagLl = tagLl;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the layout attributes on the item's XML root are not
    // resolved against any parent. They take effect only once the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so inflate returns the item's own root and not the parent.
    // When parent is non-null, it is still used to derive layout params for that root.
    View root = inflater.inflate(R.layout.chat_screen_item, parent, false);
    if (attachToParent) {
      // The root is appended after parent's existing children, carrying the layout params the
      // inflater derived from parent.
      parent.addView(root);
    }
    // bind runs after any attachment, so a root that fails to bind may already be part of parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * Accepts any view but requires it to be a LinearLayout that contains every required id. The
   * checks run in the order listed, so the reported id is the first missing one in that order and
   * not necessarily the only one missing.
   */
  @NonNull
  public static ChatScreenItemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out of the block with its id.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the step that
    // failed. For example, if date_tag_text and tag_text were both absent, the break at
    // date_tag_text leaves id equal to R.id.date_tag_text, and tag_text is never checked.
    missingId: {
      id = R.id.date_tag_ll;
      // The assignment carries an implicit cast, so a view found under this id but of a different
      // widget class fails with ClassCastException rather than with the missing-view message.
      LinearLayout dateTagLl = ViewBindings.findChildViewById(rootView, id);
      if (dateTagLl == null) {
        break missingId;
      }

      id = R.id.date_tag_text;
      TextView dateTagText = ViewBindings.findChildViewById(rootView, id);
      if (dateTagText == null) {
        break missingId;
      }

      // profile_image is also an id in the chat_screen layout. This lookup is confined to
      // rootView's own children, so a view with that id elsewhere in the window is not picked up.
      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_loc_image;
      ImageView profileLocImage = ViewBindings.findChildViewById(rootView, id);
      if (profileLocImage == null) {
        break missingId;
      }

      id = R.id.profile_pic_image;
      ImageView profilePicImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImage == null) {
        break missingId;
      }

      id = R.id.receiver_ll;
      LinearLayout receiverLl = ViewBindings.findChildViewById(rootView, id);
      if (receiverLl == null) {
        break missingId;
      }

      id = R.id.receiver_loc;
      ImageView receiverLoc = ViewBindings.findChildViewById(rootView, id);
      if (receiverLoc == null) {
        break missingId;
      }

      id = R.id.receiver_loc_ll;
      LinearLayout receiverLocLl = ViewBindings.findChildViewById(rootView, id);
      if (receiverLocLl == null) {
        break missingId;
      }

      id = R.id.receiver_loc_text_time;
      TextView receiverLocTextTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverLocTextTime == null) {
        break missingId;
      }

      id = R.id.receiver_pic;
      ImageView receiverPic = ViewBindings.findChildViewById(rootView, id);
      if (receiverPic == null) {
        break missingId;
      }

      id = R.id.receiver_pic_ll;
      LinearLayout receiverPicLl = ViewBindings.findChildViewById(rootView, id);
      if (receiverPicLl == null) {
        break missingId;
      }

      id = R.id.receiver_pic_text_time;
      TextView receiverPicTextTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverPicTextTime == null) {
        break missingId;
      }

      id = R.id.receiver_text;
      TextView receiverText = ViewBindings.findChildViewById(rootView, id);
      if (receiverText == null) {
        break missingId;
      }

      id = R.id.receiver_text_time;
      TextView receiverTextTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverTextTime == null) {
        break missingId;
      }

      id = R.id.sender_img_name;
      TextView senderImgName = ViewBindings.findChildViewById(rootView, id);
      if (senderImgName == null) {
        break missingId;
      }

      id = R.id.sender_ll;
      LinearLayout senderLl = ViewBindings.findChildViewById(rootView, id);
      if (senderLl == null) {
        break missingId;
      }

      id = R.id.sender_loc;
      ImageView senderLoc = ViewBindings.findChildViewById(rootView, id);
      if (senderLoc == null) {
        break missingId;
      }

      id = R.id.sender_loc_ll;
      LinearLayout senderLocLl = ViewBindings.findChildViewById(rootView, id);
      if (senderLocLl == null) {
        break missingId;
      }

      id = R.id.sender_loc_name;
      TextView senderLocName = ViewBindings.findChildViewById(rootView, id);
      if (senderLocName == null) {
        break missingId;
      }

      id = R.id.sender_loc_text_time;
      TextView senderLocTextTime = ViewBindings.findChildViewById(rootView, id);
      if (senderLocTextTime == null) {
        break missingId;
      }

      id = R.id.sender_pic;
      ImageView senderPic = ViewBindings.findChildViewById(rootView, id);
      if (senderPic == null) {
        break missingId;
      }

      id = R.id.sender_pic_ll;
      LinearLayout senderPicLl = ViewBindings.findChildViewById(rootView, id);
      if (senderPicLl == null) {
        break missingId;
      }

      id = R.id.sender_pic_text_time;
      TextView senderPicTextTime = ViewBindings.findChildViewById(rootView, id);
      if (senderPicTextTime == null) {
        break missingId;
      }

      id = R.id.sender_text_name;
      TextView senderTextName = ViewBindings.findChildViewById(rootView, id);
      if (senderTextName == null) {
        break missingId;
      }

      id = R.id.sender_text_text;
      TextView senderTextText = ViewBindings.findChildViewById(rootView, id);
      if (senderTextText == null) {
        break missingId;
      }

      id = R.id.sender_text_time;
      TextView senderTextTime = ViewBindings.findChildViewById(rootView, id);
      if (senderTextTime == null) {
        break missingId;
      }

      id = R.id.tag_ll;
      LinearLayout tagLl = ViewBindings.findChildViewById(rootView, id);
      if (tagLl == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Reached only when every lookup has produced a view. The root is cast here, after all
      // lookups, so a root that is not a LinearLayout but still contains every id fails with
      // ClassCastException at this point.
      return new ChatScreenItemBinding((LinearLayout) rootView, dateTagLl, dateTagText,
          profileImage, profileLocImage, profilePicImage, receiverLl, receiverLoc, receiverLocLl,
          receiverLocTextTime, receiverPic, receiverPicLl, receiverPicTextTime, receiverText,
          receiverTextTime, senderImgName, senderLl, senderLoc, senderLocLl, senderLocName,
          senderLocTextTime, senderPic, senderPicLl, senderPicTextTime, senderTextName,
          senderTextText, senderTextTime, tagLl, tagText);
    }
    // id still holds the value from the failed step. getResourceName turns it into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null ensures no caller ever holds a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
