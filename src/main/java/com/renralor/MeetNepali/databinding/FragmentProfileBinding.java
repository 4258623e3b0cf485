/*
 * Wraps the inflated profile layout and holds direct, typed references to its thirteen views, so
 * callers need no findViewById. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each view by id in a fixed order. It then either returns a binding with
 * every field set or throws, naming the first id it could not find. The root must be a ScrollView,
 * and every field is final, so a binding never changes after bind returns.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

/**
 * Binding for fragment_profile, written by hand in the generated form.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind fills it by casting the view it is
   * given to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button addFriendButton;

  @NonNull
  public final TextView bio;

  @NonNull
  public final Button cancelFriendRequest;

  @NonNull
  public final LinearLayout friendLayout;

  @NonNull
  public final Button messageButton;

  @NonNull
  public final Button own;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final LinearLayout requestReceivedLayout;

  @NonNull
  public final Button unFriendButton;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userProfession;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned a non-null view.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull Button acceptButton,
      @NonNull Button addFriendButton, @NonNull TextView bio, @NonNull Button cancelFriendRequest,
      @NonNull LinearLayout friendLayout, @NonNull Button messageButton, @NonNull Button own,
      @NonNull Button rejectButton, @NonNull LinearLayout requestReceivedLayout,
      @NonNull Button unFriendButton, @NonNull TextView userAddress, @NonNull TextView userName,
      @NonNull TextView userProfession) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.addFriendButton = addFriendButton;
    this.bio = bio;
    this.cancelFriendRequest = cancelFriendRequest;
    this.friendLayout = friendLayout;
    this.messageButton = messageButton;
    this.own = own;
    this.rejectButton = rejectButton;
    this.requestReceivedLayout = requestReceivedLayout;
    this.unFriendButton = unFriendButton;
    this.userAddress = userAddress;
    this.userName = userName;
    this.userProfession = userProfession;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, for callers that add the root
    // to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when the caller asks to attach, because the attaching form
    // of LayoutInflater.inflate returns the parent rather than the new root, and bind needs the
    // root. The parent is still passed so that the root's layout parameters are built for that
    // container.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent; with null this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a check breaks out of this block, id still
    // holds the view that was missing. For example, a layout without the bio view leaves id at
    // R.id.bio, and the message below names it. Lookups after the first missing one never run.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.addFriendButton;
      Button addFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (addFriendButton == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.cancelFriendRequest;
      Button cancelFriendRequest = ViewBindings.findChildViewById(rootView, id);
      if (cancelFriendRequest == null) {
        break missingId;
      }

      id = R.id.friendLayout;
      LinearLayout friendLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendLayout == null) {
        break missingId;
      }

      id = R.id.messageButton;
      Button messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.own;
      Button own = ViewBindings.findChildViewById(rootView, id);
      if (own == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.requestReceivedLayout;
      LinearLayout requestReceivedLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestReceivedLayout == null) {
        break missingId;
      }

      id = R.id.unFriendButton;
      Button unFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (unFriendButton == null) {
        break missingId;
      }

      id = R.id.userAddress;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userProfession;
      TextView userProfession = ViewBindings.findChildViewById(rootView, id);
      if (userProfession == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the cast throws ClassCastException if the
      // view passed to bind is not a ScrollView.
      return new FragmentProfileBinding((ScrollView) rootView, acceptButton, addFriendButton, bio,
          cancelFriendRequest, friendLayout, messageButton, own, rejectButton,
          requestReceivedLayout, unFriendButton, userAddress, userName, userProfession);
    }
    // Turns the numeric id into its resource name for the message, in the package:type/entry form
    // that Resources.getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
