/*
 * Binds the image_slider_zoom_recycler layout, exposing its LinearLayout root and a TouchImageView
 * from the com.ortiz.touchview library. inflate produces the view tree, and bind locates its one
 * child by ID. If that child is missing, bind throws a NullPointerException that names the ID.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;
import com.ortiz.touchview.TouchImageView;

public final class ImageSliderZoomRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchImageView image;

  private ImageSliderZoomRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull TouchImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderZoomRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderZoomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root. addView runs
    // afterwards only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.image_slider_zoom_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderZoomRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image;
      // The lookup result is assigned straight to a TouchImageView variable. A view with this ID
      // of another type therefore fails with a ClassCastException, not the missing-ID error.
      TouchImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ImageSliderZoomRecyclerBinding((LinearLayout) rootView, image);
    }
    // Reached only through the break, when the image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
