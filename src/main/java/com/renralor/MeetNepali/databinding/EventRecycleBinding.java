/*
 * Holds typed references to the fourteen child views of the event_recycle layout: text fields for
 * content and counts, icons, an image, and the layouts that group them. inflate creates the tree
 * from R.layout.event_recycle and hands its root to bind. bind searches for the children one at a
 * time in a fixed order and stops at the first one that is absent, reporting its id in a
 * NullPointerException. A binding is built only when all fourteen are present, so every public
 * field is non-null once the object exists.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class EventRecycleBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; the fourteen child fields are all descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout countLayout;

  @NonNull
  public final ImageView discussionImage;

  @NonNull
  public final RelativeLayout imageLayout;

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
  public final TextView noImage;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView unlikeCount;

  private EventRecycleBinding(@NonNull LinearLayout rootView, @NonNull TextView commentCount,
      @NonNull LinearLayout commentLayout, @NonNull TextView content,
      @NonNull RelativeLayout countLayout, @NonNull ImageView discussionImage,
      @NonNull RelativeLayout imageLayout, @NonNull TextView likeCount,
      @NonNull LinearLayout likeCountLayout, @NonNull ImageView likeIcon,
      @NonNull LinearLayout likeLayout, @NonNull TextView likeText, @NonNull TextView noImage,
      @NonNull LinearLayout shareLayout, @NonNull TextView unlikeCount) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentLayout = commentLayout;
    this.content = content;
    this.countLayout = countLayout;
    this.discussionImage = discussionImage;
    this.imageLayout = imageLayout;
    this.likeCount = likeCount;
    this.likeCountLayout = likeCountLayout;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
    this.noImage = noImage;
    this.shareLayout = shareLayout;
    this.unlikeCount = unlikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root inflates without a parent's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // while still returning the item root itself; the attach step is done separately below.
    View root = inflater.inflate(R.layout.event_recycle, parent, false);
    // If attachToParent is true, the root joins the parent before bind runs; binding does not
    // depend on whether it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRecycleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // id is updated before every lookup; the value it holds at a break is what the error message
      // reports.
      id = R.id.comment_count;
      // findChildViewById searches the descendants of rootView, so these views may sit at any
      // depth under the root, not only as direct children.
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.countLayout;
      RelativeLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      // A missing view stops the search at once; if discussion_image is absent, none of the nine
      // lookups after it run.
      id = R.id.discussion_image;
      ImageView discussionImage = ViewBindings.findChildViewById(rootView, id);
      if (discussionImage == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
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

      // no_image is still required even though its name suggests it is only shown sometimes;
      // without it in the layout, bind throws here.
      id = R.id.no_image;
      TextView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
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

      // Every field receives a view that passed its null check; the root is cast to LinearLayout,
      // which throws ClassCastException if the layout's root is a different type.
      return new EventRecycleBinding((LinearLayout) rootView, commentCount, commentLayout, content,
          countLayout, discussionImage, imageLayout, likeCount, likeCountLayout, likeIcon,
          likeLayout, likeText, noImage, shareLayout, unlikeCount);
    }
    // Only reached after a break, so id always holds one of the fourteen ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
