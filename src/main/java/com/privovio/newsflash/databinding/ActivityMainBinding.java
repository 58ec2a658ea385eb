/*
 * Binds the main activity layout, a ConstraintLayout root with six required child views, to typed
 * fields. inflate builds the tree from R.layout.activity_main and calls bind. bind resolves each
 * ID in order, then constructs the binding, or throws naming the first view it could not find.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; a ConstraintLayout because bind casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required FrameLayout; bind fails when the layout has no view with this ID.
   */
  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final ImageView notificationImageView;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Uses the same R.id.top_constraintLayout as the optional field in
   * ActivityIndustryBargainingChipBinding, but here it is required, so its absence makes bind
   * throw.
   */
  @NonNull
  public final ConstraintLayout topConstraintLayout;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrameLayout, @NonNull ImageView notificationImageView,
      @NonNull ImageView searchImageView, @NonNull TabLayout tabLayout,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout topConstraintLayout) {
    this.rootView = rootView;
    this.contentFrameLayout = contentFrameLayout;
    this.notificationImageView = notificationImageView;
    this.searchImageView = searchImageView;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
    this.topConstraintLayout = topConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching, if requested, happens in the next
    // step.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.content_frameLayout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.notification_imageView;
      ImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.search_ImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_constraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      // Reached only after all six views were found.
      return new ActivityMainBinding((ConstraintLayout) rootView, contentFrameLayout,
          notificationImageView, searchImageView, tabLayout, titleTextView, topConstraintLayout);
    }
    // Example: a layout lacking tabLayout stops there, with id set to R.id.tabLayout, and the
    // message names "id/tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
