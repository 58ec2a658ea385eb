/*
 * Holds typed references to the views of the include_video_preview layout, so callers never look
 * them up by ID. Both inflate overloads build the layout and pass its root to bind. bind finds the
 * single required image view under that root and wraps both views in a new instance. bind can also
 * be called on a root that was inflated elsewhere. A missing child makes bind throw instead of
 * returning a half-filled object, so every public field is non-null once an instance exists.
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

public final class IncludeVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView videoPreviewImageView;

  private IncludeVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView videoPreviewImageView) {
    this.rootView = rootView;
    this.videoPreviewImageView = videoPreviewImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view yet; the add happens just below, only on request. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.video_preview_imageView;
      ImageView videoPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type fails
      // here with a ClassCastException.
      return new IncludeVideoPreviewBinding((ConstraintLayout) rootView, videoPreviewImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
