/*
 * Binds discussion_recycle, a LinearLayout root with nineteen required descendant views held as
 * public final fields: ten TextViews, four ImageViews, three LinearLayouts, one RelativeLayout and
 * one ImageButton. The three-argument inflate can take a parent so the root gets matching layout
 * params without being attached, and then hands the root to bind. bind checks every id in turn and
 * either returns the filled binding or throws a NullPointerException naming the first missing one.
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

/**
 * Binding for discussion_recycle, written by hand in the generated form.
 */
public final class DiscussionRecycleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so no other root type can be
   * bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView discussionImage;

  /**
   * An ImageView bound from id global; nothing in this class sets its image or visibility.
   */
  @NonNull
  public final ImageView global;

  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * likeCount and unlikeCount are separate TextViews with ids like_count and unlike_count, and
   * both must exist for bind to succeed.
   */
  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView location;

  /**
   * The only ImageButton in this binding; because it is typed as ImageButton, the view at
   * moreOption must be an ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton moreOption;

  @NonNull
  public final TextView name;

  /**
   * A TextView found under id no_image, which is a different id from the no_image_layout
   * LinearLayout that AddDiscussionBinding requires.
   */
  @NonNull
  public final TextView noImage;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView unlikeCount;

  /**
   * Takes the nineteen views in the same order bind passes them; bind is its only caller and calls
   * it only after every lookup has succeeded.
   */
  private DiscussionRecycleBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
      @NonNull LinearLayout commentLayout, @NonNull TextView commentCount,
      @NonNull TextView content, @NonNull TextView date, @NonNull ImageView discussionImage,
      @NonNull ImageView global, @NonNull RelativeLayout imageLayout, @NonNull TextView likeCount,
      @NonNull ImageView likeIcon, @NonNull LinearLayout likeLayout, @NonNull TextView likeText,
      @NonNull TextView location, @NonNull ImageButton moreOption, @NonNull TextView name,
      @NonNull TextView noImage, @NonNull ImageView profileImage, @NonNull LinearLayout shareLayout,
      @NonNull TextView unlikeCount) {
    this.rootView = rootView;
    this.category = category;
    this.commentLayout = commentLayout;
    this.commentCount = commentCount;
    this.content = content;
    this.date = date;
    this.discussionImage = discussionImage;
    this.global = global;
    this.imageLayout = imageLayout;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
    this.location = location;
    this.moreOption = moreOption;
    this.name = name;
    this.noImage = noImage;
    this.profileImage = profileImage;
    this.shareLayout = shareLayout;
    this.unlikeCount = unlikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container-derived layout params and is not
   * attached.
   */
  @NonNull
  public static DiscussionRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; the optional
    // addView below attaches it afterwards, and bind works on the same root either way.
    View root = inflater.inflate(R.layout.discussion_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a root already inflated from discussion_recycle and resolves each required view once, so
   * later access costs a field read rather than a view search.
   */
  @NonNull
  public static DiscussionRecycleBinding bind(@NonNull View rootView) {
    // Updated before each lookup; when a lookup returns null, the break leaves it holding the
    // failed id for the message.
    int id;
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase while the local and field names stay camelCase, so
      // comment_count is read into commentCount, and only the R.id constant has to match the
      // layout.
      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.discussion_image;
      ImageView discussionImage = ViewBindings.findChildViewById(rootView, id);
      if (discussionImage == null) {
        break missingId;
      }

      id = R.id.global;
      ImageView global = ViewBindings.findChildViewById(rootView, id);
      if (global == null) {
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

      id = R.id.unlike_count;
      TextView unlikeCount = ViewBindings.findChildViewById(rootView, id);
      if (unlikeCount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the root cast can still throw
      // ClassCastException.
      return new DiscussionRecycleBinding((LinearLayout) rootView, category, commentLayout,
          commentCount, content, date, discussionImage, global, imageLayout, likeCount, likeIcon,
          likeLayout, likeText, location, moreOption, name, noImage, profileImage, shareLayout,
          unlikeCount);
    }
    // Turns the failed int id into its resource name; if only unlike_count is missing, every
    // earlier lookup passes and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
