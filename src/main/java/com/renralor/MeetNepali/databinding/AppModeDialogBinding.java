/*
 * Binds app_mode_dialog, a LinearLayout root with a RadioGroup, four RadioButtons and two Buttons,
 * each required and held as a public final field. The radio buttons are looked up from the root by
 * their own ids rather than through the group, and bind fails on the first of the seven views it
 * cannot find.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

/**
 * Binding for app_mode_dialog, written by hand in the generated form.
 */
public final class AppModeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found independently of the four RadioButton fields; nothing in this binding links the group to
   * them, so any grouping comes from the layout.
   */
  @NonNull
  public final RadioGroup appModeRadioGroup;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button changeAppMode;

  @NonNull
  public final RadioButton dev;

  @NonNull
  public final RadioButton lara7;

  @NonNull
  public final RadioButton prod;

  @NonNull
  public final RadioButton test;

  /**
   * Private; bind is the only caller and passes all seven views non-null.
   */
  private AppModeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup appModeRadioGroup, @NonNull Button cancel, @NonNull Button changeAppMode,
      @NonNull RadioButton dev, @NonNull RadioButton lara7, @NonNull RadioButton prod,
      @NonNull RadioButton test) {
    this.rootView = rootView;
    this.appModeRadioGroup = appModeRadioGroup;
    this.cancel = cancel;
    this.changeAppMode = changeAppMode;
    this.dev = dev;
    this.lara7 = lara7;
    this.prod = prod;
    this.test = test;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens below, so the returned
    // binding wraps the dialog root, not the parent.
    View root = inflater.inflate(R.layout.app_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppModeDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception after the block names whichever view was
    // missing first.
    int id;
    missingId: {
      id = R.id.appModeRadioGroup;
      RadioGroup appModeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (appModeRadioGroup == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.changeAppMode;
      Button changeAppMode = ViewBindings.findChildViewById(rootView, id);
      if (changeAppMode == null) {
        break missingId;
      }

      // The four radio buttons are checked in the order dev, lara7, prod, test, and the first
      // absent one is the one reported.
      id = R.id.dev;
      RadioButton dev = ViewBindings.findChildViewById(rootView, id);
      if (dev == null) {
        break missingId;
      }

      id = R.id.lara7;
      RadioButton lara7 = ViewBindings.findChildViewById(rootView, id);
      if (lara7 == null) {
        break missingId;
      }

      id = R.id.prod;
      RadioButton prod = ViewBindings.findChildViewById(rootView, id);
      if (prod == null) {
        break missingId;
      }

      id = R.id.test;
      RadioButton test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // All seven views exist at this point; casting the root to LinearLayout is the last step
      // that can fail.
      return new AppModeDialogBinding((LinearLayout) rootView, appModeRadioGroup, cancel,
          changeAppMode, dev, lara7, prod, test);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
