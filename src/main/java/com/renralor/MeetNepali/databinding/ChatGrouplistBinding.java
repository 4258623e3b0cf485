/*
 * Inflates or wraps the chat_grouplist layout and holds a final, typed reference to each of its
 * seventeen id-bearing child views, plus the RelativeLayout at the top. Both inflate overloads
 * lead into bind. bind looks each child up by id in a fixed order. It either builds the binding
 * through the private constructor or throws on the first id that is absent. An instance comes only
 * from these static methods; callers then hand getRoot to the screen and reach the children
 * through the public fields, each assigned once.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renralor.MeetNepali.R;

public final class ChatGrouplistBinding implements ViewBinding {
  /**
   * Private so the top view is reached through getRoot, whose return type is narrowed to
   * RelativeLayout to match the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind refuses to
   * construct when any lookup comes back empty.
   */
  @NonNull
  public final FloatingActionButton addChatBtn;

  @NonNull
  public final ActionMenuView bottomToolbar;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText etSearchUser;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout locationLayout;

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
  public final TextView showCountry;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView wait;

  /**
   * Private so instances only come from bind, which has already checked each argument against
   * null; the body just stores them.
   */
  private ChatGrouplistBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addChatBtn, @NonNull ActionMenuView bottomToolbar,
      @NonNull TextView clear, @NonNull TextView countryName, @NonNull TextView emptyView,
      @NonNull EditText etSearchUser, @NonNull ImageView iv, @NonNull LinearLayout locationLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleView, @NonNull TextView remove,
      @NonNull RelativeLayout rlSearchLastUser, @NonNull EditText search,
      @NonNull TextView showCountry, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView wait) {
    this.rootView = rootView;
    this.addChatBtn = addChatBtn;
    this.bottomToolbar = bottomToolbar;
    this.clear = clear;
    this.countryName = countryName;
    this.emptyView = emptyView;
    this.etSearchUser = etSearchUser;
    this.iv = iv;
    this.locationLayout = locationLayout;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.remove = remove;
    this.rlSearchLastUser = rlSearchLastUser;
    this.search = search;
    this.showCountry = showCountry;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.wait = wait;
  }

  /**
   * Returns the same view every time, so it can be passed to setContentView or returned from a
   * fragment's onCreateView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's top element gets no LayoutParams from a container and
   * is attached nowhere until the caller adds it.
   */
  @NonNull
  public static ChatGrouplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGrouplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than parent, which bind needs for its cast; a non-null parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.chat_grouplist, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that needs a non-null parent because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. rootView must be a RelativeLayout, or the cast at the
   * end throws ClassCastException after every lookup has passed.
   */
  @NonNull
  public static ChatGrouplistBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups search the views beneath rootView. Their order decides which id is reported when
      // several are missing.
      id = R.id.addChatBtn;
      FloatingActionButton addChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (addChatBtn == null) {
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

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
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

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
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

      id = R.id.showCountry;
      TextView showCountry = ViewBindings.findChildViewById(rootView, id);
      if (showCountry == null) {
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

      id = R.id.wait;
      TextView wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }

      // Reached only if all seventeen lookups returned a view.
      return new ChatGrouplistBinding((RelativeLayout) rootView, addChatBtn, bottomToolbar, clear,
          countryName, emptyView, etSearchUser, iv, locationLayout, progressBar, recycleView,
          remove, rlSearchLastUser, search, showCountry, swipeRefreshLayout, toolbar, wait);
    }
    // Worked case: if only toolbar is absent, the first fifteen lookups pass and id still holds
    // the toolbar id when the block is left. wait is never looked up, and the message names
    // toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, for example
    // "com.renralor.MeetNepali:id/wait".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
