/*
 * Gives direct, typed references to the views of the activity_yoy_detail layout, so callers read
 * fields instead of looking views up by id. A caller gets an instance in one of two ways: inflate
 * builds the layout and passes the new root to bind, or the caller calls bind on a root it already
 * has. bind looks up twenty-one child views in a fixed order and throws as soon as one is absent,
 * so a returned instance never holds a null field. getRoot returns the top ConstraintLayout, which
 * is the view to show or add to a parent.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.charts.components.CustomCombinedChart;

/**
 * The constructor is private, so instances come only from bind, and every field is final and set
 * exactly once.
 */
public final class ActivityYoyDetailBinding implements ViewBinding {
  /**
   * This is the top-level ConstraintLayout, exposed through getRoot. bind obtains it by casting
   * the view it is given, so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView dateTitleTextView;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  @NonNull
  public final TextView momTitleTextView;

  @NonNull
  public final TextView monthlyRevenueTitleTextView;

  /**
   * Guidelines are looked up like any other view with an id. Even though they only position other
   * views, their absence makes bind fail just as a missing TextView would.
   */
  @NonNull
  public final Guideline revenuePricingLeftXGuideline;

  @NonNull
  public final Guideline revenuePricingRightXGuideline;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  @NonNull
  public final TextView totalYoyTitleTextView;

  @NonNull
  public final LinearLayout yoyChartLabelLinearLayout;

  @NonNull
  public final TextView yoyChartYAxisUnitTextView;

  @NonNull
  public final CustomCombinedChart yoyCombinedChart;

  @NonNull
  public final ConstraintLayout yoyPricingConstraintLayout;

  @NonNull
  public final TextView yoyPricingDateTextView;

  @NonNull
  public final TextView yoyPricingRevenueTextView;

  @NonNull
  public final TextView yoyPricingRevenueTitleTextView;

  @NonNull
  public final TextView yoyPricingStockPriceTextView;

  @NonNull
  public final TextView yoyPricingStockPriceTitleTextView;

  @NonNull
  public final TextView yoyPricingTimeTextView;

  @NonNull
  public final TextView yoyTitleTextView;

