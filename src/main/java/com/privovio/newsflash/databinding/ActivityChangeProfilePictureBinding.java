/*
 * Gives typed access to the six children with ids in the activity_change_profile_picture layout,
 * whose root is a ConstraintLayout. inflate creates the view tree and hands its root to bind. bind
 * resolves each child by id in declaration order and constructs the immutable binding only when
 * none is missing; otherwise it throws. The fields hold references only, and the views stay in the
 * hierarchy under the root.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ActivityChangeProfilePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backChangeProfileImageView;

  @NonNull
  public final TextView comfirmChangeProfileTextView;

  /**
   * Typed as plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View divider10;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView textView129;

  @NonNull
  public final FrameLayout ucropContainerFrameLayout;

  /**
   * Private; bind is its only caller. Two parameters are TextViews, so swapping them would compile
   * and bind each text view to the other's field.
   */
  private ActivityChangeProfilePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backChangeProfileImageView,
      @NonNull TextView comfirmChangeProfileTextView, @NonNull View divider10,
      @NonNull ProgressBar progressBar3, @NonNull TextView textView129,
      @NonNull FrameLayout ucropContainerFrameLayout) {
    this.rootView = rootView;
    this.backChangeProfileImageView = backChangeProfileImageView;
    this.comfirmChangeProfileTextView = comfirmChangeProfileTextView;
    this.divider10 = divider10;
    this.progressBar3 = progressBar3;
    this.textView129 = textView129;
    this.ucropContainerFrameLayout = ucropContainerFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters from the file are not applied until the
   * caller adds the root somewhere.
   */
  @NonNull
  public static ActivityChangeProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the inflater returns this layout's
    // root for bind; attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeProfilePictureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.back_change_profile_imageView;
      ImageView backChangeProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (backChangeProfileImageView == null) {
        break missingId;
      }

      id = R.id.comfirm_change_profile_textView;
      TextView comfirmChangeProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (comfirmChangeProfileTextView == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.textView129;
      TextView textView129 = ViewBindings.findChildViewById(rootView, id);
      if (textView129 == null) {
        break missingId;
      }

      id = R.id.ucrop_container_frameLayout;
      // If a view with this id exists but is not a FrameLayout, this assignment throws
      // ClassCastException instead of the missing-view error below.
      FrameLayout ucropContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucropContainerFrameLayout == null) {
        break missingId;
      }

      // Runs only after all six lookups have found their views; the cast of the root to
      // ConstraintLayout can still throw ClassCastException here.
      return new ActivityChangeProfilePictureBinding((ConstraintLayout) rootView,
          backChangeProfileImageView, comfirmChangeProfileTextView, divider10, progressBar3,
          textView129, ucropContainerFrameLayout);
    }
    // The message names the first missing view in lookup order, e.g.
    // "com.privovio.newsflash:id/divider10".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so no caller has to catch it; a wrong or edited layout fails at bind time instead
    // of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
