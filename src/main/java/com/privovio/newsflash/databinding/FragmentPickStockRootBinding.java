/*
 * Binds the fragment_pick_stock_root layout's frame and tab views to typed fields, following the
 * same path as the pick stock binding: inflate builds the tree without attaching, attaches only on
 * request, and bind looks up both ids before constructing.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPickStockRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pickStockFrameLayout;

  @NonNull
  public final TabLayout pickStockTabLayout;

  private FragmentPickStockRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pickStockFrameLayout, @NonNull TabLayout pickStockTabLayout) {
    this.rootView = rootView;
    this.pickStockFrameLayout = pickStockFrameLayout;
    this.pickStockTabLayout = pickStockTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickStockRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickStockRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root the layout's own view; parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.fragment_pick_stock_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickStockRootBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    // Only two lookups: if pick_stock_frameLayout is absent, the tab layout is never searched and
    // the exception names the frame layout.
    missingId: {
      id = R.id.pick_stock_frameLayout;
      FrameLayout pickStockFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickStockFrameLayout == null) {
        break missingId;
      }

      id = R.id.pick_stock_tabLayout;
      TabLayout pickStockTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickStockTabLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout.
      return new FragmentPickStockRootBinding((ConstraintLayout) rootView, pickStockFrameLayout,
          pickStockTabLayout);
    }
    // Reached only through a break, with id holding the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
