/*
 * Binds the filter_bottom_dialog layout: a Material RangeSlider, two buttons, a RadioGroup with
 * three RadioButtons, two TextViews, an inner LinearLayout, and an included sub-layout. inflate
 * builds the tree and calls bind. bind resolves each child by id in a fixed order. For the
 * included view it also calls LocationIncludeBinding.bind, so the nested layout is bound in the
 * same pass. The root must be a LinearLayout.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.renralor.MeetNepali.R;

public final class FilterBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSlider ageRange;

  @NonNull
  public final Button bottomSearch;

  @NonNull
  public final Button clearFilter;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RadioGroup gender;

  @NonNull
  public final RadioButton genderFemale;

  @NonNull
  public final RadioButton genderMale;

  @NonNull
  public final RadioButton genderOthers;

  /**
   * Not a view but a nested binding for the included sub-layout; callers reach its views through
   * this field.
   */
  @NonNull
  public final LocationIncludeBinding included;

  @NonNull
  public final TextView max;

  @NonNull
  public final TextView min;

  private FilterBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull RangeSlider ageRange,
      @NonNull Button bottomSearch, @NonNull Button clearFilter,
      @NonNull LinearLayout filterLayout, @NonNull RadioGroup gender,
      @NonNull RadioButton genderFemale, @NonNull RadioButton genderMale,
      @NonNull RadioButton genderOthers, @NonNull LocationIncludeBinding included,
      @NonNull TextView max, @NonNull TextView min) {
    this.rootView = rootView;
    this.ageRange = ageRange;
    this.bottomSearch = bottomSearch;
    this.clearFilter = clearFilter;
    this.filterLayout = filterLayout;
    this.gender = gender;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.genderOthers = genderOthers;
    this.included = included;
    this.max = max;
    this.min = min;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for use without a parent container; the root stays detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the dialog's own root, which bind needs;
    // attaching, if asked for, is done by the next step.
    View root = inflater.inflate(R.layout.filter_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBottomDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      id = R.id.ageRange;
      RangeSlider ageRange = ViewBindings.findChildViewById(rootView, id);
      if (ageRange == null) {
        break missingId;
      }

      id = R.id.bottom_search;
      Button bottomSearch = ViewBindings.findChildViewById(rootView, id);
      if (bottomSearch == null) {
        break missingId;
      }

      id = R.id.clear_filter;
      Button clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.gender;
      RadioGroup gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      // The three RadioButtons are looked up on their own as well as the RadioGroup, so each must
      // be present under its own id; if one is missing, bind fails even when the group exists.
      id = R.id.gender_female;
      RadioButton genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.gender_male;
      RadioButton genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.gender_others;
      RadioButton genderOthers = ViewBindings.findChildViewById(rootView, id);
      if (genderOthers == null) {
        break missingId;
      }

      id = R.id.included;
      // The included root is fetched as a plain View because it is not kept directly; only the
      // binding made from it is stored.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before max and min are searched for.
      LocationIncludeBinding includedBinding = LocationIncludeBinding.bind(included);

      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      // Stores includedBinding rather than the raw included view, which is why the field type is
      // LocationIncludeBinding.
      return new FilterBottomDialogBinding((LinearLayout) rootView, ageRange, bottomSearch,
          clearFilter, filterLayout, gender, genderFemale, genderMale, genderOthers, includedBinding,
          max, min);
    }
    // Reached only by a break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
