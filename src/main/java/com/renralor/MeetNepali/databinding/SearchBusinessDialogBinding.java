/*
 * Holds typed references to the three views of the business search dialog layout: a category
 * spinner, a confirm button and a material switch. inflate builds the view tree and passes its
 * root to bind. bind finds each view by id and either returns the binding or throws, naming the
 * first missing one. The root must be a LinearLayout.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renralor.MeetNepali.R;

/**
 * Binding for search_business_dialog, written by hand in the generated form.
 */
public final class SearchBusinessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final SwitchMaterial isGlobal;

  private SearchBusinessDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner categorySpinner, @NonNull Button confirmBtn,
      @NonNull SwitchMaterial isGlobal) {
    this.rootView = rootView;
    this.categorySpinner = categorySpinner;
    this.confirmBtn = confirmBtn;
    this.isGlobal = isGlobal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBusinessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBusinessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below, so bind receives the inflated root
    // and not the parent. For the same reason, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_business_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBusinessDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; if only the
    // switch is absent, the first two lookups succeed and the message names R.id.is_global.
    missingId: {
      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is camel case, so renaming the id in the
      // layout means changing this lookup as well.
      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.is_global;
      SwitchMaterial isGlobal = ViewBindings.findChildViewById(rootView, id);
      if (isGlobal == null) {
        break missingId;
      }

      return new SearchBusinessDialogBinding((LinearLayout) rootView, categorySpinner, confirmBtn,
          isGlobal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
