/*
 * Holds typed references to the views of the chat_screen_new layout, whose root is a
 * RelativeLayout containing the message list, typing indicator, text input and header controls.
 * Callers get an instance only through inflate or bind. Both inflate overloads build the hierarchy
 * and pass its root to bind, which looks up each required child by id and then hands them all to
 * the private constructor. If any required child is absent, bind throws instead of returning a
 * partial object, so every public field of a returned binding is non-null. The class keeps no
 * state beyond these final references.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class ChatScreenNewBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to RelativeLayout by the cast in bind; getRoot returns
   * exactly this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout AddLayout;

  @NonNull
  public final LinearLayout aaaaa;

  @NonNull
  public final ImageView addGroupMember;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView cameraIconChat;

  @NonNull
  public final EditText chatTypeTextBox;

  @NonNull
  public final ListView commentList;

  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final TextView connectingIn;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView information;

  @NonNull
  public final TextView isTyping;

  @NonNull
  public final ImageView isTypingImg;

  @NonNull
  public final LinearLayout isTypingLl;

  @NonNull
  public final ImageView joinLeaveToggle;

  @NonNull
  public final TextView loadingMore;

  @NonNull
  public final RelativeLayout loadingRl;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final RelativeLayout mainList;

  @NonNull
  public final ProgressBar messageProgressBar;

  @NonNull
  public final ImageView muteToggle;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverStatus;

  /**
   * Not found by an id search; bind assigns the root itself here, so rootRl and getRoot() refer to
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final ImageView uploadImage;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; each
   * argument is stored unchanged in the field of the same name.
   */
  private ChatScreenNewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout AddLayout,
      @NonNull LinearLayout aaaaa, @NonNull ImageView addGroupMember,
      @NonNull ImageView backButton, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView cameraIconChat, @NonNull EditText chatTypeTextBox,
      @NonNull ListView commentList, @NonNull LinearLayout connectLayout,
      @NonNull TextView connectingIn, @NonNull TextView emptyView, @NonNull ImageView information,
      @NonNull TextView isTyping, @NonNull ImageView isTypingImg, @NonNull LinearLayout isTypingLl,
      @NonNull ImageView joinLeaveToggle, @NonNull TextView loadingMore,
      @NonNull RelativeLayout loadingRl, @NonNull ImageView locationIcon,
      @NonNull RelativeLayout mainList, @NonNull ProgressBar messageProgressBar,
      @NonNull ImageView muteToggle, @NonNull ImageView profileImage,
      @NonNull ProgressBar progressBar, @NonNull TextView receiverName,
      @NonNull TextView receiverStatus, @NonNull RelativeLayout rootRl, @NonNull ImageView sendBtn,
      @NonNull ImageView uploadImage) {
    this.rootView = rootView;
    this.AddLayout = AddLayout;
    this.aaaaa = aaaaa;
    this.addGroupMember = addGroupMember;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.cameraIconChat = cameraIconChat;
    this.chatTypeTextBox = chatTypeTextBox;
    this.commentList = commentList;
    this.connectLayout = connectLayout;
    this.connectingIn = connectingIn;
    this.emptyView = emptyView;
    this.information = information;
    this.isTyping = isTyping;
    this.isTypingImg = isTypingImg;
    this.isTypingLl = isTypingLl;
    this.joinLeaveToggle = joinLeaveToggle;
    this.loadingMore = loadingMore;
    this.loadingRl = loadingRl;
    this.locationIcon = locationIcon;
    this.mainList = mainList;
    this.messageProgressBar = messageProgressBar;
    this.muteToggle = muteToggle;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.receiverName = receiverName;
    this.receiverStatus = receiverStatus;
    this.rootRl = rootRl;
    this.sendBtn = sendBtn;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The outermost view of the inflated layout, the one a caller attaches or displays; the field
    // views all sit below it.
    return rootView;
  }

  @NonNull
  public static ChatScreenNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's own
    // layout size attributes are dropped; use the three-argument form when the eventual parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatScreenNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create suitable LayoutParams for the root. Passing false
    // keeps the call from attaching, because with true inflate returns the parent rather than the
    // new root, which bind needs.
    View root = inflater.inflate(R.layout.chat_screen_new, parent, false);
    // Attaching here instead keeps root pointing at the inflated layout. A true flag with a null
    // parent reaches addView on null and throws NullPointerException, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All validation happens in bind; a layout that lacks a required id fails there, after
    // inflation has already happened and, if requested, after attaching.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout whose descendants carry every id below, with
   * matching view classes. Returns a fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static ChatScreenNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the break leaves this
    // block, id still holds the missing view's id. Lookups run in a fixed order and stop at the
    // first absent view, so only that first id is reported.
    missingId: {
      id = R.id.AddLayout;
      // findChildViewById searches the descendants of rootView and returns the result as the
      // variable's type. A view that has the right id but another class fails here with
      // ClassCastException, not with the missing-view error below.
      LinearLayout AddLayout = ViewBindings.findChildViewById(rootView, id);
      if (AddLayout == null) {
        break missingId;
      }

      id = R.id.aaaaa;
      LinearLayout aaaaa = ViewBindings.findChildViewById(rootView, id);
      if (aaaaa == null) {
        break missingId;
      }

      id = R.id.addGroupMember;
      ImageView addGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (addGroupMember == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_icon_chat;
      ImageView cameraIconChat = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconChat == null) {
        break missingId;
      }

      id = R.id.chatTypeTextBox;
      EditText chatTypeTextBox = ViewBindings.findChildViewById(rootView, id);
      if (chatTypeTextBox == null) {
        break missingId;
      }

      id = R.id.comment_list;
      ListView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.connect_layout;
      LinearLayout connectLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.connecting_in;
      TextView connectingIn = ViewBindings.findChildViewById(rootView, id);
      if (connectingIn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.information;
      ImageView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.is_typing;
      TextView isTyping = ViewBindings.findChildViewById(rootView, id);
      if (isTyping == null) {
        break missingId;
      }

      id = R.id.is_typing_img;
      ImageView isTypingImg = ViewBindings.findChildViewById(rootView, id);
      if (isTypingImg == null) {
        break missingId;
      }

      id = R.id.is_typing_ll;
      LinearLayout isTypingLl = ViewBindings.findChildViewById(rootView, id);
      if (isTypingLl == null) {
        break missingId;
      }

      id = R.id.join_leave_toggle;
      ImageView joinLeaveToggle = ViewBindings.findChildViewById(rootView, id);
      if (joinLeaveToggle == null) {
        break missingId;
      }

      id = R.id.loading_more;
      TextView loadingMore = ViewBindings.findChildViewById(rootView, id);
      if (loadingMore == null) {
        break missingId;
      }

      id = R.id.loading_rl;
      RelativeLayout loadingRl = ViewBindings.findChildViewById(rootView, id);
      if (loadingRl == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.main_list;
      RelativeLayout mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.messageProgressBar;
      ProgressBar messageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messageProgressBar == null) {
        break missingId;
      }

      id = R.id.mute_toggle;
      ImageView muteToggle = ViewBindings.findChildViewById(rootView, id);
      if (muteToggle == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_status;
      TextView receiverStatus = ViewBindings.findChildViewById(rootView, id);
      if (receiverStatus == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no null check is needed; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.send_btn;
      ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.upload_image;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // Reached only after all 28 lookups found their views. The arguments must stay in the same
      // order as the constructor's parameters; several share a type, so a swap would still
      // compile.
      return new ChatScreenNewBinding((RelativeLayout) rootView, AddLayout, aaaaa, addGroupMember,
          backButton, bottomLayout, cameraIconChat, chatTypeTextBox, commentList, connectLayout,
          connectingIn, emptyView, information, isTyping, isTypingImg, isTypingLl, joinLeaveToggle,
          loadingMore, loadingRl, locationIcon, mainList, messageProgressBar, muteToggle,
          profileImage, progressBar, receiverName, receiverStatus, rootRl, sendBtn, uploadImage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing send_btn yields a message ending in :id/send_btn. The
    // String may reuse the label's name because labels and local variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; it signals that the inflated hierarchy
    // lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
