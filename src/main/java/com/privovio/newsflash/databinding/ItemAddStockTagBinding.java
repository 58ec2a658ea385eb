/*
 * Wraps the FrameLayout root of the item_add_stock_tag layout, which exposes no child views. bind
 * therefore only checks and casts the root, and the inflate overloads feed it exactly as the other
 * item bindings do.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

public final class ItemAddStockTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemAddStockTagBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddStockTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddStockTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_stock_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddStockTagBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException that names the argument, rather than
    // letting the cast pass a null through. A root that is not a FrameLayout still fails, on the
    // cast, with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAddStockTagBinding((FrameLayout) rootView);
  }
}
