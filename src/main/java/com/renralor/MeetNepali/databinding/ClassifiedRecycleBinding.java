/*
 * Gives typed access to the views of the classified_recycle layout, a LinearLayout whose children
 * include poster details, an image slider with an index label, like, comment and share areas, and
 * a more-options button. inflate builds the hierarchy and passes its root to bind. bind resolves
 * each required child by id and only then calls the private constructor, so a returned instance
 * has no null fields. If a child is missing, bind throws with the resource name of the first id it
 * could not find. Apart from these final references the class holds no state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class ClassifiedRecycleBinding implements ViewBinding {
  /**
   * The root given to bind, narrowed by a cast there; bind throws ClassCastException if it is not
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView global;

  @NonNull
  public final TextView imageIndex;

  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * A RecyclerView nested inside this layout; the typed lookup requires the view with this id to
   * be a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView imageSliderRecyclerView;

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
  public final TextView location;

  /**
   * Declared as ImageButton, so the view with id moreOption must be an ImageButton or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton moreOption;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noImage;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unlikeCount;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Typed only as View, so its lookup can fail only when the id is absent, never because of its
   * class.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to build an instance; it stores the root and the 25 children
   * exactly as bind passes them.
   */
  private ClassifiedRecycleBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
      @NonNull TextView commentCount, @NonNull LinearLayout commentLayout,
      @NonNull RelativeLayout countLayout, @NonNull TextView date, @NonNull ImageView global,
      @NonNull TextView imageIndex, @NonNull RelativeLayout imageLayout,
      @NonNull RecyclerView imageSliderRecyclerView, @NonNull TextView likeCount,
      @NonNull LinearLayout likeCountLayout, @NonNull ImageView likeIcon,
      @NonNull LinearLayout likeLayout, @NonNull TextView likeText, @NonNull TextView location,
      @NonNull ImageButton moreOption, @NonNull TextView name, @NonNull TextView noImage,
      @NonNull TextView price, @NonNull ImageView profileImage, @NonNull LinearLayout shareLayout,
      @NonNull TextView title, @NonNull TextView unlikeCount, @NonNull LinearLayout userLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.category = category;
    this.commentCount = commentCount;
    this.commentLayout = commentLayout;
    this.countLayout = countLayout;
    this.date = date;
    this.global = global;
    this.imageIndex = imageIndex;
    this.imageLayout = imageLayout;
    this.imageSliderRecyclerView = imageSliderRecyclerView;
    this.likeCount = likeCount;
    this.likeCountLayout = likeCountLayout;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
    this.location = location;
    this.moreOption = moreOption;
    this.name = name;
    this.noImage = noImage;
    this.price = price;
    this.profileImage = profileImage;
    this.shareLayout = shareLayout;
    this.title = title;
    this.unlikeCount = unlikeCount;
    this.userLayout = userLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout at the top of the layout, the object a caller attaches to a container or
    // returns as a list row.
    return rootView;
  }

  @NonNull
  public static ClassifiedRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout size attributes; the three-argument form
    // keeps them when a parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifiedRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams for the root. Attaching is
    // left to the next step, because inflate with true would return the parent instead of the
    // inflated root.
    View root = inflater.inflate(R.layout.classified_recycle, parent, false);
    // Manual attach keeps root pointing at the inflated row. With true and a null parent, addView
    // is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout whose descendants include every id looked up below,
   * each with a compatible view class. Returns a complete binding or throws.
   */
  @NonNull
  public static ClassifiedRecycleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before searching, so after a break id names the child that was not
    // found. The search order decides which id is reported when several are missing; the first
    // missing one in this order wins.
    missingId: {
      id = R.id.category;
      // The result is cast to the variable's type; a view found under this id but of another class
      // throws ClassCastException here instead of the missing-view exception.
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

      id = R.id.global;
      ImageView global = ViewBindings.findChildViewById(rootView, id);
      if (global == null) {
        break missingId;
      }

      id = R.id.image_index;
      TextView imageIndex = ViewBindings.findChildViewById(rootView, id);
      if (imageIndex == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_slider_recycler_view;
      RecyclerView imageSliderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderRecyclerView == null) {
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

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.moreOption;
      ImageButton moreOption = ViewBindings.findChildViewById(rootView, id);
      if (moreOption == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_image;
      TextView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlike_count;
      TextView unlikeCount = ViewBindings.findChildViewById(rootView, id);
      if (unlikeCount == null) {
        break missingId;
      }

      id = R.id.userLayout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The argument order must match the
      // constructor's, since many arguments share the TextView or LinearLayout type and a swap
      // would compile silently.
      return new ClassifiedRecycleBinding((LinearLayout) rootView, category, commentCount,
          commentLayout, countLayout, date, global, imageIndex, imageLayout, imageSliderRecyclerView,
          likeCount, likeCountLayout, likeIcon, likeLayout, likeText, location, moreOption, name,
          noImage, price, profileImage, shareLayout, title, unlikeCount, userLayout, view);
    }
    // Only a break leads here. getResourceName converts the id to its package:id/entry name, so a
    // missing price view gives a message ending in :id/price.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of inflate or bind to the caller without a declared throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
