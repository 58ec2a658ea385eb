/*
 * Binds the activity_root_edit_custom_group layout. The inflate overloads build its tree and pass
 * the root to bind, which looks up four required children by id. Only if all four exist does bind
 * wrap them, together with the ConstraintLayout root, in a new instance. The first absent child
 * stops bind with a NullPointerException whose message carries that child's resource name.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.screen.CustomTabLayout;

public final class ActivityRootEditCustomGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final FrameLayout containerFrameLayout;

  /**
   * Because this field is declared as CustomTabLayout, the view under
   * R.id.edit_custom_group_tabLayout must be of that class, or the typed assignment in bind throws
   * a ClassCastException.
   */
  @NonNull
  public final CustomTabLayout editCustomGroupTabLayout;

  @NonNull
  public final ConstraintLayout editCustomGroupTopConstraintLayout;

  /**
   * Called only from bind, with every argument already checked non-null. The root and the top
   * layout are both ConstraintLayouts, so swapping them would still compile.
   */
  private ActivityRootEditCustomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull FrameLayout containerFrameLayout,
      @NonNull CustomTabLayout editCustomGroupTabLayout,
      @NonNull ConstraintLayout editCustomGroupTopConstraintLayout) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.containerFrameLayout = containerFrameLayout;
    this.editCustomGroupTabLayout = editCustomGroupTabLayout;
    this.editCustomGroupTopConstraintLayout = editCustomGroupTopConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootEditCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootEditCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root, then attaches it by
    // hand. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_root_edit_custom_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootEditCustomGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.container_frameLayout;
      FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      id = R.id.edit_custom_group_tabLayout;
      CustomTabLayout editCustomGroupTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCustomGroupTabLayout == null) {
        break missingId;
      }

      id = R.id.edit_custom_group_top_constraintLayout;
      ConstraintLayout editCustomGroupTopConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCustomGroupTopConstraintLayout == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; otherwise this cast throws a
      // ClassCastException after all four lookups have succeeded.
      return new ActivityRootEditCustomGroupBinding((ConstraintLayout) rootView, backImageView,
          containerFrameLayout, editCustomGroupTabLayout, editCustomGroupTopConstraintLayout);
    }
    // Reached only through a break. For example, when container_frameLayout is absent, id still
    // equals R.id.container_frameLayout here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
