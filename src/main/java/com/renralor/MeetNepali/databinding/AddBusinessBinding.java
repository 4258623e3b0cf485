/*
 * Gives the add_business form typed access to its twenty views and its ScrollView root. inflate
 * builds the layout without attaching, optionally adds it to the parent and passes it to bind.
 * bind resolves the ids one after another and returns the binding only when every one exists;
 * otherwise it throws with the resource name of the first missing id.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.renralor.MeetNepali.R;

/**
 * Binding for add_business, written by hand in the generated form.
 */
public final class AddBusinessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ScrollView, so the layout's root must be
   * one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addBusiness;

  /**
   * TextInputLayout wraps its input, so typed text is reached through getEditText rather than from
   * this field directly; the same holds for businessName, description, email, phone and url.
   */
  @NonNull
  public final TextInputLayout address;

  @NonNull
  public final TextInputLayout businessName;

  @NonNull
  public final ImageView businessImage;

  @NonNull
  public final Spinner categorySpinner;

  /**
   * Declared as a TextView, so only TextView behaviour is available here despite the name;
   * countrySpinner and regionSpinner are the same, while categorySpinner is a real Spinner.
   */
  @NonNull
  public final TextView citySpinner;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView countrySpinner;

  @NonNull
  public final ImageButton deleteImage;

  @NonNull
  public final TextInputLayout description;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final SwitchMaterial isGlobal;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout noImageLayout;

  @NonNull
  public final TextInputLayout phone;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView regionSpinner;

  @NonNull
  public final TextInputLayout url;

  /**
   * Private, so instances come only from bind, which passes views that were all found.
   */
  private AddBusinessBinding(@NonNull ScrollView rootView, @NonNull Button addBusiness,
      @NonNull TextInputLayout address, @NonNull TextInputLayout businessName,
      @NonNull ImageView businessImage, @NonNull Spinner categorySpinner,
      @NonNull TextView citySpinner, @NonNull ImageButton closeButton,
      @NonNull TextView countrySpinner, @NonNull ImageButton deleteImage,
      @NonNull TextInputLayout description, @NonNull TextInputLayout email,
      @NonNull TextView headerTitle, @NonNull RelativeLayout imageLayout,
      @NonNull SwitchMaterial isGlobal, @NonNull TextView name, @NonNull LinearLayout noImageLayout,
      @NonNull TextInputLayout phone, @NonNull ImageView profileImage,
      @NonNull TextView regionSpinner, @NonNull TextInputLayout url) {
    this.rootView = rootView;
    this.addBusiness = addBusiness;
    this.address = address;
    this.businessName = businessName;
    this.businessImage = businessImage;
    this.categorySpinner = categorySpinner;
    this.citySpinner = citySpinner;
    this.closeButton = closeButton;
    this.countrySpinner = countrySpinner;
    this.deleteImage = deleteImage;
    this.description = description;
    this.email = email;
    this.headerTitle = headerTitle;
    this.imageLayout = imageLayout;
    this.isGlobal = isGlobal;
    this.name = name;
    this.noImageLayout = noImageLayout;
    this.phone = phone;
    this.profileImage = profileImage;
    this.regionSpinner = regionSpinner;
    this.url = url;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by inflate, because an attaching inflate returns
    // the parent while bind needs the layout's own root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.add_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBusinessBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labelled block with id left holding the id that failed,
    // in the order below.
    missingId: {
      id = R.id.addBusiness;
      Button addBusiness = ViewBindings.findChildViewById(rootView, id);
      if (addBusiness == null) {
        break missingId;
      }

      id = R.id.address;
      TextInputLayout address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.businessName;
      TextInputLayout businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      // Ids in snake_case map to camelCase fields: business_image to businessImage, city_spinner
      // to citySpinner, is_global to isGlobal, and so on.
      id = R.id.business_image;
      ImageView businessImage = ViewBindings.findChildViewById(rootView, id);
      if (businessImage == null) {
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

      id = R.id.deleteImage;
      ImageButton deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // A SwitchMaterial, so its on or off state is read through isChecked.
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

      id = R.id.no_image_layout;
      LinearLayout noImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (noImageLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // profile_image is looked up as a separate view from business_image, and both are required.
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

      id = R.id.url;
      TextInputLayout url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views, so every argument passed here is
      // non-null.
      return new AddBusinessBinding((ScrollView) rootView, addBusiness, address, businessName,
          businessImage, categorySpinner, citySpinner, closeButton, countrySpinner, deleteImage,
          description, email, headerTitle, imageLayout, isGlobal, name, noImageLayout, phone,
          profileImage, regionSpinner, url);
    }
    // Example: if the layout lacks deleteImage, the lookups stop there and the message ends in
    // id/deleteImage; later ids such as description are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
