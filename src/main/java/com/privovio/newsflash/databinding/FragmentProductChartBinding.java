/*
 * Wraps the fragment_product_chart layout so callers reach its price and volume labels, pricing
 * row, line chart, custom bar chart and guidelines through typed final fields instead of repeated
 * id lookups. Callers either call inflate, which builds the view tree and then delegates to bind,
 * or call bind on a tree that is already inflated. bind resolves each required view in a fixed
 * order and fails fast on the first absent one, so a constructed binding holds only non-null
 * references. getRoot returns the same ConstraintLayout that bind received.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.charts.components.CustomBarChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so
 * the references never change after construction.
 */
public final class FragmentProductChartBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as
   * containerProductChartConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomLabelPriceTextView;

  @NonNull
  public final CustomBarChart chartProductBarChart;

  @NonNull
  public final LineChart chartProductLineChart;

  @NonNull
  public final Guideline chartStartGuideline;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot() return one
   * and the same view.
   */
  @NonNull
  public final ConstraintLayout containerProductChartConstraintLayout;

  @NonNull
  public final Guideline halfWidthChartGuideline;

  @NonNull
  public final TextView midLabelPriceTextView;

  @NonNull
  public final TextView midLabelVolumeTextView;

  @NonNull
  public final TextView priceChangedPricingTextView;

  @NonNull
  public final TextView priceNotRevealTextView;

  @NonNull
  public final TextView pricePricingTextView;

  @NonNull
  public final LinearLayout pricingContainerLinearLayout;

  @NonNull
  public final TextView timePricingTextView;

  @NonNull
  public final TextView topLabelPriceTextView;

  @NonNull
  public final TextView volumePricingTextView;

  /**
   * Only stores references; bind is the sole caller and has already rejected every null before
   * reaching here.
   */
  private FragmentProductChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomLabelPriceTextView, @NonNull CustomBarChart chartProductBarChart,
      @NonNull LineChart chartProductLineChart, @NonNull Guideline chartStartGuideline,
      @NonNull ConstraintLayout containerProductChartConstraintLayout,
      @NonNull Guideline halfWidthChartGuideline, @NonNull TextView midLabelPriceTextView,
      @NonNull TextView midLabelVolumeTextView, @NonNull TextView priceChangedPricingTextView,
      @NonNull TextView priceNotRevealTextView, @NonNull TextView pricePricingTextView,
      @NonNull LinearLayout pricingContainerLinearLayout, @NonNull TextView timePricingTextView,
      @NonNull TextView topLabelPriceTextView, @NonNull TextView volumePricingTextView) {
    this.rootView = rootView;
    this.bottomLabelPriceTextView = bottomLabelPriceTextView;
    this.chartProductBarChart = chartProductBarChart;
    this.chartProductLineChart = chartProductLineChart;
    this.chartStartGuideline = chartStartGuideline;
    this.containerProductChartConstraintLayout = containerProductChartConstraintLayout;
    this.halfWidthChartGuideline = halfWidthChartGuideline;
    this.midLabelPriceTextView = midLabelPriceTextView;
    this.midLabelVolumeTextView = midLabelVolumeTextView;
    this.priceChangedPricingTextView = priceChangedPricingTextView;
    this.priceNotRevealTextView = priceNotRevealTextView;
    this.pricePricingTextView = pricePricingTextView;
    this.pricingContainerLinearLayout = pricingContainerLinearLayout;
    this.timePricingTextView = timePricingTextView;
    this.topLabelPriceTextView = topLabelPriceTextView;
    this.volumePricingTextView = volumePricingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentProductChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root manually afterwards, because
   * attaching during inflation would make LayoutInflater return the parent instead of the layout
   * root that bind needs. Passing parent still lets the inflater build matching layout params for
   * the root.
   */
  @NonNull
  public static FragmentProductChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is not found, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentProductChartBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return inside means every lookup succeeded.
    missingId: {
      id = R.id.bottom_label_price_textView;
      TextView bottomLabelPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabelPriceTextView == null) {
        break missingId;
      }

      id = R.id.chart_product_barChart;
      CustomBarChart chartProductBarChart = ViewBindings.findChildViewById(rootView, id);
      if (chartProductBarChart == null) {
        break missingId;
      }

      id = R.id.chart_product_lineChart;
      LineChart chartProductLineChart = ViewBindings.findChildViewById(rootView, id);
      if (chartProductLineChart == null) {
        break missingId;
      }

      id = R.id.chart_start_guideline;
      Guideline chartStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chartStartGuideline == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches below rootView, not rootView
      // itself; if the root is some other type, the cast fails here, before the remaining lookups
      // run.
      ConstraintLayout containerProductChartConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.half_width_chart_guideline;
      Guideline halfWidthChartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfWidthChartGuideline == null) {
        break missingId;
      }

      id = R.id.mid_label_price_textView;
      TextView midLabelPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (midLabelPriceTextView == null) {
        break missingId;
      }

      id = R.id.mid_label_volume_textView;
      TextView midLabelVolumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (midLabelVolumeTextView == null) {
        break missingId;
      }

      id = R.id.price_changed_pricing_textView;
      TextView priceChangedPricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceChangedPricingTextView == null) {
        break missingId;
      }

      id = R.id.price_not_reveal_textView;
      TextView priceNotRevealTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceNotRevealTextView == null) {
        break missingId;
      }

      id = R.id.price_pricing_textView;
      TextView pricePricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (pricePricingTextView == null) {
        break missingId;
      }

      id = R.id.pricing_container_linearLayout;
      LinearLayout pricingContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricingContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.time_pricing_textView;
      TextView timePricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (timePricingTextView == null) {
        break missingId;
      }

      id = R.id.top_label_price_textView;
      TextView topLabelPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (topLabelPriceTextView == null) {
        break missingId;
      }

      id = R.id.volume_pricing_textView;
      TextView volumePricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumePricingTextView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for the root field,
      // so both fields refer to one object.
      return new FragmentProductChartBinding((ConstraintLayout) rootView, bottomLabelPriceTextView,
          chartProductBarChart, chartProductLineChart, chartStartGuideline,
          containerProductChartConstraintLayout, halfWidthChartGuideline, midLabelPriceTextView,
          midLabelVolumeTextView, priceChangedPricingTextView, priceNotRevealTextView,
          pricePricingTextView, pricingContainerLinearLayout, timePricingTextView,
          topLabelPriceTextView, volumePricingTextView);
    }
    // Example: if the first four views resolve but half_width_chart_guideline does not, id still
    // equals R.id.half_width_chart_guideline, and the message ends with its full name in the form
    // package:id/half_width_chart_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
