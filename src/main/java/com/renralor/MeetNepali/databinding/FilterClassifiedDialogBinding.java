/*
 * Binds the filter_classified_dialog layout, whose root is a CoordinatorLayout that holds two
 * Spinners, two Material TextInputLayouts, a Material switch, a button, and a TextView. inflate
 * builds the tree and calls bind. bind looks up each child by id in a fixed order, stopping at the
 * first missing one. The root itself is also exposed as searchLayout, so that field needs no
 * lookup and cannot be missing.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.renralor.MeetNepali.R;

public final class FilterClassifiedDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextInputLayout highPrice;

  @NonNull
  public final SwitchMaterial isGlobal;

  @NonNull
  public final TextInputLayout lowPrice;

  @NonNull
  public final Spinner priceSpinner;

  /**
   * Refers to the same object as rootView, because the layout's root carries the search_layout
   * role itself.
   */
  @NonNull
  public final CoordinatorLayout searchLayout;

  @NonNull
  public final TextView textView7;

  private FilterClassifiedDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Spinner categorySpinner, @NonNull Button confirmBtn,
      @NonNull TextInputLayout highPrice, @NonNull SwitchMaterial isGlobal,
      @NonNull TextInputLayout lowPrice, @NonNull Spinner priceSpinner,
      @NonNull CoordinatorLayout searchLayout, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.categorySpinner = categorySpinner;
    this.confirmBtn = confirmBtn;
    this.highPrice = highPrice;
    this.isGlobal = isGlobal;
    this.lowPrice = lowPrice;
    this.priceSpinner = priceSpinner;
    this.searchLayout = searchLayout;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterClassifiedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterClassifiedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the CoordinatorLayout root itself, which bind
    // casts; attaching, if requested, happens afterwards.
    View root = inflater.inflate(R.layout.filter_classified_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterClassifiedDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so the break leaves it on the view that was not found.
      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // high_price and low_price are TextInputLayout wrappers, so callers reach the entered text
      // through their inner EditText, not through these fields directly.
      id = R.id.high_price;
      TextInputLayout highPrice = ViewBindings.findChildViewById(rootView, id);
      if (highPrice == null) {
        break missingId;
      }

      id = R.id.is_global;
      SwitchMaterial isGlobal = ViewBindings.findChildViewById(rootView, id);
      if (isGlobal == null) {
        break missingId;
      }

      id = R.id.low_price;
      TextInputLayout lowPrice = ViewBindings.findChildViewById(rootView, id);
      if (lowPrice == null) {
        break missingId;
      }

      id = R.id.priceSpinner;
      Spinner priceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (priceSpinner == null) {
        break missingId;
      }

      // Cast instead of lookup: the root is the view, so no id is checked and a
      // non-CoordinatorLayout root fails here with ClassCastException.
      CoordinatorLayout searchLayout = (CoordinatorLayout) rootView;

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and searchLayout hold the
      // same reference.
      return new FilterClassifiedDialogBinding((CoordinatorLayout) rootView, categorySpinner,
          confirmBtn, highPrice, isGlobal, lowPrice, priceSpinner, searchLayout, textView7);
    }
    // Reached only by a break; the message names the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
