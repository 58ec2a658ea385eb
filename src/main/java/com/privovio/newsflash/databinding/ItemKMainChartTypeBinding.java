/*
 * Binds the item_k_main_chart_type layout, whose whole content is a single TextView used as the
 * root, so there are no children to look up and the binding exposes only that root through
 * getRoot.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

public final class ItemKMainChartTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemKMainChartTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKMainChartTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKMainChartTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_k_main_chart_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKMainChartTypeBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". A non-null view that is not a TextView
    // passes this check and then fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemKMainChartTypeBinding((TextView) rootView);
  }
}
