/*
 * Gives typed references to the chart_label_bar layout: a LinearLayout root with two plain views
 * and a TextView. inflate builds the layout and passes its root to bind. bind checks the three
 * children in a fixed order and throws, naming the first one that is absent; otherwise every field
 * of the result is non-null.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ChartLabelBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup; only the id is
   * checked.
   */
  @NonNull
  public final View barChartColor1View;

  @NonNull
  public final View barChartColor2View;

  @NonNull
  public final TextView barChartTitleTextView;

  private ChartLabelBarBinding(@NonNull LinearLayout rootView, @NonNull View barChartColor1View,
      @NonNull View barChartColor2View, @NonNull TextView barChartTitleTextView) {
    this.rootView = rootView;
    this.barChartColor1View = barChartColor1View;
    this.barChartColor2View = barChartColor2View;
    this.barChartTitleTextView = barChartTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartLabelBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLabelBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own root even when a parent is given.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.chart_label_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartLabelBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, it holds the failing id at the break. For
      // example, if only bar_chart_color2_view is absent, the first lookup succeeds, the second
      // breaks, and the message ends with bar_chart_color2_view's resource name.
      id = R.id.bar_chart_color1_view;
      View barChartColor1View = ViewBindings.findChildViewById(rootView, id);
      if (barChartColor1View == null) {
        break missingId;
      }

      id = R.id.bar_chart_color2_view;
      View barChartColor2View = ViewBindings.findChildViewById(rootView, id);
      if (barChartColor2View == null) {
        break missingId;
      }

      id = R.id.bar_chart_title_textView;
      TextView barChartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (barChartTitleTextView == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast requires the layout's root element to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ChartLabelBarBinding((LinearLayout) rootView, barChartColor1View,
          barChartColor2View, barChartTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
