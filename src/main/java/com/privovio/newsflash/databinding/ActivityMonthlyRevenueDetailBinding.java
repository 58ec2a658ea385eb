/*
 * Holds typed references to the views of the monthly revenue detail layout, so callers can reach
 * each one without looking it up by id. Either inflate overload builds the layout and hands its
 * root to bind. Bind looks up twenty-one child ids in a fixed order and creates the binding only
 * when every one is found. The root must be a ConstraintLayout because bind casts it, and getRoot
 * returns it for use as the screen content or as a child. The first id that is not found ends the
 * lookup and is reported as a NullPointerException naming that resource.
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
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null once an instance exists. The fields are final and never reassigned, so they keep
 * pointing at the views found at bind time.
 */
public final class ActivityMonthlyRevenueDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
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
  public final TextView monthlyRevenueChartYAxisUnitTextView;

  /**
   * Typed as the project's own chart class, so the view with this id must be an instance of it.
   * Otherwise the assignment in bind fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final CustomCombinedChart monthlyRevenueCombinedChart;

  @NonNull
  public final ConstraintLayout monthlyRevenuePricingConstraintLayout;

  @NonNull
  public final TextView monthlyRevenuePricingDateTextView;

  @NonNull
  public final TextView monthlyRevenuePricingRevenueTextView;

  @NonNull
  public final TextView monthlyRevenuePricingRevenueTitleTextView;

  @NonNull
  public final TextView monthlyRevenuePricingStockPriceTextView;

  @NonNull
  public final TextView monthlyRevenuePricingStockPriceTitleTextView;

  @NonNull
  public final TextView monthlyRevenuePricingTimeTextView;

  @NonNull
  public final TextView monthlyRevenueTitleTextView;

  @NonNull
  public final LinearLayout revenueChartLabelLinearLayout;

  /**
   * Guidelines are ConstraintLayout helpers that position other views, but they are still required
   * here. If the layout drops one, bind throws just as it would for a visible view.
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
  public final TextView yoyTitleTextView;

  /**
   * The arguments follow the field order, and bind passes them in that same order. Adding or
   * removing a view means changing the fields, this signature and the call in bind together.
   */
  private ActivityMonthlyRevenueDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull TextView dateTitleTextView,
      @NonNull RecyclerView detailRecyclerView, @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull TextView momTitleTextView, @NonNull TextView monthlyRevenueChartYAxisUnitTextView,
      @NonNull CustomCombinedChart monthlyRevenueCombinedChart,
      @NonNull ConstraintLayout monthlyRevenuePricingConstraintLayout,
      @NonNull TextView monthlyRevenuePricingDateTextView,
      @NonNull TextView monthlyRevenuePricingRevenueTextView,
      @NonNull TextView monthlyRevenuePricingRevenueTitleTextView,
      @NonNull TextView monthlyRevenuePricingStockPriceTextView,
      @NonNull TextView monthlyRevenuePricingStockPriceTitleTextView,
      @NonNull TextView monthlyRevenuePricingTimeTextView,
      @NonNull TextView monthlyRevenueTitleTextView,
      @NonNull LinearLayout revenueChartLabelLinearLayout,
      @NonNull Guideline revenuePricingLeftXGuideline,
      @NonNull Guideline revenuePricingRightXGuideline,
      @NonNull ConstraintLayout topConstraintLayout, @NonNull TextView totalYoyTitleTextView,
      @NonNull TextView yoyTitleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.dateTitleTextView = dateTitleTextView;
    this.detailRecyclerView = detailRecyclerView;
    this.headerConstraintLayout = headerConstraintLayout;
    this.momTitleTextView = momTitleTextView;
    this.monthlyRevenueChartYAxisUnitTextView = monthlyRevenueChartYAxisUnitTextView;
    this.monthlyRevenueCombinedChart = monthlyRevenueCombinedChart;
    this.monthlyRevenuePricingConstraintLayout = monthlyRevenuePricingConstraintLayout;
    this.monthlyRevenuePricingDateTextView = monthlyRevenuePricingDateTextView;
    this.monthlyRevenuePricingRevenueTextView = monthlyRevenuePricingRevenueTextView;
    this.monthlyRevenuePricingRevenueTitleTextView = monthlyRevenuePricingRevenueTitleTextView;
    this.monthlyRevenuePricingStockPriceTextView = monthlyRevenuePricingStockPriceTextView;
    this.monthlyRevenuePricingStockPriceTitleTextView = monthlyRevenuePricingStockPriceTitleTextView;
    this.monthlyRevenuePricingTimeTextView = monthlyRevenuePricingTimeTextView;
    this.monthlyRevenueTitleTextView = monthlyRevenueTitleTextView;
    this.revenueChartLabelLinearLayout = revenueChartLabelLinearLayout;
    this.revenuePricingLeftXGuideline = revenuePricingLeftXGuideline;
    this.revenuePricingRightXGuideline = revenuePricingRightXGuideline;
    this.topConstraintLayout = topConstraintLayout;
    this.totalYoyTitleTextView = totalYoyTitleTextView;
    this.yoyTitleTextView = yoyTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same object that was passed to bind, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMonthlyRevenueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's layout parameters cannot be resolved against
    // any parent. The caller must size and attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthlyRevenueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that fit it. Attaching is always
    // left false here and done separately below, so both inflate paths reach bind the same way.
    View root = inflater.inflate(R.layout.activity_monthly_revenue_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws a
      // NullPointerException here before any binding happens.
      parent.addView(root);
    }
    // Bind runs on the freshly inflated root, so a layout missing any required id fails
    // immediately at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivityMonthlyRevenueDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The id is stored before each lookup, so after any break it still names the view that
      // failed. For example, if back_imageView is found but date_title_textView is not, the id
      // stays R.id.date_title_textView.
      id = R.id.back_imageView;
      // The search covers the views below rootView, not rootView itself. The result is cast to the
      // declared type at this assignment.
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

      id = R.id.monthly_revenue_chart_y_axis_unit_textView;
      TextView monthlyRevenueChartYAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueChartYAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_combinedChart;
      CustomCombinedChart monthlyRevenueCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueCombinedChart == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_pricing_constraintLayout;
      ConstraintLayout monthlyRevenuePricingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenuePricingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_pricing_date_textView;
      TextView monthlyRevenuePricingDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenuePricingDateTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_pricing_revenue_textView;
      TextView monthlyRevenuePricingRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenuePricingRevenueTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_pricing_revenue_title_textView;
      TextView monthlyRevenuePricingRevenueTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenuePricingRevenueTitleTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_pricing_stock_price_textView;
      TextView monthlyRevenuePricingStockPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenuePricingStockPriceTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_pricing_stock_price_title_textView;
      TextView monthlyRevenuePricingStockPriceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenuePricingStockPriceTitleTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_pricing_time_textView;
      TextView monthlyRevenuePricingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenuePricingTimeTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_title_textView;
      TextView monthlyRevenueTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_chart_label_linearLayout;
      LinearLayout revenueChartLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueChartLabelLinearLayout == null) {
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

      id = R.id.yoy_title_textView;
      TextView yoyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyTitleTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type only fails after all
      // twenty-one lookups have succeeded, and it fails with a ClassCastException.
      return new ActivityMonthlyRevenueDetailBinding((ConstraintLayout) rootView, backImageView,
          dateTitleTextView, detailRecyclerView, headerConstraintLayout, momTitleTextView,
          monthlyRevenueChartYAxisUnitTextView, monthlyRevenueCombinedChart,
          monthlyRevenuePricingConstraintLayout, monthlyRevenuePricingDateTextView,
          monthlyRevenuePricingRevenueTextView, monthlyRevenuePricingRevenueTitleTextView,
          monthlyRevenuePricingStockPriceTextView, monthlyRevenuePricingStockPriceTitleTextView,
          monthlyRevenuePricingTimeTextView, monthlyRevenueTitleTextView,
          revenueChartLabelLinearLayout, revenuePricingLeftXGuideline, revenuePricingRightXGuideline,
          topConstraintLayout, totalYoyTitleTextView, yoyTitleTextView);
    }
    // Converts the numeric id into its full resource name, which has the form package:id/entry, so
    // the message shows a readable name such as one ending in id/date_title_textView.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that a missing view surfaces as an error instead of a
    // binding that holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
