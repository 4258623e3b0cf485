/*
 * Gives typed access to the image_slider_recycler layout: a LinearLayout root and one ImageView,
 * classifiedImage. bind fails with a NullPointerException naming classified_image if that view is
 * absent, so a returned instance holds both views.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class ImageSliderRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView classifiedImage;

  private ImageSliderRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView classifiedImage) {
    this.rootView = rootView;
    this.classifiedImage = classifiedImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the caller must attach getRoot() itself, and the root's layout
   * attributes get no LayoutParams from a parent.
   */
  @NonNull
  public static ImageSliderRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_slider_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here can only mean that classified_image was not found under
    // rootView.
    missingId: {
      id = R.id.classified_image;
      ImageView classifiedImage = ViewBindings.findChildViewById(rootView, id);
      if (classifiedImage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ImageSliderRecyclerBinding((LinearLayout) rootView, classifiedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
