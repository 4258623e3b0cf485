/*
 * Holds typed references to the views of the chat_screen layout so callers can reach them without
 * repeated lookups. Both inflate overloads build the tree from that layout and hand its root to
 * bind. bind looks up each required child by id, stops at the first one it cannot find, and
 * otherwise passes every reference to the private constructor. The resulting object never changes,
 * because the root and all child references are final and fixed at construction. Code that already
 * holds an inflated root can call bind directly instead of inflating again.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

/**
 * Generic code can reach the root through the ViewBinding interface, and bind makes sure that root
 * is a RelativeLayout by casting it.
 */
public final class ChatScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind passes the same object for rootRl, so it is also reachable
   * through that public field.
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
  public final ImageView muteToggle;

  @NonNull
  public final LinearLayout plusFrag;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverStatus;

  /**
   * This field is not looked up by id: bind assigns the root view itself here. So for every
   * instance, which can only come from bind, rootRl and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final RelativeLayout stickerFrag;

  @NonNull
  public final ImageView uploadImage;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found and is non-null. It only stores the references and does no checks of
   * its own.
   */
  private ChatScreenBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout AddLayout,
      @NonNull LinearLayout aaaaa, @NonNull ImageView addGroupMember,
      @NonNull ImageView backButton, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView cameraIconChat, @NonNull EditText chatTypeTextBox,
      @NonNull ListView commentList, @NonNull LinearLayout connectLayout,
      @NonNull TextView connectingIn, @NonNull ImageView information, @NonNull TextView isTyping,
      @NonNull ImageView isTypingImg, @NonNull LinearLayout isTypingLl,
      @NonNull ImageView joinLeaveToggle, @NonNull TextView loadingMore,
      @NonNull RelativeLayout loadingRl, @NonNull ImageView locationIcon,
      @NonNull RelativeLayout mainList, @NonNull ImageView muteToggle, @NonNull LinearLayout plusFrag,
      @NonNull ImageView profileImage, @NonNull TextView receiverName,
      @NonNull TextView receiverStatus, @NonNull RelativeLayout rootRl, @NonNull ImageView sendBtn,
      @NonNull RelativeLayout stickerFrag, @NonNull ImageView uploadImage) {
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
    this.information = information;
    this.isTyping = isTyping;
    this.isTypingImg = isTypingImg;
    this.isTypingLl = isTypingLl;
    this.joinLeaveToggle = joinLeaveToggle;
    this.loadingMore = loadingMore;
    this.loadingRl = loadingRl;
    this.locationIcon = locationIcon;
    this.mainList = mainList;
    this.muteToggle = muteToggle;
    this.plusFrag = plusFrag;
    this.profileImage = profileImage;
    this.receiverName = receiverName;
    this.receiverStatus = receiverStatus;
    this.rootRl = rootRl;
    this.sendBtn = sendBtn;
    this.stickerFrag = stickerFrag;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout
    // attributes on the XML root are not applied. The caller must attach the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent still lets it derive layout params suited to that container.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.chat_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a layout missing a required id has already been added
    // to parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Checks that rootView is a chat_screen tree by fetching each required child in a fixed order.
   * On success every field is non-null. On the first miss nothing is constructed, and the method
   * throws with the name of the missing id.
   */
  @NonNull
  public static ChatScreenBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out of the block with its id.
    int id;
    // The labeled block gives every miss a single exit. id is set before each lookup, so after a
    // break it still holds the id that failed. For example, if AddLayout and back_button were both
    // absent, id is left as R.id.AddLayout and only that name is reported.
    missingId: {
      id = R.id.AddLayout;
      // findChildViewById returns null when no child has the id. The generic result is cast to the
      // declared type on assignment, so a view with the right id but a different class throws
      // ClassCastException instead of taking the missing-view path.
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

      id = R.id.mute_toggle;
      ImageView muteToggle = ViewBindings.findChildViewById(rootView, id);
      if (muteToggle == null) {
        break missingId;
      }

      id = R.id.plus_frag;
      LinearLayout plusFrag = ViewBindings.findChildViewById(rootView, id);
      if (plusFrag == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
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

      // The root is reused instead of being searched for, and id is not changed here. If rootView
      // is not a RelativeLayout, this cast throws ClassCastException before the remaining lookups
      // run.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.send_btn;
      ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sticker_frag;
      RelativeLayout stickerFrag = ViewBindings.findChildViewById(rootView, id);
      if (stickerFrag == null) {
        break missingId;
      }

      id = R.id.upload_image;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The root is cast again for the rootView
      // argument, so rootView and rootRl end up holding the same object.
      return new ChatScreenBinding((RelativeLayout) rootView, AddLayout, aaaaa, addGroupMember,
          backButton, bottomLayout, cameraIconChat, chatTypeTextBox, commentList, connectLayout,
          connectingIn, information, isTyping, isTypingImg, isTypingLl, joinLeaveToggle, loadingMore,
          loadingRl, locationIcon, mainList, muteToggle, plusFrag, profileImage, receiverName,
          receiverStatus, rootRl, sendBtn, stickerFrag, uploadImage);
    }
    // Turns the numeric id left by the break into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
