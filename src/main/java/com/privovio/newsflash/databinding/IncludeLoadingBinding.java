/*
 * Binds the include_loading layout, whose ConstraintLayout root holds a text view and a progress
 * bar. Either inflate overload inflates the layout and passes the root to bind. bind casts the
 * root, then finds the text view and the progress bar by ID in that order. The first one missing
 * causes a NullPointerException naming its ID, and otherwise all three references go to the
 * private constructor.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class IncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loadingConstraintLayout;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final ProgressBar progressBar;

  private IncludeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingConstraintLayout, @NonNull TextView loadingTextView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingConstraintLayout = loadingConstraintLayout;
    this.loadingTextView = loadingTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the returned view is the layout root. The parent is
    // used only for layout params unless attachToParent requests an explicit addView.
    View root = inflater.inflate(R.layout.include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as loadingConstraintLayout with no lookup, so a non-ConstraintLayout
      // root throws ClassCastException before any ID is checked.
      ConstraintLayout loadingConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.loading_textView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      // Reached only if the text view was found. If both views are missing, only loading_textView
      // appears in the error.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new IncludeLoadingBinding((ConstraintLayout) rootView, loadingConstraintLayout,
          loadingTextView, progressBar);
    }
    // id still holds the ID of the lookup that failed, because each lookup sets it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
