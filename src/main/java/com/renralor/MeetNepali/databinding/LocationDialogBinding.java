/*
 * Binds the location_dialog layout: a LinearLayout with three buttons, a TextView and an included
 * block that has its own binding. bind looks up cancel_btn, confirm_btn and included in that
 * order, and wraps the included view with LocationIncludeBinding.bind. It then looks up the
 * remaining button and textView7. A missing top-level view ends in a NullPointerException naming
 * its ID, while a problem inside the included block surfaces from the nested bind.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class LocationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  /**
   * A nested binding rather than a view. Its fields reach the country, region and city views
   * inside the included layout, and its getRoot returns the view with ID included.
   */
  @NonNull
  public final LocationIncludeBinding included;

  @NonNull
  public final Button switchToProfileLocationButton;

  @NonNull
  public final TextView textView7;

  private LocationDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button confirmBtn, @NonNull LocationIncludeBinding included,
      @NonNull Button switchToProfileLocationButton, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.included = included;
    this.switchToProfileLocationButton = switchToProfileLocationButton;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.included;
      // Fetched as a plain View, because its contents are checked by the nested binding, not here.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs before switchToProfileLocationButton and textView7 are searched. If the included
      // block lacks one of its views, the nested NullPointerException naming the inner ID is
      // thrown first, and this method's own missing-ID message is never built. It also throws
      // ClassCastException if the included view is not a LinearLayout.
      LocationIncludeBinding binding_included = LocationIncludeBinding.bind(included);

      id = R.id.switchToProfileLocationButton;
      Button switchToProfileLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (switchToProfileLocationButton == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The binding stores binding_included, not the raw included view.
      return new LocationDialogBinding((LinearLayout) rootView, cancelBtn, confirmBtn,
          binding_included, switchToProfileLocationButton, textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
