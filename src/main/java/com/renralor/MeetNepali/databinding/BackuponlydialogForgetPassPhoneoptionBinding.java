/*
 * Binds the backuponlydialog_forget_pass_phoneoption layout to typed fields for its six child
 * views and its RelativeLayout root. Callers either use one of the two inflate methods, which both
 * end in bind, or pass a view that is already inflated straight to bind. bind looks up every
 * required id in a fixed order and builds an instance only when all of them are found. The public
 * fields are therefore non-null for the life of the object; if any id is absent, bind throws and
 * names the first one missing.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.renralor.MeetNepali.R;

public final class BackuponlydialogForgetPassPhoneoptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnPhn;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final RippleView loginBtn;

  @NonNull
  public final RelativeLayout rel4;

  @NonNull
  public final TextView tvTitle;

  private BackuponlydialogForgetPassPhoneoptionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEmail, @NonNull Button btnPhn, @NonNull EditText etEmail,
      @NonNull RippleView loginBtn, @NonNull RelativeLayout rel4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnPhn = btnPhn;
    this.etEmail = etEmail;
    this.loginBtn = loginBtn;
    this.rel4 = rel4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackuponlydialogForgetPassPhoneoptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* parameters on the root element are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackuponlydialogForgetPassPhoneoptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be resolved; attachToRoot is
    // always false, so the returned view is the inflated layout itself and not the parent.
    // Attaching happens separately below, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.backuponlydialog_forget_pass_phoneoption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackuponlydialogForgetPassPhoneoptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the id that failed. If
      // btn_email is found but btn_phn is not, the exception names btn_phn and the later ids are
      // never searched.
      id = R.id.btn_email;
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_phn;
      Button btnPhn = ViewBindings.findChildViewById(rootView, id);
      if (btnPhn == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      RippleView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.rel4;
      RelativeLayout rel4 = ViewBindings.findChildViewById(rootView, id);
      if (rel4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; passing any other view
      // type to bind throws ClassCastException here.
      return new BackuponlydialogForgetPassPhoneoptionBinding((RelativeLayout) rootView, btnEmail,
          btnPhn, etEmail, loginBtn, rel4, tvTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry, so the
    // message shows the view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
