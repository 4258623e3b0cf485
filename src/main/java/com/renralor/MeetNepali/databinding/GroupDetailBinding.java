/*
 * Holds typed references to the views of the group_detail layout, so callers can reach them
 * without repeated lookups. A caller gets an instance from inflate, which inflates the layout and
 * hands its root to bind, or calls bind directly on a view it already has. bind finds each child
 * view by ID and fails with a NullPointerException naming the first ID it cannot find. Otherwise
 * it passes every view to the private constructor, so each public field of a returned instance is
 * non-null. The fields are final, so one instance stays tied to one inflated view tree.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renralor.MeetNepali.R;

public final class GroupDetailBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout. getRoot returns this same object, so a
   * caller puts it on screen through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView adminName;

  @NonNull
  public final ImageView adminprofile;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView friendDelete;

  @NonNull
  public final LinearLayout globalLayout;

  @NonNull
  public final SwitchMaterial globalToogle;

  @NonNull
  public final EditText groupDescription;

  @NonNull
  public final EditText groupTitle;

  @NonNull
  public final ImageButton linkCopy;

  @NonNull
  public final SwitchMaterial privateToggle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView shareLink;

  /**
   * Private, so instances come only from bind, which checks every argument for null first. The
   * constructor only stores them.
   */
  private GroupDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIcon,
      @NonNull TextView adminName, @NonNull ImageView adminprofile, @NonNull Button btnUpdate,
      @NonNull TextView emptyView, @NonNull TextView friendDelete,
      @NonNull LinearLayout globalLayout, @NonNull SwitchMaterial globalToogle,
      @NonNull EditText groupDescription, @NonNull EditText groupTitle,
      @NonNull ImageButton linkCopy, @NonNull SwitchMaterial privateToggle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleView,
      @NonNull TextView shareLink) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.adminName = adminName;
    this.adminprofile = adminprofile;
    this.btnUpdate = btnUpdate;
    this.emptyView = emptyView;
    this.friendDelete = friendDelete;
    this.globalLayout = globalLayout;
    this.globalToogle = globalToogle;
    this.groupDescription = groupDescription;
    this.groupTitle = groupTitle;
    this.linkCopy = linkCopy;
    this.privateToggle = privateToggle;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.shareLink = shareLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no LayoutParams from a parent and the caller
   * must add getRoot() somewhere itself.
   */
  @NonNull
  public static GroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies LayoutParams for the root.
    // With true, inflate would return parent instead of the layout's own root, and bind needs the
    // layout's root.
    View root = inflater.inflate(R.layout.group_detail, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException, since
    // addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. When a lookup returns null and breaks out of
    // this block, id still holds the missing ID, and the views found earlier are dropped.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.admin_name;
      TextView adminName = ViewBindings.findChildViewById(rootView, id);
      if (adminName == null) {
        break missingId;
      }

      id = R.id.adminprofile;
      ImageView adminprofile = ViewBindings.findChildViewById(rootView, id);
      if (adminprofile == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.friend_delete;
      TextView friendDelete = ViewBindings.findChildViewById(rootView, id);
      if (friendDelete == null) {
        break missingId;
      }

      id = R.id.globalLayout;
      LinearLayout globalLayout = ViewBindings.findChildViewById(rootView, id);
      if (globalLayout == null) {
        break missingId;
      }

      id = R.id.global_toogle;
      SwitchMaterial globalToogle = ViewBindings.findChildViewById(rootView, id);
      if (globalToogle == null) {
        break missingId;
      }

      id = R.id.group_description;
      EditText groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.group_title;
      EditText groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.linkCopy;
      ImageButton linkCopy = ViewBindings.findChildViewById(rootView, id);
      if (linkCopy == null) {
        break missingId;
      }

      id = R.id.private_toggle;
      SwitchMaterial privateToggle = ViewBindings.findChildViewById(rootView, id);
      if (privateToggle == null) {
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

      id = R.id.shareLink;
      TextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new GroupDetailBinding((LinearLayout) rootView, addIcon, adminName, adminprofile,
          btnUpdate, emptyView, friendDelete, globalLayout, globalToogle, groupDescription,
          groupTitle, linkCopy, privateToggle, progressBar, recycleView, shareLink);
    }
    // Converts the numeric ID to its full resource name, so the message names the first view
    // missing in lookup order. For example, if only btnUpdate and shareLink are absent, the
    // message names btnUpdate, because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
