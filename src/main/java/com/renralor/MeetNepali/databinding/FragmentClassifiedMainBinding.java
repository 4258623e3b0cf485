/*
 * Binds the views of the fragment_classified_main layout to typed final fields, so callers read
 * them without repeated lookups. Callers either call inflate, which inflates the layout and passes
 * its root to bind, or call bind on a view that already holds this layout. bind looks up all
 * twelve required child ids in a fixed order. Once every id is found, it casts the root to
 * RelativeLayout and wraps the child with id included in a nested ClassifiedRecycleBinding. Every
 * field is final and is set once by the private constructor, and getRoot returns the same view
 * that bind received.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class FragmentClassifiedMainBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout because bind casts the layout root to that class; getRoot
   * exposes it with this narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addComment;

  @NonNull
  public final ImageButton addCommentButton;

  @NonNull
  public final ProgressBar addCommentProgressBar;

  @NonNull
  public final LinearLayout classifiedLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's own children are
   * reached through this object.
   */
  @NonNull
  public final ClassifiedRecycleBinding included;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final LinearLayout notFoundLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes in only views it has already found to
   * be non-null.
   */
  private FragmentClassifiedMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addComment, @NonNull ImageButton addCommentButton,
      @NonNull ProgressBar addCommentProgressBar, @NonNull LinearLayout classifiedLayout,
      @NonNull ImageButton closeButton, @NonNull EditText commentEditText,
      @NonNull RecyclerView commentRecyclerView, @NonNull ClassifiedRecycleBinding included,
      @NonNull LinearLayout nav, @NonNull LinearLayout notFoundLayout,
      @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.addCommentButton = addCommentButton;
    this.addCommentProgressBar = addCommentProgressBar;
    this.classifiedLayout = classifiedLayout;
    this.closeButton = closeButton;
    this.commentEditText = commentEditText;
    this.commentRecyclerView = commentRecyclerView;
    this.included = included;
    this.nav = nav;
    this.notFoundLayout = notFoundLayout;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifiedMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifiedMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. A given parent only supplies layout
    // params here, and attaching is done below with addView. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_classified_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws only after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentClassifiedMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addComment;
      LinearLayout addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.addCommentButton;
      ImageButton addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
        break missingId;
      }

      id = R.id.addCommentProgressBar;
      ProgressBar addCommentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (addCommentProgressBar == null) {
        break missingId;
      }

      id = R.id.classified_layout;
      LinearLayout classifiedLayout = ViewBindings.findChildViewById(rootView, id);
      if (classifiedLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      // Found as a plain View, then passed to ClassifiedRecycleBinding.bind, which builds the
      // typed nested binding stored in included.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ClassifiedRecycleBinding binding_included = ClassifiedRecycleBinding.bind(included);

      id = R.id.nav;
      LinearLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.notFoundLayout;
      LinearLayout notFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (notFoundLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast throws ClassCastException
      // if rootView is not a RelativeLayout, and that check happens only after all child lookups
      // have succeeded.
      return new FragmentClassifiedMainBinding((RelativeLayout) rootView, addComment,
          addCommentButton, addCommentProgressBar, classifiedLayout, closeButton, commentEditText,
          commentRecyclerView, binding_included, nav, notFoundLayout, scrollView, title);
    }
    // id still holds the value set just before the failed lookup, so this names only the first
    // missing view in lookup order. For example, if closeButton and title are both absent, the
    // message shows the full resource name of closeButton, in the form package:id/closeButton, and
    // title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
