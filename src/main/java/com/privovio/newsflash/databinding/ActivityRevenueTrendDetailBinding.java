/*
 * Wraps the view tree of the activity_revenue_trend_detail layout and gives callers typed
 * references to the root ConstraintLayout and twenty-two of its descendant views. Control enters
 * through one of the two inflate methods, which build the tree from the layout resource and then
 * delegate to bind, or directly through bind when the root is already inflated. bind resolves
 * every view by id in a fixed order and calls the private constructor only when all of them are
 * present. The constructor stores them into final fields. A missing view ends the process with a
 * NullPointerException naming its resource id, so a binding built by bind never holds a null view
 * field.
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
 * Instances come only from bind, because the constructor is private, and both inflate overloads
 * end in bind. Each public field matches a layout id whose snake_case name mirrors the field name;
 * for example, backImageView matches R.id.back_imageView.
 */
public final class ActivityRevenueTrendDetailBinding implements ViewBinding {
  /**
   * Holds the same View object that bind received, cast to ConstraintLayout, and is exposed only
   * through getRoot.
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

  /**
   * Guidelines are ConstraintLayout helper views, but bind still requires both of them, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline revenuePricingLeftXGuideline;

  @NonNull
  public final Guideline revenuePricingRightXGuideline;

  @NonNull
  public final LinearLayout revenueTrendChartLabelLinearLayout;

  @NonNull
  public final TextView revenueTrendChartYAxisUnitTextView;

  @NonNull
  public final CustomCombinedChart revenueTrendCombinedChart;

  @NonNull
  public final ConstraintLayout revenueTrendPricingConstraintLayout;

  @NonNull
  public final TextView revenueTrendPricingMonthTextView;

  @NonNull
  public final TextView revenueTrendPricingRecentlySixMonthsTextView;

  @NonNull
  public final TextView revenueTrendPricingRecentlySixMonthsTitleTextView;

  @NonNull
  public final TextView revenueTrendPricingRecentlyThreeMonthsTextView;

  @NonNull
  public final TextView revenueTrendPricingRecentlyThreeMonthsTitleTextView;

  @NonNull
  public final TextView revenueTrendPricingRecentlyTwelvesMonthsTextView;

  @NonNull
  public final TextView revenueTrendPricingRecentlyTwelvesMonthsTitleTextView;

  @NonNull
  public final TextView revenueTrendPricingTimeTextView;

  @NonNull
  public final TextView sixMonthsAvgTitleTextView;

  @NonNull
  public final TextView threeMonthsAvgTitleTextView;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  @NonNull
  public final TextView twelvesMonthsAvgTitleTextView;

  /**
   * Only bind calls this, and it copies each argument into the field of the same name without
   * checks of its own. Thirteen parameters are TextViews, so swapping two of them in the call from
   * bind compiles silently and wires the wrong view to a field. Keep the argument order in bind
   * identical to this list.
   */
  private ActivityRevenueTrendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull TextView dateTitleTextView,
      @NonNull RecyclerView detailRecyclerView, @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull Guideline revenuePricingLeftXGuideline,
      @NonNull Guideline revenuePricingRightXGuideline,
      @NonNull LinearLayout revenueTrendChartLabelLinearLayout,
      @NonNull TextView revenueTrendChartYAxisUnitTextView,
      @NonNull CustomCombinedChart revenueTrendCombinedChart,
      @NonNull ConstraintLayout revenueTrendPricingConstraintLayout,
      @NonNull TextView revenueTrendPricingMonthTextView,
      @NonNull TextView revenueTrendPricingRecentlySixMonthsTextView,
      @NonNull TextView revenueTrendPricingRecentlySixMonthsTitleTextView,
      @NonNull TextView revenueTrendPricingRecentlyThreeMonthsTextView,
      @NonNull TextView revenueTrendPricingRecentlyThreeMonthsTitleTextView,
      @NonNull TextView revenueTrendPricingRecentlyTwelvesMonthsTextView,
      @NonNull TextView revenueTrendPricingRecentlyTwelvesMonthsTitleTextView,
      @NonNull TextView revenueTrendPricingTimeTextView, @NonNull TextView sixMonthsAvgTitleTextView,
      @NonNull TextView threeMonthsAvgTitleTextView,
      @NonNull ConstraintLayout topConstraintLayout,
      @NonNull TextView twelvesMonthsAvgTitleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.dateTitleTextView = dateTitleTextView;
    this.detailRecyclerView = detailRecyclerView;
    this.headerConstraintLayout = headerConstraintLayout;
    this.revenuePricingLeftXGuideline = revenuePricingLeftXGuideline;
    this.revenuePricingRightXGuideline = revenuePricingRightXGuideline;
    this.revenueTrendChartLabelLinearLayout = revenueTrendChartLabelLinearLayout;
    this.revenueTrendChartYAxisUnitTextView = revenueTrendChartYAxisUnitTextView;
    this.revenueTrendCombinedChart = revenueTrendCombinedChart;
    this.revenueTrendPricingConstraintLayout = revenueTrendPricingConstraintLayout;
    this.revenueTrendPricingMonthTextView = revenueTrendPricingMonthTextView;
    this.revenueTrendPricingRecentlySixMonthsTextView = revenueTrendPricingRecentlySixMonthsTextView;
    this.revenueTrendPricingRecentlySixMonthsTitleTextView = revenueTrendPricingRecentlySixMonthsTitleTextView;
    this.revenueTrendPricingRecentlyThreeMonthsTextView = revenueTrendPricingRecentlyThreeMonthsTextView;
    this.revenueTrendPricingRecentlyThreeMonthsTitleTextView = revenueTrendPricingRecentlyThreeMonthsTitleTextView;
    this.revenueTrendPricingRecentlyTwelvesMonthsTextView = revenueTrendPricingRecentlyTwelvesMonthsTextView;
    this.revenueTrendPricingRecentlyTwelvesMonthsTitleTextView = revenueTrendPricingRecentlyTwelvesMonthsTitleTextView;
    this.revenueTrendPricingTimeTextView = revenueTrendPricingTimeTextView;
    this.sixMonthsAvgTitleTextView = sixMonthsAvgTitleTextView;
    this.threeMonthsAvgTitleTextView = threeMonthsAvgTitleTextView;
    this.topConstraintLayout = topConstraintLayout;
    this.twelvesMonthsAvgTitleTextView = twelvesMonthsAvgTitleTextView;
  }

  /**
   * Returns the root that bind received, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false. The root
   * therefore gets no parent-derived layout params, and nothing is attached.
   */
  @NonNull
  public static ActivityRevenueTrendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used only to build the root's layout params during inflation;
   * attaching happens separately below. If attachToParent is true, parent must be non-null, or
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityRevenueTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, which bind
    // needs because it searches beneath that root and casts it.
    View root = inflater.inflate(R.layout.activity_revenue_trend_detail, parent, false);
    // Attaching by hand keeps root pointing at the newly inflated view instead of the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Matches views by id anywhere below rootView. The order of the lookups decides which id is
   * reported when several are missing.
   */
  @NonNull
  public static ActivityRevenueTrendDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    // The success path returns from inside this labelled block, so the code after it runs only
    // after a break, with id still holding the failed lookup's id.
    missingId: {
      // Example: if back_imageView and top_constraintLayout are both absent, this first lookup
      // breaks out, and only back_imageView is named in the exception.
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

      id = R.id.revenue_trend_chart_label_linearLayout;
      LinearLayout revenueTrendChartLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendChartLabelLinearLayout == null) {
        break missingId;
      }

      id = R.id.revenue_trend_chart_y_axis_unit_textView;
      TextView revenueTrendChartYAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendChartYAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_combinedChart;
      // findChildViewById returns the type the call site expects, so a view with this id that is
      // not a CustomCombinedChart causes a ClassCastException here instead of a null result.
      CustomCombinedChart revenueTrendCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendCombinedChart == null) {
        break missingId;
      }

      id = R.id.revenue_trend_pricing_constraintLayout;
      ConstraintLayout revenueTrendPricingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendPricingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_trend_pricing_month_textView;
      TextView revenueTrendPricingMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendPricingMonthTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_pricing_recently_six_months_textView;
      TextView revenueTrendPricingRecentlySixMonthsTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendPricingRecentlySixMonthsTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_pricing_recently_six_months_title_textView;
      TextView revenueTrendPricingRecentlySixMonthsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendPricingRecentlySixMonthsTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_pricing_recently_three_months_textView;
      TextView revenueTrendPricingRecentlyThreeMonthsTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendPricingRecentlyThreeMonthsTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_pricing_recently_three_months_title_textView;
      TextView revenueTrendPricingRecentlyThreeMonthsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendPricingRecentlyThreeMonthsTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_pricing_recently_twelves_months_textView;
      TextView revenueTrendPricingRecentlyTwelvesMonthsTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendPricingRecentlyTwelvesMonthsTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_pricing_recently_twelves_months_title_textView;
      TextView revenueTrendPricingRecentlyTwelvesMonthsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendPricingRecentlyTwelvesMonthsTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_pricing_time_textView;
      TextView revenueTrendPricingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendPricingTimeTextView == null) {
        break missingId;
      }

      id = R.id.six_months_avg_title_textView;
      TextView sixMonthsAvgTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsAvgTitleTextView == null) {
        break missingId;
      }

      id = R.id.three_months_avg_title_textView;
      TextView threeMonthsAvgTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthsAvgTitleTextView == null) {
        break missingId;
      }

      id = R.id.top_constraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all twenty-two locals are non-null and the
      // binding can be built.
      id = R.id.twelves_months_avg_title_textView;
      TextView twelvesMonthsAvgTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (twelvesMonthsAvgTitleTextView == null) {
        break missingId;
      }

      // This cast is the one check the lookups do not cover: a rootView that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new ActivityRevenueTrendDetailBinding((ConstraintLayout) rootView, backImageView,
          dateTitleTextView, detailRecyclerView, headerConstraintLayout,
          revenuePricingLeftXGuideline, revenuePricingRightXGuideline,
          revenueTrendChartLabelLinearLayout, revenueTrendChartYAxisUnitTextView,
          revenueTrendCombinedChart, revenueTrendPricingConstraintLayout,
          revenueTrendPricingMonthTextView, revenueTrendPricingRecentlySixMonthsTextView,
          revenueTrendPricingRecentlySixMonthsTitleTextView,
          revenueTrendPricingRecentlyThreeMonthsTextView,
          revenueTrendPricingRecentlyThreeMonthsTitleTextView,
          revenueTrendPricingRecentlyTwelvesMonthsTextView,
          revenueTrendPricingRecentlyTwelvesMonthsTitleTextView, revenueTrendPricingTimeTextView,
          sixMonthsAvgTitleTextView, threeMonthsAvgTitleTextView, topConstraintLayout,
          twelvesMonthsAvgTitleTextView);
    }
    // Converts the numeric id into its resource name in package:type/entry form. For example, a
    // missing date_title_textView gives a message ending in ":id/date_title_textView" rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, and the
    // missing id is available only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
