/*
 * Holds typed references to the views of the new_profile layout, whose root is a ScrollView, so
 * callers reach its text fields, spinners, image, card and buttons without doing their own
 * lookups. Either inflate overload builds the hierarchy and hands its root to bind, and bind can
 * also be called on a view inflated elsewhere. bind looks up each required child by ID in a fixed
 * order and builds the instance only once all of them are found. A view absent from the hierarchy
 * stops the lookups at that ID and raises a NullPointerException that names it, so no public field
 * is ever null.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class NewProfileBinding implements ViewBinding {
  /**
   * Root of the hierarchy, and the same object that bind was given, cast to ScrollView; every
   * other field is a descendant found under it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button changeLocation;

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

  @NonNull
  public final CardView upperCard;

  /**
   * Private, so instances come only from bind, after every reference has passed its null check.
   */
  private NewProfileBinding(@NonNull ScrollView rootView, @NonNull Button changeLocation,
      @NonNull EditText dob, @NonNull EditText email, @NonNull Spinner gender,
      @NonNull EditText intro, @NonNull TextView locationText, @NonNull EditText mobile,
      @NonNull EditText name, @NonNull Spinner profession, @NonNull ImageView profileImage,
      @NonNull Button update, @NonNull CardView upperCard) {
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
    this.upperCard = upperCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The return type is narrowed to ScrollView, so callers need no cast to use scroll-specific
    // methods on the root.
    return rootView;
  }

  @NonNull
  public static NewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without layout parameters from a container and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; the
    // false flag leaves attaching to the next step.
    View root = inflater.inflate(R.layout.new_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed; e.g.
    // if changeLocation is found but dob is absent, id equals R.id.dob and the ten later views are
    // never searched.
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

      id = R.id.upper_card;
      CardView upperCard = ViewBindings.findChildViewById(rootView, id);
      if (upperCard == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is called on a root that is not a ScrollView.
      return new NewProfileBinding((ScrollView) rootView, changeLocation, dob, email, gender,
          intro, locationText, mobile, name, profession, profileImage, update, upperCard);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
