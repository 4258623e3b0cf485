/*
 * Binds address_layout, whose LinearLayout root holds a list, a search EditText, a back button, a
 * progress bar and two text views, all six of them required. inflate feeds bind, and bind either
 * returns references to all six views or throws on the first missing id.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

/**
 * Binding for address_layout, written by hand in the generated form.
 */
public final class AddressLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, the type that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView addressListView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar loadingItem;

  @NonNull
  public final TextView prevData;

  @NonNull
  public final EditText searchBar;

  /**
   * Created only by bind, once each of the six views has been found.
   */
  private AddressLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView addressListView,
      @NonNull ImageButton backButton, @NonNull TextView errorMessage,
      @NonNull ProgressBar loadingItem, @NonNull TextView prevData, @NonNull EditText searchBar) {
    this.rootView = rootView;
    this.addressListView = addressListView;
    this.backButton = backButton;
    this.errorMessage = errorMessage;
    this.loadingItem = loadingItem;
    this.prevData = prevData;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always sees the layout's own root; when attachToParent is
    // true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLayoutBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up, so that when the block is left early the exception can
    // name that id.
    int id;
    missingId: {
      // Each lookup searches the views under rootView; a view whose type differs from its local
      // throws ClassCastException at the assignment, not at the null check.
      id = R.id.addressListView;
      ListView addressListView = ViewBindings.findChildViewById(rootView, id);
      if (addressListView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loadingItem;
      ProgressBar loadingItem = ViewBindings.findChildViewById(rootView, id);
      if (loadingItem == null) {
        break missingId;
      }

      id = R.id.prevData;
      TextView prevData = ViewBindings.findChildViewById(rootView, id);
      if (prevData == null) {
        break missingId;
      }

      id = R.id.searchBar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new AddressLayoutBinding((LinearLayout) rootView, addressListView, backButton,
          errorMessage, loadingItem, prevData, searchBar);
    }
    // Reports the first missing id by its resource name; later ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
