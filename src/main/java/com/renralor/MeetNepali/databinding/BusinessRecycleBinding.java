/*
 * Binds the business_recycle layout to typed fields for 26 child views under a RelativeLayout
 * root: 13 TextViews, 6 LinearLayouts, 3 ImageViews, 2 RelativeLayouts, one ImageButton and one
 * plain View. The inflate overloads inflate the layout and hand it to bind, and bind can also be
 * called directly on a view that is already inflated. bind resolves the ids one after another in a
 * fixed order and reaches the constructor only after the last one is found. Anyone holding an
 * instance can therefore use every field without a null check; otherwise bind throws with the name
 * of the first id it could not find.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class BusinessRecycleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout businessContentLayout;

  @NonNull
  public final ImageView businessImage;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final RelativeLayout countLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView email;

  @NonNull
  public final RelativeLayout emailPhoneLayout;

  @NonNull
  public final ImageView global;

  @NonNull
  public final LinearLayout likeCommentLayout;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageButton moreOption;

  @NonNull
  public final TextView noImage;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView unlikeCount;

  @NonNull
  public final TextView url;

  /**
   * Declared as a plain View, so the lookup for R.id.view accepts any widget type that carries
   * that id, and the field offers no widget-specific methods.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind once all 26 lookups have succeeded. The 27
   * parameters are matched by position alone, not by name.
   */
  private BusinessRecycleBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout businessContentLayout, @NonNull ImageView businessImage,
      @NonNull TextView businessName, @NonNull TextView category, @NonNull TextView commentCount,
      @NonNull LinearLayout commentLayout, @NonNull RelativeLayout countLayout,
      @NonNull TextView date, @NonNull TextView description, @NonNull TextView email,
      @NonNull RelativeLayout emailPhoneLayout, @NonNull ImageView global,
      @NonNull LinearLayout likeCommentLayout, @NonNull TextView likeCount,
      @NonNull LinearLayout likeCountLayout, @NonNull ImageView likeIcon,
      @NonNull LinearLayout likeLayout, @NonNull TextView likeText,
      @NonNull ImageButton moreOption, @NonNull TextView noImage, @NonNull TextView phone,
      @NonNull LinearLayout shareLayout, @NonNull TextView unlikeCount, @NonNull TextView url,
      @NonNull View view) {
    this.rootView = rootView;
    this.address = address;
    this.businessContentLayout = businessContentLayout;
    this.businessImage = businessImage;
    this.businessName = businessName;
    this.category = category;
    this.commentCount = commentCount;
    this.commentLayout = commentLayout;
    this.countLayout = countLayout;
    this.date = date;
    this.description = description;
    this.email = email;
    this.emailPhoneLayout = emailPhoneLayout;
    this.global = global;
    this.likeCommentLayout = likeCommentLayout;
    this.likeCount = likeCount;
    this.likeCountLayout = likeCountLayout;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
    this.moreOption = moreOption;
    this.noImage = noImage;
    this.phone = phone;
    this.shareLayout = shareLayout;
    this.unlikeCount = unlikeCount;
    this.url = url;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* parameters are not resolved against a container and
    // nothing is attached. The three-argument overload is the one that accepts a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the row itself, which bind
    // needs as its root; when attaching is asked for, it is done separately with addView. A true
    // flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.business_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRecycleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, and id is set before each one so the first null leaves
      // it holding the id that failed. If address and businessContentLayout resolve but
      // business_image does not, the error names business_image and the remaining 23 ids are never
      // searched.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.businessContentLayout;
      LinearLayout businessContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessContentLayout == null) {
        break missingId;
      }

      // The layout id here is business_image while the field is businessImage, and several other
      // ids use underscores where the fields use camelCase. When renaming either one, search by
      // the R.id constant rather than by the field name.
      id = R.id.business_image;
      ImageView businessImage = ViewBindings.findChildViewById(rootView, id);
      if (businessImage == null) {
        break missingId;
      }

      id = R.id.businessName;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.countLayout;
      RelativeLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_phone_layout;
      RelativeLayout emailPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailPhoneLayout == null) {
        break missingId;
      }

      id = R.id.global;
      ImageView global = ViewBindings.findChildViewById(rootView, id);
      if (global == null) {
        break missingId;
      }

      id = R.id.like_comment_layout;
      LinearLayout likeCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentLayout == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeCountLayout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.moreOption;
      ImageButton moreOption = ViewBindings.findChildViewById(rootView, id);
      if (moreOption == null) {
        break missingId;
      }

      id = R.id.no_image;
      TextView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.unlike_count;
      TextView unlikeCount = ViewBindings.findChildViewById(rootView, id);
      if (unlikeCount == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // This is the last required lookup; the constructor below is reached only once it succeeds.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Many arguments share a type (13 TextViews, 6 LinearLayouts, 3 ImageViews), so swapped
      // arguments would still compile and would quietly bind the wrong widget to a field; the
      // order must match the constructor's parameters exactly. The cast also requires the root to
      // be a RelativeLayout.
      return new BusinessRecycleBinding((RelativeLayout) rootView, address, businessContentLayout,
          businessImage, businessName, category, commentCount, commentLayout, countLayout, date,
          description, email, emailPhoneLayout, global, likeCommentLayout, likeCount,
          likeCountLayout, likeIcon, likeLayout, likeText, moreOption, noImage, phone, shareLayout,
          unlikeCount, url, view);
    }
    // getResourceName converts the int id into its full name of the form package:type/entry, so
    // the message is readable instead of a bare number. It throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
