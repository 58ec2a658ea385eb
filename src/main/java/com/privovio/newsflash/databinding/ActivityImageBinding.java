/*
 * Holds typed references to the views of the activity_image layout, including a PhotoView from the
 * PhotoView library and the app's own SwipeDismissFrameLayout. Each inflate overload builds the
 * tree and hands its root to bind. bind checks seven required children in a fixed order and
 * constructs the binding only if all of them are present. The first missing view ends bind with a
 * NullPointerException naming its resource, so a layout edit that renames or drops one of these
 * IDs fails on the first bind.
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
import com.privovio.newsflash.screen.image.SwipeDismissFrameLayout;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeTextView;

  @NonNull
  public final PhotoView contentPhotoView;

  @NonNull
  public final ImageView downloadImageView;

  @NonNull
  public final View imageBackgroundView;

  @NonNull
  public final ConstraintLayout imageOverlayConstraintLayout;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final SwipeDismissFrameLayout swipeDismissFrameLayout;

  /**
   * Private, so instances come only from bind after all seven lookups succeed.
   */
  private ActivityImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeTextView, @NonNull PhotoView contentPhotoView,
      @NonNull ImageView downloadImageView, @NonNull View imageBackgroundView,
      @NonNull ConstraintLayout imageOverlayConstraintLayout, @NonNull ImageView shareImageView,
      @NonNull SwipeDismissFrameLayout swipeDismissFrameLayout) {
    this.rootView = rootView;
    this.closeTextView = closeTextView;
    this.contentPhotoView = contentPhotoView;
    this.downloadImageView = downloadImageView;
    this.imageBackgroundView = imageBackgroundView;
    this.imageOverlayConstraintLayout = imageOverlayConstraintLayout;
    this.shareImageView = shareImageView;
    this.swipeDismissFrameLayout = swipeDismissFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A non-null parent only shapes the root's layout params, and
    // attaching happens below if asked.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the missing view's ID here for the message.
    int id;
    // Lookups run in field order, and the first failure skips the return. If close_textView and
    // share_imageView are both absent, only close_textView is reported.
    missingId: {
      id = R.id.close_textView;
      TextView closeTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      id = R.id.content_photoView;
      PhotoView contentPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (contentPhotoView == null) {
        break missingId;
      }

      id = R.id.download_imageView;
      ImageView downloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageView == null) {
        break missingId;
      }

      id = R.id.image_background_view;
      View imageBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundView == null) {
        break missingId;
      }

      id = R.id.image_overlay_constraintLayout;
      ConstraintLayout imageOverlayConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlayConstraintLayout == null) {
        break missingId;
      }

      id = R.id.share_imageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.swipe_dismiss_frameLayout;
      SwipeDismissFrameLayout swipeDismissFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeDismissFrameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityImageBinding((ConstraintLayout) rootView, closeTextView, contentPhotoView,
          downloadImageView, imageBackgroundView, imageOverlayConstraintLayout, shareImageView,
          swipeDismissFrameLayout);
    }
    // Resolves the ID to its full resource name. For example, a missing share button gives a
    // message ending in "com.privovio.newsflash:id/share_imageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
