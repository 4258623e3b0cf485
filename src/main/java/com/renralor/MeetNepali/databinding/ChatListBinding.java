/*
 * Inflates or wraps the chat_list layout and keeps a final, typed reference to each of its fifteen
 * id-bearing children, with a RelativeLayout as the top view. The inflate overloads produce the
 * view tree and pass it to bind. bind resolves every child by id in a fixed sequence and either
 * constructs the binding or stops at the first absent id with a NullPointerException. Callers use
 * getRoot for the screen content and the public fields for the individual views.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renralor.MeetNepali.R;

public final class ChatListBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only way out; its type matches the RelativeLayout cast performed
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addChat;

  @NonNull
  public final FloatingActionButton addGroupChat;

  @NonNull
  public final ActionMenuView bottomToolbar;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText etSearchUser;

  @NonNull
  public final ImageView iv;

  /**
   * Declared as ExtendedFloatingActionButton, so the view under this id must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExtendedFloatingActionButton moreOption;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView remove;

  @NonNull
  public final RelativeLayout rlSearchLastUser;

  @NonNull
  public final EditText search;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that no instance exists unless bind has found every child; it only stores what it
   * is given.
   */
  private ChatListBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton addChat,
      @NonNull FloatingActionButton addGroupChat, @NonNull ActionMenuView bottomToolbar,
      @NonNull TextView clear, @NonNull TextView emptyView, @NonNull EditText etSearchUser,
      @NonNull ImageView iv, @NonNull ExtendedFloatingActionButton moreOption,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleView, @NonNull TextView remove,
      @NonNull RelativeLayout rlSearchLastUser, @NonNull EditText search,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addChat = addChat;
    this.addGroupChat = addGroupChat;
    this.bottomToolbar = bottomToolbar;
    this.clear = clear;
    this.emptyView = emptyView;
    this.etSearchUser = etSearchUser;
    this.iv = iv;
    this.moreOption = moreOption;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.remove = remove;
    this.rlSearchLastUser = rlSearchLastUser;
    this.search = search;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the stored root unchanged on each call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns this layout's root, which bind casts;
    // with true it would return parent. A given parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.chat_list, parent, false);
    if (attachToParent) {
      // attachToParent true is only valid with a non-null parent, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a view tree inflated by other means. rootView must be a RelativeLayout for the final
   * cast to succeed.
   */
  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before the lookup, so the value left in id when the block is broken out
      // of is always the id that failed.
      id = R.id.addChat;
      FloatingActionButton addChat = ViewBindings.findChildViewById(rootView, id);
      if (addChat == null) {
        break missingId;
      }

      id = R.id.addGroupChat;
      FloatingActionButton addGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (addGroupChat == null) {
        break missingId;
      }

      id = R.id.bottom_toolbar;
      ActionMenuView bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_search_user;
      EditText etSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (etSearchUser == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.moreOption;
      ExtendedFloatingActionButton moreOption = ViewBindings.findChildViewById(rootView, id);
      if (moreOption == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.remove;
      TextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.rl_search_last_user;
      RelativeLayout rlSearchLastUser = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchLastUser == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All fifteen lookups succeeded when control reaches this return.
      return new ChatListBinding((RelativeLayout) rootView, addChat, addGroupChat, bottomToolbar,
          clear, emptyView, etSearchUser, iv, moreOption, progressBar, recycleView, remove,
          rlSearchLastUser, search, swipeRefreshLayout, toolbar);
    }
    // Resolves id to a name such as "com.renralor.MeetNepali:id/toolbar" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with moreOption missing, the seven lookups before it pass and the throw names
    // moreOption. progressBar and the later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
