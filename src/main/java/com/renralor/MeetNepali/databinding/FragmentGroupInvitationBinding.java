/*
 * Wraps the fragment_group_invitation layout in typed fields: an icon, group title, description
 * and type labels, a join button, and a section with a local/global type label and its
 * description. inflate produces the view tree and passes its root to bind. bind finds the nine
 * required children one by one and throws a NullPointerException that names the first it cannot
 * locate. Callers then read the views straight from the final fields.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

/**
 * Binding for fragment_group_invitation, written by hand in the generated form.
 */
public final class FragmentGroupInvitationBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It must be a LinearLayout because bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView groupDescription;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView groupType;

  /**
   * Typed as Button, so the view with ID joinGroup must be a Button or a subclass for the
   * assignment in bind to work.
   */
  @NonNull
  public final Button joinGroup;

  @NonNull
  public final TextView localDescription;

  @NonNull
  public final LinearLayout localGlobalLayout;

  @NonNull
  public final TextView localGlobalType;

  @NonNull
  public final TextView typeDescription;

  /**
   * Only bind constructs this, after all nine lookups have returned views.
   */
  private FragmentGroupInvitationBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIcon,
      @NonNull TextView groupDescription, @NonNull TextView groupTitle, @NonNull TextView groupType,
      @NonNull Button joinGroup, @NonNull TextView localDescription,
      @NonNull LinearLayout localGlobalLayout, @NonNull TextView localGlobalType,
      @NonNull TextView typeDescription) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.groupDescription = groupDescription;
    this.groupTitle = groupTitle;
    this.groupType = groupType;
    this.joinGroup = joinGroup;
    this.localDescription = localDescription;
    this.localGlobalLayout = localGlobalLayout;
    this.localGlobalType = localGlobalType;
    this.typeDescription = typeDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). No parent is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the returned view is the layout root and not the parent. That
    // root is added to parent by hand when attachToParent is true, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_group_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupInvitationBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still names the view that was missing.
    int id;
    // Nine lookups run in the order below and stop at the first null. For example, if both
    // groupTitle and joinGroup were absent, groupTitle is reported because it is checked first.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.groupDescription;
      TextView groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.groupType;
      TextView groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.joinGroup;
      Button joinGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinGroup == null) {
        break missingId;
      }

      id = R.id.localDescription;
      TextView localDescription = ViewBindings.findChildViewById(rootView, id);
      if (localDescription == null) {
        break missingId;
      }

      id = R.id.localGlobalLayout;
      LinearLayout localGlobalLayout = ViewBindings.findChildViewById(rootView, id);
      if (localGlobalLayout == null) {
        break missingId;
      }

      id = R.id.localGlobalType;
      TextView localGlobalType = ViewBindings.findChildViewById(rootView, id);
      if (localGlobalType == null) {
        break missingId;
      }

      id = R.id.typeDescription;
      TextView typeDescription = ViewBindings.findChildViewById(rootView, id);
      if (typeDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentGroupInvitationBinding((LinearLayout) rootView, addIcon, groupDescription,
          groupTitle, groupType, joinGroup, localDescription, localGlobalLayout, localGlobalType,
          typeDescription);
    }
    // The resource name of the failed ID, for example one ending in id/add_icon, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
