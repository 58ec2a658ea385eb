/*
 * Typed holder for the layout_no_article_bookmark tree, which exposes only its ConstraintLayout
 * root; inflate builds the tree and bind null-checks and casts it.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

public final class LayoutNoArticleBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutNoArticleBookmarkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoArticleBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoArticleBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's LayoutParams but left unattached; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_article_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoArticleBookmarkBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView when given null, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new LayoutNoArticleBookmarkBinding((ConstraintLayout) rootView);
  }
}
