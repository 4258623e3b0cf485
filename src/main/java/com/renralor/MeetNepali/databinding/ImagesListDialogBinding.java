/*
 * Holds the three views of the images_list_dialog layout under a RelativeLayout root: a close
 * ImageView, a RecyclerView and a ProgressBar. Callers get an instance from inflate, which
 * inflates and then binds, or from bind on an existing view. bind checks close, then
 * image_slider_recycler_view, then loading_bar, and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class ImagesListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView imageSliderRecyclerView;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Stores the views that bind found. Because it is private and bind checks every view first, it
   * never receives null.
   */
  private ImagesListDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView imageSliderRecyclerView, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.close = close;
    this.imageSliderRecyclerView = imageSliderRecyclerView;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagesListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagesListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. With attachToRoot false the call returns
    // the RelativeLayout root that bind expects, whereas true would return parent.
    View root = inflater.inflate(R.layout.images_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagesListDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If close is missing, id stays at R.id.close and the other two lookups never run.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image_slider_recycler_view;
      RecyclerView imageSliderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ImagesListDialogBinding((RelativeLayout) rootView, close, imageSliderRecyclerView,
          loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
