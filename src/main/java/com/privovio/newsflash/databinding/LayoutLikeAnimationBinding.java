/*
 * Typed holder for the layout_like_animation tree, whose root is a RelativeLayout and which
 * exposes no child views. inflate builds the tree and delegates to bind, which only checks for
 * null and casts.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

public final class LayoutLikeAnimationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, reached by a cast, not by a lookup.
   */
  @NonNull
  public final RelativeLayout likeAnimationRelativeLayout;

  private LayoutLikeAnimationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout likeAnimationRelativeLayout) {
    this.rootView = rootView;
    this.likeAnimationRelativeLayout = likeAnimationRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_like_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeAnimationBinding bind(@NonNull View rootView) {
    // A null argument fails fast here with the parameter name as the message, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RelativeLayout.
    RelativeLayout likeAnimationRelativeLayout = (RelativeLayout) rootView;

    return new LayoutLikeAnimationBinding((RelativeLayout) rootView, likeAnimationRelativeLayout);
  }
}
