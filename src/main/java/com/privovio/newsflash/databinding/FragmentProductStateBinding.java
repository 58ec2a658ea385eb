/*
 * Binds the fragment_product_state layout, a LinearLayout root holding two FrameLayout slots, one
 * for a chart and one for a summary, so callers can place content in each. inflate builds the tree
 * and hands it to bind, which requires both slots to exist and otherwise throws an error naming
 * the absent one.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class FragmentProductStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chartContainerFrameLayout;

  @NonNull
  public final FrameLayout summaryContainerFrameLayout;

  private FragmentProductStateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chartContainerFrameLayout,
      @NonNull FrameLayout summaryContainerFrameLayout) {
    this.rootView = rootView;
    this.chartContainerFrameLayout = chartContainerFrameLayout;
    this.summaryContainerFrameLayout = summaryContainerFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so bind always receives the layout root; when
   * attachToParent is true, the root is added to parent afterwards.
   */
  @NonNull
  public static FragmentProductStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the chart slot before the summary slot, so if both are absent the error names
   * chart_container_frameLayout; a root that is not a LinearLayout fails at the cast in the
   * return.
   */
  @NonNull
  public static FragmentProductStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart_container_frameLayout;
      FrameLayout chartContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.summary_container_frameLayout;
      FrameLayout summaryContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainerFrameLayout == null) {
        break missingId;
      }

      return new FragmentProductStateBinding((LinearLayout) rootView, chartContainerFrameLayout,
          summaryContainerFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
