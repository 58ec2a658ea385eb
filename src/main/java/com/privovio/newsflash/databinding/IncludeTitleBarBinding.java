/*
 * Binds the include_title_bar layout, whose ConstraintLayout root holds back and option image
 * views and a title text view. Either inflate overload inflates the layout and passes the root to
 * bind. bind finds the children by ID in a fixed order and casts the root for the container field.
 * The first missing child ends binding with a NullPointerException naming its ID, and otherwise
 * all views go to the private constructor.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class IncludeTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView optionImageView;

  @NonNull
  public final ConstraintLayout titleBarConstraintLayout;

  @NonNull
  public final TextView titleTextView;

  private IncludeTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull ImageView optionImageView,
      @NonNull ConstraintLayout titleBarConstraintLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.optionImageView = optionImageView;
    this.titleBarConstraintLayout = titleBarConstraintLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the returned view is the layout root. The parent
    // only supplies layout params, and a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.include_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back and option image views are checked first, so if back_imageView is missing the
      // error names it even when the title view is missing too.
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.option_imageView;
      ImageView optionImageView = ViewBindings.findChildViewById(rootView, id);
      if (optionImageView == null) {
        break missingId;
      }

      // This cast needs no lookup, and id keeps the option image view's ID only until the title
      // lookup reassigns it. An error message therefore never names the root.
      ConstraintLayout titleBarConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as titleBarConstraintLayout, so both
      // refer to the same view.
      return new IncludeTitleBarBinding((ConstraintLayout) rootView, backImageView,
          optionImageView, titleBarConstraintLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
