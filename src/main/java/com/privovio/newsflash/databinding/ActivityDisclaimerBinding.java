/*
 * Binds two children of the activity_disclaimer layout, a ConstraintLayout and an ImageButton, to
 * final fields over a ConstraintLayout root. Callers inflate through inflate or pass an existing
 * tree to bind. bind checks both ids and builds the binding, or throws.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ActivityDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same class as the root field: the root is reached with getRoot, and this field is the view
   * that carries the constraintLayout id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imageButtonDisclaimerBack;

  /**
   * Private; only bind constructs an instance, always with both views non-null.
   */
  private ActivityDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton imageButtonDisclaimerBack) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageButtonDisclaimerBack = imageButtonDisclaimerBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns this root; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisclaimerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Order matters only for the error: if both views are missing, constraintLayout is the id
    // reported.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageButton_disclaimer_back;
      ImageButton imageButtonDisclaimerBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDisclaimerBack == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed, and it throws
      // ClassCastException for any other root class.
      return new ActivityDisclaimerBinding((ConstraintLayout) rootView, constraintLayout,
          imageButtonDisclaimerBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
