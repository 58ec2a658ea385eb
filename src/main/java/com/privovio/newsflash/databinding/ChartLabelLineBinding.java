/*
 * Gives typed references to the chart_label_line layout: a LinearLayout root with two plain views
 * and a title TextView. The layout is inflated detached and its root passed to bind. bind finds
 * each child by id in a fixed order and either returns an instance with all fields non-null or
 * throws naming the first missing id.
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

public final class ChartLabelLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View rather than a subclass, so only the presence of the id matters to bind, not
   * the view's class.
   */
  @NonNull
  public final View lineChartColorView1;

  @NonNull
  public final View lineChartColorView2;

  @NonNull
  public final TextView lineChartTitleTextView;

  private ChartLabelLineBinding(@NonNull LinearLayout rootView, @NonNull View lineChartColorView1,
      @NonNull View lineChartColorView2, @NonNull TextView lineChartTitleTextView) {
    this.rootView = rootView;
    this.lineChartColorView1 = lineChartColorView1;
    this.lineChartColorView2 = lineChartColorView2;
    this.lineChartTitleTextView = lineChartTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartLabelLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLabelLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the new root itself rather than the parent,
    // which is what bind needs. Attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.chart_label_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartLabelLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks stop at the first null. If both line_chart_color_view1 and
      // line_chart_title_textView are absent, only line_chart_color_view1 appears in the
      // exception.
      id = R.id.line_chart_color_view1;
      View lineChartColorView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineChartColorView1 == null) {
        break missingId;
      }

      id = R.id.line_chart_color_view2;
      View lineChartColorView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineChartColorView2 == null) {
        break missingId;
      }

      // Assigned to a TextView, so a view of another class under this id throws ClassCastException
      // rather than the missing-view exception.
      id = R.id.line_chart_title_textView;
      TextView lineChartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartTitleTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root's type.
      return new ChartLabelLineBinding((LinearLayout) rootView, lineChartColorView1,
          lineChartColorView2, lineChartTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
