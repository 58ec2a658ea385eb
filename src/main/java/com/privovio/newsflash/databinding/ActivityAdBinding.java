/*
 * Gives typed access to the activity_ad layout's root and its three required children. inflate
 * builds the tree and hands its root to bind. bind finds the image filter view, the text view and
 * the Material button by id, and only when all three exist does it call the private constructor;
 * otherwise it throws, naming the absent id.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final MaterialButton positiveMaterialBtn;

  private ActivityAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView imageView,
      @NonNull TextView negativeTextView, @NonNull MaterialButton positiveMaterialBtn) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.negativeTextView = negativeTextView;
    this.positiveMaterialBtn = positiveMaterialBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which
    // bind's cast needs; a given parent still supplies layout params. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failing one can be reported.
    int id;
    // Any break leaves this block and skips the return, landing on the throw with id naming the
    // first absent view; the lookups after it are never made.
    missingId: {
      id = R.id.imageView;
      ImageFilterView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.negativeTextView;
      TextView negativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (negativeTextView == null) {
        break missingId;
      }

      id = R.id.positive_materialBtn;
      MaterialButton positiveMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveMaterialBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and it runs only after all
      // three lookups succeed.
      return new ActivityAdBinding((ConstraintLayout) rootView, imageView, negativeTextView,
          positiveMaterialBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