  private ActivityYoyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull TextView dateTitleTextView,
      @NonNull RecyclerView detailRecyclerView, @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull TextView momTitleTextView, @NonNull TextView monthlyRevenueTitleTextView,
      @NonNull Guideline revenuePricingLeftXGuideline,
      @NonNull Guideline revenuePricingRightXGuideline,
      @NonNull ConstraintLayout topConstraintLayout, @NonNull TextView totalYoyTitleTextView,
      @NonNull LinearLayout yoyChartLabelLinearLayout, @NonNull TextView yoyChartYAxisUnitTextView,
      @NonNull CustomCombinedChart yoyCombinedChart,
      @NonNull ConstraintLayout yoyPricingConstraintLayout, @NonNull TextView yoyPricingDateTextView,
      @NonNull TextView yoyPricingRevenueTextView,
      @NonNull TextView yoyPricingRevenueTitleTextView,
      @NonNull TextView yoyPricingStockPriceTextView,
      @NonNull TextView yoyPricingStockPriceTitleTextView,
      @NonNull TextView yoyPricingTimeTextView, @NonNull TextView yoyTitleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.dateTitleTextView = dateTitleTextView;
    this.detailRecyclerView = detailRecyclerView;
    this.headerConstraintLayout = headerConstraintLayout;
    this.momTitleTextView = momTitleTextView;
    this.monthlyRevenueTitleTextView = monthlyRevenueTitleTextView;
    this.revenuePricingLeftXGuideline = revenuePricingLeftXGuideline;
    this.revenuePricingRightXGuideline = revenuePricingRightXGuideline;
    this.topConstraintLayout = topConstraintLayout;
    this.totalYoyTitleTextView = totalYoyTitleTextView;
    this.yoyChartLabelLinearLayout = yoyChartLabelLinearLayout;
    this.yoyChartYAxisUnitTextView = yoyChartYAxisUnitTextView;
    this.yoyCombinedChart = yoyCombinedChart;
    this.yoyPricingConstraintLayout = yoyPricingConstraintLayout;
    this.yoyPricingDateTextView = yoyPricingDateTextView;
    this.yoyPricingRevenueTextView = yoyPricingRevenueTextView;
    this.yoyPricingRevenueTitleTextView = yoyPricingRevenueTitleTextView;
    this.yoyPricingStockPriceTextView = yoyPricingStockPriceTextView;
    this.yoyPricingStockPriceTitleTextView = yoyPricingStockPriceTitleTextView;
    this.yoyPricingTimeTextView = yoyPricingTimeTextView;
    this.yoyTitleTextView = yoyTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and stays
    // detached until the caller adds or shows it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. A non-null parent still lets the inflater create layout
    // params for the root, and the call returns the layout's own root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_yoy_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoyDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the earliest is
      // reported. For example, with both date_title_textView and yoy_combinedChart gone, the
      // message names date_title_textView.
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.date_title_textView;
      TextView dateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleTextView == null) {
        break missingId;
      }

      id = R.id.detail_recyclerView;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_constraintLayout;
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mom_title_textView;
      TextView momTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (momTitleTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_title_textView;
      TextView monthlyRevenueTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_pricing_left_x_guideline;
      Guideline revenuePricingLeftXGuideline = ViewBindings.findChildViewById(rootView, id);
      if (revenuePricingLeftXGuideline == null) {
        break missingId;
      }

      id = R.id.revenue_pricing_right_x_guideline;
      Guideline revenuePricingRightXGuideline = ViewBindings.findChildViewById(rootView, id);
      if (revenuePricingRightXGuideline == null) {
        break missingId;
      }

      id = R.id.top_constraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      id = R.id.total_yoy_title_textView;
      TextView totalYoyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalYoyTitleTextView == null) {
        break missingId;
      }

      id = R.id.yoy_chart_label_linearLayout;
      LinearLayout yoyChartLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yoyChartLabelLinearLayout == null) {
        break missingId;
      }

      id = R.id.yoy_chart_y_axis_unit_textView;
      TextView yoyChartYAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyChartYAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.yoy_combinedChart;
      // The lookup result is cast to CustomCombinedChart on assignment. A view with this id but
      // another class therefore throws ClassCastException here instead of reaching the null check.
      CustomCombinedChart yoyCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (yoyCombinedChart == null) {
        break missingId;
      }

      id = R.id.yoy_pricing_constraintLayout;
      ConstraintLayout yoyPricingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (yoyPricingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.yoy_pricing_date_textView;
      TextView yoyPricingDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyPricingDateTextView == null) {
        break missingId;
      }

      id = R.id.yoy_pricing_revenue_textView;
      TextView yoyPricingRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyPricingRevenueTextView == null) {
        break missingId;
      }

      id = R.id.yoy_pricing_revenue_title_textView;
      TextView yoyPricingRevenueTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyPricingRevenueTitleTextView == null) {
        break missingId;
      }

      id = R.id.yoy_pricing_stock_price_textView;
      TextView yoyPricingStockPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyPricingStockPriceTextView == null) {
        break missingId;
      }

      id = R.id.yoy_pricing_stock_price_title_textView;
      TextView yoyPricingStockPriceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyPricingStockPriceTitleTextView == null) {
        break missingId;
      }

      id = R.id.yoy_pricing_time_textView;
      TextView yoyPricingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyPricingTimeTextView == null) {
        break missingId;
      }

      id = R.id.yoy_title_textView;
      TextView yoyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyTitleTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view. The cast assumes the layout's
      // top element is a ConstraintLayout.
      return new ActivityYoyDetailBinding((ConstraintLayout) rootView, backImageView,
          dateTitleTextView, detailRecyclerView, headerConstraintLayout, momTitleTextView,
          monthlyRevenueTitleTextView, revenuePricingLeftXGuideline, revenuePricingRightXGuideline,
          topConstraintLayout, totalYoyTitleTextView, yoyChartLabelLinearLayout,
          yoyChartYAxisUnitTextView, yoyCombinedChart, yoyPricingConstraintLayout,
          yoyPricingDateTextView, yoyPricingRevenueTextView, yoyPricingRevenueTitleTextView,
          yoyPricingStockPriceTextView, yoyPricingStockPriceTitleTextView, yoyPricingTimeTextView,
          yoyTitleTextView);
    }
    // getResourceName returns the package:type/entry form, e.g.
    // "com.privovio.newsflash:id/back_imageView" when the back image is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Removing or renaming one of these ids in the layout fails here at bind time with the id
    // named, instead of leaving a null field to fail at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
