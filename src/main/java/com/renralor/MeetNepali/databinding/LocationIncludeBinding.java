/*
 * Wraps the location_include layout: a LinearLayout holding country, region and city sections,
 * each with a LinearLayout container and a TextView, plus a curentAddress TextView. It is bound on
 * its own through inflate or bind, or from inside LocationDialogBinding.bind, which passes the
 * view found under the ID included. bind checks all seven children in a fixed order and throws a
 * NullPointerException naming the first missing one.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class LocationIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cityLayout;

  @NonNull
  public final TextView citySpinner;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countrySpinner;

  @NonNull
  public final TextView curentAddress;

  @NonNull
  public final LinearLayout regionLayout;

  @NonNull
  public final TextView regionSpinner;

  /**
   * Only bind calls this constructor, passing seven views it has already checked for null.
   */
  private LocationIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cityLayout, @NonNull TextView citySpinner,
      @NonNull LinearLayout countryLayout, @NonNull TextView countrySpinner,
      @NonNull TextView curentAddress, @NonNull LinearLayout regionLayout,
      @NonNull TextView regionSpinner) {
    this.rootView = rootView;
    this.cityLayout = cityLayout;
    this.citySpinner = citySpinner;
    this.countryLayout = countryLayout;
    this.countrySpinner = countrySpinner;
    this.curentAddress = curentAddress;
    this.regionLayout = regionLayout;
    this.regionSpinner = regionSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, whatever parent is passed, so the returned
    // root is this layout's LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.location_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationIncludeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cityLayout, city_spinner, countryLayout, country_spinner,
    // curentAddress, regionLayout, region_spinner. For example, if both country_spinner and
    // region_spinner are absent, the break at country_spinner leaves id at that ID, and
    // region_spinner is never searched.
    missingId: {
      id = R.id.cityLayout;
      LinearLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.city_spinner;
      TextView citySpinner = ViewBindings.findChildViewById(rootView, id);
      if (citySpinner == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_spinner;
      TextView countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.curentAddress;
      TextView curentAddress = ViewBindings.findChildViewById(rootView, id);
      if (curentAddress == null) {
        break missingId;
      }

      id = R.id.regionLayout;
      LinearLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = R.id.region_spinner;
      TextView regionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (regionSpinner == null) {
        break missingId;
      }

      // When called from LocationDialogBinding, rootView is the view with ID included, so that
      // view must be a LinearLayout or this cast throws.
      return new LocationIncludeBinding((LinearLayout) rootView, cityLayout, citySpinner,
          countryLayout, countrySpinner, curentAddress, regionLayout, regionSpinner);
    }
    // The resource name is looked up only after the break, so a successful bind never reads it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
