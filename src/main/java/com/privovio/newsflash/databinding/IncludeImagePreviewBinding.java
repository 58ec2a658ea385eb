/*
 * Binds the include_image_preview layout, whose ConstraintLayout root holds three image views.
 * Either inflate overload inflates the layout and passes the root to bind. bind finds the three
 * image views by ID in numeric order and stops at the first one that is absent, throwing a
 * NullPointerException named after that ID. Otherwise it passes all three to the private
 * constructor, which only stores them.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class IncludeImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePreview1ImageView;

  @NonNull
  public final ImageView imagePreview2ImageView;

  @NonNull
  public final ImageView imagePreview3ImageView;

  private IncludeImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePreview1ImageView, @NonNull ImageView imagePreview2ImageView,
      @NonNull ImageView imagePreview3ImageView) {
    this.rootView = rootView;
    this.imagePreview1ImageView = imagePreview1ImageView;
    this.imagePreview2ImageView = imagePreview2ImageView;
    this.imagePreview3ImageView = imagePreview3ImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the returned view is the layout root. The parent
    // only supplies layout params, and attaching is done separately below when requested.
    View root = inflater.inflate(R.layout.include_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, if image_preview2_imageView is the one missing, the
      // error names that ID rather than an earlier one.
      id = R.id.image_preview1_imageView;
      ImageView imagePreview1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview1ImageView == null) {
        break missingId;
      }

      id = R.id.image_preview2_imageView;
      ImageView imagePreview2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview2ImageView == null) {
        break missingId;
      }

      id = R.id.image_preview3_imageView;
      ImageView imagePreview3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview3ImageView == null) {
        break missingId;
      }

      // Unlike the other include bindings, this one never exposes the root as a separate field.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new IncludeImagePreviewBinding((ConstraintLayout) rootView, imagePreview1ImageView,
          imagePreview2ImageView, imagePreview3ImageView);
    }
    // Resolves the integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
