/*
 * Wraps activity_update_profile: eleven form views and the FrameLayout root, found by bind and
 * held as final fields. inflate produces the view tree and delegates to bind. bind builds the
 * binding only if every id resolves, and otherwise throws with the first id that is missing.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

/**
 * Binding for activity_update_profile, written by hand in the generated form.
 */
public final class ActivityUpdateProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button changeLocation;

  /**
   * The profile fields mix input types: dob, email, intro, mobile and name are EditTexts, gender
   * and profession are Spinners, and locationText is a plain TextView.
   */
  @NonNull
  public final EditText dob;

  @NonNull
  public final EditText email;

  @NonNull
  public final Spinner gender;

  @NonNull
  public final EditText intro;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final Spinner profession;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Button update;

  /**
   * Private, so instances come only from bind, which supplies views that have all been checked for
   * null.
   */
  private ActivityUpdateProfileBinding(@NonNull FrameLayout rootView,
      @NonNull Button changeLocation, @NonNull EditText dob, @NonNull EditText email,
      @NonNull Spinner gender, @NonNull EditText intro, @NonNull TextView locationText,
      @NonNull EditText mobile, @NonNull EditText name, @NonNull Spinner profession,
      @NonNull ImageView profileImage, @NonNull Button update) {
    this.rootView = rootView;
    this.changeLocation = changeLocation;
    this.dob = dob;
    this.email = email;
    this.gender = gender;
    this.intro = intro;
    this.locationText = locationText;
    this.mobile = mobile;
    this.name = name;
    this.profession = profession;
    this.profileImage = profileImage;
    this.update = update;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the inflated layout, and adding it afterwards gives the
    // same attachment while bind still sees the layout root. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; the first id not found ends the block, and id keeps that value
    // for the message below.
    missingId: {
      id = R.id.changeLocation;
      Button changeLocation = ViewBindings.findChildViewById(rootView, id);
      if (changeLocation == null) {
        break missingId;
      }

      id = R.id.dob;
      EditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.gender;
      Spinner gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.intro;
      EditText intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profession;
      Spinner profession = ViewBindings.findChildViewById(rootView, id);
      if (profession == null) {
        break missingId;
      }

      // Field profileImage comes from the snake_case id profile_image.
      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout.
      return new ActivityUpdateProfileBinding((FrameLayout) rootView, changeLocation, dob, email,
          gender, intro, locationText, mobile, name, profession, profileImage, update);
    }
    // For example, a layout without the update button gives a message ending in id/update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
