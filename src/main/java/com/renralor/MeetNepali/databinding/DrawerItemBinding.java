/*
 * Gives typed access to the views of the drawer_item layout so callers reach them without repeated
 * id lookups. Both inflate overloads build the tree from R.layout.drawer_item and pass its root to
 * bind. bind finds each of the four required children by id and returns a binding holding all of
 * them, or throws naming the first one it cannot find. The layout's root must be a LinearLayout
 * because bind casts it to that type.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class DrawerItemBinding implements ViewBinding {
  /**
   * The view the four children were found under; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arraowIcon;

  @NonNull
  public final ImageView iconNavigation;

  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final TextView textValue;

  private DrawerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arraowIcon,
      @NonNull ImageView iconNavigation, @NonNull RelativeLayout mainRl,
      @NonNull TextView textValue) {
    this.rootView = rootView;
    this.arraowIcon = arraowIcon;
    this.iconNavigation = iconNavigation;
    this.mainRl = mainRl;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the root gets no
    // layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so its LayoutParams type can be used, and attachToRoot
    // stays false; with true the inflater would return the parent, and bind would then search the
    // wrong root.
    View root = inflater.inflate(R.layout.drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it still holds the view that was not
      // found.
      id = R.id.arraow_icon;
      ImageView arraowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arraowIcon == null) {
        break missingId;
      }

      id = R.id.icon_navigation;
      ImageView iconNavigation = ViewBindings.findChildViewById(rootView, id);
      if (iconNavigation == null) {
        break missingId;
      }

      id = R.id.main_rl;
      RelativeLayout mainRl = ViewBindings.findChildViewById(rootView, id);
      if (mainRl == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      return new DrawerItemBinding((LinearLayout) rootView, arraowIcon, iconNavigation, mainRl,
          textValue);
    }
    // Reached only through a break; for example, if text_value is absent and the other three views
    // exist, id is R.id.text_value and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
