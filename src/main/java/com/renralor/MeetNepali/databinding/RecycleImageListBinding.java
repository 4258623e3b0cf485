/*
 * Binds the recycle_image_list layout, whose RelativeLayout root holds closeLayout with a delete
 * button, an image and no_image_layout. inflate builds the hierarchy and passes it to bind. bind
 * finds three children by ID, reuses the root itself as imageLayout, then finds the last child.
 * The first missing ID raises a NullPointerException that names it.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class RecycleImageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final ImageButton deleteImage;

  @NonNull
  public final ImageView image;

  /**
   * imageLayout is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout noImageLayout;

  private RecycleImageListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeLayout, @NonNull ImageButton deleteImage, @NonNull ImageView image,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout noImageLayout) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.deleteImage = deleteImage;
    this.image = image;
    this.imageLayout = imageLayout;
    this.noImageLayout = noImageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the next step; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.recycle_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleImageListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.closeLayout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageButton deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // imageLayout is not looked up: it is the root view cast to RelativeLayout, so it can never
      // be reported missing and id is left unchanged here. If the root is some other type, this
      // cast throws ClassCastException before no_image_layout is checked.
      RelativeLayout imageLayout = (RelativeLayout) rootView;

      id = R.id.no_image_layout;
      LinearLayout noImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (noImageLayout == null) {
        break missingId;
      }

      return new RecycleImageListBinding((RelativeLayout) rootView, closeLayout, deleteImage, image,
          imageLayout, noImageLayout);
    }
    // id still holds the ID whose lookup failed; e.g. it is R.id.image when closeLayout and
    // deleteImage were found but image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
