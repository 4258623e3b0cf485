/*
 * Binds the captcha_layout layout, whose LinearLayout root holds a RadioGroup, a Button, a
 * ProgressBar and an ImageView, to typed fields. inflate inflates the layout and delegates to
 * bind, and bind looks up the four ids in order. It returns an instance only when all four exist;
 * otherwise it throws with the resource name of the first id it could not find.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class CaptchaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup answerRadioGroup;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView questionImage;

  private CaptchaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup answerRadioGroup, @NonNull Button confirmButton,
      @NonNull ProgressBar progressBar, @NonNull ImageView questionImage) {
    this.rootView = rootView;
    this.answerRadioGroup = answerRadioGroup;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.questionImage = questionImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptchaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the inflated LinearLayout and not the parent.
    // Attaching is a separate addView call, which throws NullPointerException when attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.captcha_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup. If answerRadioGroup is found but confirmButton is not, id
      // still holds R.id.confirmButton at the break, so the message names it and progressBar and
      // questionImage are never searched.
      id = R.id.answerRadioGroup;
      RadioGroup answerRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (answerRadioGroup == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionImage;
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root passed to
      // bind throws ClassCastException here.
      return new CaptchaLayoutBinding((LinearLayout) rootView, answerRadioGroup, confirmButton,
          progressBar, questionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
