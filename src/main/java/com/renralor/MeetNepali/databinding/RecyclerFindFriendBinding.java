/*
 * Binds the recycler_find_friend layout, a LinearLayout root with user_image, user_name and
 * userLayout, accept and reject TextViews inside acceptRejectLayout, and LinearLayouts for
 * fmessage_button, frequest_button, fsent and you. Either inflate overload builds the hierarchy
 * and passes it to bind. bind fetches the ten children by ID in a fixed order and constructs the
 * instance only after all of them are found. A missing child stops the lookups at its ID and
 * raises a NullPointerException naming that ID, so no public field is ever null.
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

public final class RecyclerFindFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * acceptButton and rejectButton are TextViews, so only TextView methods are available on them
   * without a cast.
   */
  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final LinearLayout acceptRejectLayout;

  /**
   * fmessageButton and frequestButton are LinearLayouts, so click handling goes through the layout
   * as a whole.
   */
  @NonNull
  public final LinearLayout fmessageButton;

  @NonNull
  public final LinearLayout frequestButton;

  @NonNull
  public final LinearLayout fsent;

  @NonNull
  public final TextView rejectButton;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout you;

  /**
   * Private, so instances come only from bind once all ten lookups succeed.
   */
  private RecyclerFindFriendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptButton, @NonNull LinearLayout acceptRejectLayout,
      @NonNull LinearLayout fmessageButton, @NonNull LinearLayout frequestButton,
      @NonNull LinearLayout fsent, @NonNull TextView rejectButton, @NonNull ImageView userImage,
      @NonNull LinearLayout userLayout, @NonNull TextView userName, @NonNull LinearLayout you) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptRejectLayout = acceptRejectLayout;
    this.fmessageButton = fmessageButton;
    this.frequestButton = frequestButton;
    this.fsent = fsent;
    this.rejectButton = rejectButton;
    this.userImage = userImage;
    this.userLayout = userLayout;
    this.userName = userName;
    this.you = you;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFindFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFindFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the root is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.recycler_find_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFindFriendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // id is reassigned before every lookup, so at a break it holds the first missing ID; e.g. with
    // the first four views present and fsent absent, id is R.id.fsent and the remaining five are
    // skipped.
    missingId: {
      id = R.id.acceptButton;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.acceptRejectLayout;
      LinearLayout acceptRejectLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptRejectLayout == null) {
        break missingId;
      }

      id = R.id.fmessage_button;
      LinearLayout fmessageButton = ViewBindings.findChildViewById(rootView, id);
      if (fmessageButton == null) {
        break missingId;
      }

      id = R.id.frequest_button;
      LinearLayout frequestButton = ViewBindings.findChildViewById(rootView, id);
      if (frequestButton == null) {
        break missingId;
      }

      id = R.id.fsent;
      LinearLayout fsent = ViewBindings.findChildViewById(rootView, id);
      if (fsent == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      TextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userLayout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.you;
      LinearLayout you = ViewBindings.findChildViewById(rootView, id);
      if (you == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new RecyclerFindFriendBinding((LinearLayout) rootView, acceptButton, acceptRejectLayout,
          fmessageButton, frequestButton, fsent, rejectButton, userImage, userLayout, userName, you);
    }
    // Reached only through a break; getResourceName gives the full resource name of the ID left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
