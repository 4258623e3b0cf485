/*
 * Binds the add_classified layout. It inflates the layout or takes a root that is already
 * inflated, finds sixteen required descendant views by resource id, and keeps them as public final
 * fields beside a private ScrollView root. Control runs from inflate to bind to the private
 * constructor, so every instance holds non-null references to all sixteen views. If any lookup
 * fails, bind throws instead of returning a partial binding, and the message names the first
 * missing id. The binding only holds references; it sets no listeners or content on the views.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.renralor.MeetNepali.R;

/**
 * Binding for add_classified, written by hand in the generated form.
 */
public final class AddClassifiedBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts its argument to ScrollView,
   * so binding a root of any other type throws ClassCastException there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addClassified;

  @NonNull
  public final Spinner categorySpinner;

  /**
   * Declared as a TextView although its resource id is city_spinner; the generic lookup result is
   * cast when bind assigns it, so the view with that id must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView citySpinner;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView countrySpinner;

  @NonNull
  public final TextInputLayout currency;

  @NonNull
  public final TextInputLayout description;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final SwitchMaterial isGlobal;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextInputLayout price;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView regionSpinner;

  @NonNull
  public final TextInputLayout tags;

  @NonNull
  public final TextInputLayout title;

  /**
   * Private so that instances come only from bind, which calls it after all sixteen lookups have
   * succeeded; the parameter order must match the order in which bind passes its locals.
   */
  private AddClassifiedBinding(@NonNull ScrollView rootView, @NonNull Button addClassified,
      @NonNull Spinner categorySpinner, @NonNull TextView citySpinner,
      @NonNull ImageButton closeButton, @NonNull TextView countrySpinner,
      @NonNull TextInputLayout currency, @NonNull TextInputLayout description,
      @NonNull TextView headerTitle, @NonNull RecyclerView imageRecyclerView,
      @NonNull SwitchMaterial isGlobal, @NonNull TextView name, @NonNull TextInputLayout price,
      @NonNull ImageView profileImage, @NonNull TextView regionSpinner,
      @NonNull TextInputLayout tags, @NonNull TextInputLayout title) {
    this.rootView = rootView;
    this.addClassified = addClassified;
    this.categorySpinner = categorySpinner;
    this.citySpinner = citySpinner;
    this.closeButton = closeButton;
    this.countrySpinner = countrySpinner;
    this.currency = currency;
    this.description = description;
    this.headerTitle = headerTitle;
    this.imageRecyclerView = imageRecyclerView;
    this.isGlobal = isGlobal;
    this.name = name;
    this.price = price;
    this.profileImage = profileImage;
    this.regionSpinner = regionSpinner;
    this.tags = tags;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AddClassifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddClassifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit the parent's type
    // without attaching; attaching is done separately below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.add_classified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a view already inflated from add_classified, checking the ids in the
   * order listed and stopping at the first one that is missing.
   */
  @NonNull
  public static AddClassifiedBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still holds the id that was not
    // found, which the message below reports.
    int id;
    // Every break leaves this labelled block and skips the return, so control reaches the throw
    // only after a failed lookup.
    missingId: {
      id = R.id.addClassified;
      Button addClassified = ViewBindings.findChildViewById(rootView, id);
      if (addClassified == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.city_spinner;
      TextView citySpinner = ViewBindings.findChildViewById(rootView, id);
      if (citySpinner == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.country_spinner;
      TextView countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.currency;
      TextInputLayout currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.is_global;
      SwitchMaterial isGlobal = ViewBindings.findChildViewById(rootView, id);
      if (isGlobal == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextInputLayout price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.region_spinner;
      TextView regionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (regionSpinner == null) {
        break missingId;
      }

      id = R.id.tags;
      TextInputLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast of rootView is the only check
      // on the root's type.
      return new AddClassifiedBinding((ScrollView) rootView, addClassified, categorySpinner,
          citySpinner, closeButton, countrySpinner, currency, description, headerTitle,
          imageRecyclerView, isGlobal, name, price, profileImage, regionSpinner, tags, title);
    }
    // getResourceName gives the full resource name of the missing id, for example ending in title
    // if only the last lookup failed, so the exception points at the layout entry rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
