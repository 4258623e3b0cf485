/*
 * Binds the cardview_recommend layout, a LinearLayout root holding three parallel slots numbered 1
 * to 3, to typed fields. Each slot is made of a TextView, a LinearLayout and an ImageView. The
 * inflate overloads inflate the layout and pass it to bind, which looks up all nine ids in a fixed
 * order. An instance exists only when all nine were found, so callers can use each slot's fields
 * without null checks; otherwise bind throws and names the first absent id.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class CardviewRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fname1;

  @NonNull
  public final TextView fname2;

  @NonNull
  public final TextView fname3;

  @NonNull
  public final LinearLayout frequest1;

  @NonNull
  public final LinearLayout frequest2;

  @NonNull
  public final LinearLayout frequest3;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  /**
   * Private, so only bind creates instances, and only after all nine lookups succeed. Parameters
   * of the same type are matched only by position, so their order decides which slot lands in
   * which field.
   */
  private CardviewRecommendBinding(@NonNull LinearLayout rootView, @NonNull TextView fname1,
      @NonNull TextView fname2, @NonNull TextView fname3, @NonNull LinearLayout frequest1,
      @NonNull LinearLayout frequest2, @NonNull LinearLayout frequest3, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3) {
    this.rootView = rootView;
    this.fname1 = fname1;
    this.fname2 = fname2;
    this.fname3 = fname3;
    this.frequest1 = frequest1;
    this.frequest2 = frequest2;
    this.frequest3 = frequest3;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's own LinearLayout, which
    // bind casts; when attachToParent is set, attaching happens afterwards, and a null parent then
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cardview_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups are grouped by kind: all three fname ids, then the frequest ids, then the img ids.
      // A layout missing both fname_3 and img_1 therefore reports only fname_3, because the first
      // break ends the search.
      id = R.id.fname_1;
      TextView fname1 = ViewBindings.findChildViewById(rootView, id);
      if (fname1 == null) {
        break missingId;
      }

      id = R.id.fname_2;
      TextView fname2 = ViewBindings.findChildViewById(rootView, id);
      if (fname2 == null) {
        break missingId;
      }

      id = R.id.fname_3;
      TextView fname3 = ViewBindings.findChildViewById(rootView, id);
      if (fname3 == null) {
        break missingId;
      }

      id = R.id.frequest_1;
      LinearLayout frequest1 = ViewBindings.findChildViewById(rootView, id);
      if (frequest1 == null) {
        break missingId;
      }

      id = R.id.frequest_2;
      LinearLayout frequest2 = ViewBindings.findChildViewById(rootView, id);
      if (frequest2 == null) {
        break missingId;
      }

      id = R.id.frequest_3;
      LinearLayout frequest3 = ViewBindings.findChildViewById(rootView, id);
      if (frequest3 == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      // This is the last of the nine lookups; the constructor call below runs only when it
      // succeeds too.
      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // Within each kind, the arguments must stay in slot order 1, 2, 3. Swapping fname1 and
      // fname2 would still compile but would store slot 2's TextView in the slot 1 field. The cast
      // also requires a LinearLayout root.
      return new CardviewRecommendBinding((LinearLayout) rootView, fname1, fname2, fname3,
          frequest1, frequest2, frequest3, img1, img2, img3);
    }
    // id still holds the failing lookup's id here, and getResourceName turns it into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
