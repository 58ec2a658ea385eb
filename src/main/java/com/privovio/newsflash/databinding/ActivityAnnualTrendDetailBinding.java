/*
 * Binds the activity_annual_trend_detail layout to 33 typed view fields plus its root, so callers
 * reach the chart, the recycler view, the back image and the year-labelled text views without
 * their own lookups. inflate builds the tree detached, attaches it if asked, and hands the root to
 * bind. bind finds each child by id in a fixed order, stops at the first absent one and throws
 * with its resource name; otherwise it passes every view to the private constructor. Every field
 * is final and set once, so a binding keeps the views it found at bind time.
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

public final class ActivityAnnualTrendDetailBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ConstraintLayout; unlike the public fields it is not
   * found by id, and getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.a_year_ago_textView; like every public field here, it is final and non-null
   * once bind returns, so callers need no null checks.
   */
  @NonNull
  public final TextView aYearAgoTextView;

  /**
   * Looked up apart from aYearAgoTextView, so a layout holding only one of the two still makes
   * bind fail.
   */
  @NonNull
  public final TextView aYearAgoTitleTextView;

  /**
   * Declared as LinearLayout, so the view under this id must be a LinearLayout or a subclass;
   * another type fails in bind with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final LinearLayout annualTrendChartLabelLinearLayout;

  @NonNull
  public final TextView annualTrendChartYAxisUnitTextView;

  /**
   * Typed as the app's CustomCombinedChart, so the layout must declare that class or a subclass
   * under annual_trend_combinedChart for bind's assignment to succeed.
   */
  @NonNull
  public final CustomCombinedChart annualTrendCombinedChart;

  /**
   * A ConstraintLayout below the root, bound like any child; views inside it are still looked up
   * from rootView, not through this field.
   */
  @NonNull
  public final ConstraintLayout annualTrendPricingConstraintLayout;

  @NonNull
  public final TextView annualTrendPricingMonthTextView;

  /**
   * The annualTrendPricingRecently group holds five plain fields, each with a matching Title
   * field, ten views in all, and bind checks each one separately.
   */
  @NonNull
  public final TextView annualTrendPricingRecentlyAYearAgoTextView;

  @NonNull
  public final TextView annualTrendPricingRecentlyAYearAgoTitleTextView;

  @NonNull
  public final TextView annualTrendPricingRecentlyFourYearsAgoTextView;

  @NonNull
  public final TextView annualTrendPricingRecentlyFourYearsAgoTitleTextView;

  @NonNull
  public final TextView annualTrendPricingRecentlyThisYearTextView;

  @NonNull
  public final TextView annualTrendPricingRecentlyThisYearTitleTextView;

  @NonNull
  public final TextView annualTrendPricingRecentlyThreeYearsAgoTextView;

  @NonNull
  public final TextView annualTrendPricingRecentlyThreeYearsAgoTitleTextView;

  @NonNull
  public final TextView annualTrendPricingRecentlyTwoYearsAgoTextView;

  @NonNull
  public final TextView annualTrendPricingRecentlyTwoYearsAgoTitleTextView;

  @NonNull
  public final TextView annualTrendPricingTimeTextView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView dateTitleTextView;

  /**
   * bind only finds this RecyclerView; setting its adapter and layout manager is left to whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView detailRecyclerView;

  /**
   * The fourYearsAgo, threeYearsAgo, twoYearsAgo, thisYear and aYearAgo fields, each with a Title
   * partner, use ids without the annual_trend_pricing_recently prefix, so they are distinct views
   * from that group.
   */
  @NonNull
  public final TextView fourYearsAgoTextView;

  @NonNull
  public final TextView fourYearsAgoTitleTextView;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  /**
   * Guidelines are ConstraintLayout helpers that draw nothing, yet bind still requires both of
   * them to be present.
   */
  @NonNull
  public final Guideline revenuePricingLeftXGuideline;

  @NonNull
  public final Guideline revenuePricingRightXGuideline;

  @NonNull
  public final TextView thisYearTextView;

  @NonNull
  public final TextView thisYearTitleTextView;

  @NonNull
  public final TextView threeYearsAgoTextView;

  @NonNull
  public final TextView threeYearsAgoTitleTextView;

  /**
   * Another ConstraintLayout below the root, separate from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout topConstraintLayout;

  @NonNull
  public final TextView twoYearsAgoTextView;

  @NonNull
  public final TextView twoYearsAgoTitleTextView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The parameter order must match bind's call; since most parameters are TextView, a swapped pair
   * would compile but wire the wrong view to a field.
   */
  private ActivityAnnualTrendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aYearAgoTextView, @NonNull TextView aYearAgoTitleTextView,
      @NonNull LinearLayout annualTrendChartLabelLinearLayout,
      @NonNull TextView annualTrendChartYAxisUnitTextView,
      @NonNull CustomCombinedChart annualTrendCombinedChart,
      @NonNull ConstraintLayout annualTrendPricingConstraintLayout,
      @NonNull TextView annualTrendPricingMonthTextView,
      @NonNull TextView annualTrendPricingRecentlyAYearAgoTextView,
      @NonNull TextView annualTrendPricingRecentlyAYearAgoTitleTextView,
      @NonNull TextView annualTrendPricingRecentlyFourYearsAgoTextView,
      @NonNull TextView annualTrendPricingRecentlyFourYearsAgoTitleTextView,
      @NonNull TextView annualTrendPricingRecentlyThisYearTextView,
      @NonNull TextView annualTrendPricingRecentlyThisYearTitleTextView,
      @NonNull TextView annualTrendPricingRecentlyThreeYearsAgoTextView,
      @NonNull TextView annualTrendPricingRecentlyThreeYearsAgoTitleTextView,
      @NonNull TextView annualTrendPricingRecentlyTwoYearsAgoTextView,
      @NonNull TextView annualTrendPricingRecentlyTwoYearsAgoTitleTextView,
      @NonNull TextView annualTrendPricingTimeTextView, @NonNull ImageView backImageView,
      @NonNull TextView dateTitleTextView, @NonNull RecyclerView detailRecyclerView,
      @NonNull TextView fourYearsAgoTextView, @NonNull TextView fourYearsAgoTitleTextView,
      @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull Guideline revenuePricingLeftXGuideline,
      @NonNull Guideline revenuePricingRightXGuideline, @NonNull TextView thisYearTextView,
      @NonNull TextView thisYearTitleTextView, @NonNull TextView threeYearsAgoTextView,
      @NonNull TextView threeYearsAgoTitleTextView,
      @NonNull ConstraintLayout topConstraintLayout, @NonNull TextView twoYearsAgoTextView,
      @NonNull TextView twoYearsAgoTitleTextView) {
    // Each assignment only stores a reference; no view is copied or inspected here.
    this.rootView = rootView;
    this.aYearAgoTextView = aYearAgoTextView;
    this.aYearAgoTitleTextView = aYearAgoTitleTextView;
    this.annualTrendChartLabelLinearLayout = annualTrendChartLabelLinearLayout;
    this.annualTrendChartYAxisUnitTextView = annualTrendChartYAxisUnitTextView;
    this.annualTrendCombinedChart = annualTrendCombinedChart;
    this.annualTrendPricingConstraintLayout = annualTrendPricingConstraintLayout;
    this.annualTrendPricingMonthTextView = annualTrendPricingMonthTextView;
    this.annualTrendPricingRecentlyAYearAgoTextView = annualTrendPricingRecentlyAYearAgoTextView;
    this.annualTrendPricingRecentlyAYearAgoTitleTextView = annualTrendPricingRecentlyAYearAgoTitleTextView;
    this.annualTrendPricingRecentlyFourYearsAgoTextView = annualTrendPricingRecentlyFourYearsAgoTextView;
    this.annualTrendPricingRecentlyFourYearsAgoTitleTextView = annualTrendPricingRecentlyFourYearsAgoTitleTextView;
    this.annualTrendPricingRecentlyThisYearTextView = annualTrendPricingRecentlyThisYearTextView;
    this.annualTrendPricingRecentlyThisYearTitleTextView = annualTrendPricingRecentlyThisYearTitleTextView;
    this.annualTrendPricingRecentlyThreeYearsAgoTextView = annualTrendPricingRecentlyThreeYearsAgoTextView;
    this.annualTrendPricingRecentlyThreeYearsAgoTitleTextView = annualTrendPricingRecentlyThreeYearsAgoTitleTextView;
    this.annualTrendPricingRecentlyTwoYearsAgoTextView = annualTrendPricingRecentlyTwoYearsAgoTextView;
    this.annualTrendPricingRecentlyTwoYearsAgoTitleTextView = annualTrendPricingRecentlyTwoYearsAgoTitleTextView;
    this.annualTrendPricingTimeTextView = annualTrendPricingTimeTextView;
    this.backImageView = backImageView;
    this.dateTitleTextView = dateTitleTextView;
    this.detailRecyclerView = detailRecyclerView;
    this.fourYearsAgoTextView = fourYearsAgoTextView;
    this.fourYearsAgoTitleTextView = fourYearsAgoTitleTextView;
    this.headerConstraintLayout = headerConstraintLayout;
    this.revenuePricingLeftXGuideline = revenuePricingLeftXGuideline;
    this.revenuePricingRightXGuideline = revenuePricingRightXGuideline;
    this.thisYearTextView = thisYearTextView;
    this.thisYearTitleTextView = thisYearTitleTextView;
    this.threeYearsAgoTextView = threeYearsAgoTextView;
    this.threeYearsAgoTitleTextView = threeYearsAgoTitleTextView;
    this.topConstraintLayout = topConstraintLayout;
    this.twoYearsAgoTextView = twoYearsAgoTextView;
    this.twoYearsAgoTitleTextView = twoYearsAgoTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, so for a binding made by inflate it is the inflated root,
    // never the parent passed in.
    return rootView;
  }

  @NonNull
  public static ActivityAnnualTrendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy, for
    // example by passing it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnualTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, which bind needs
    // because it casts that view; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_annual_trend_detail, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and it requires parent to be
      // non-null.
      parent.addView(root);
    }
    // bind makes the same lookups whether or not the root was attached, because every search
    // starts at root and looks only below it.
    return bind(root);
  }

  /**
   * Takes the root of an already inflated tree and makes 33 lookups, one per public field, in the
   * same alphabetical order as the fields. It returns a fully filled binding or throws at the
   * first absent id, so it never builds a partial binding.
   */
  @NonNull
  public static ActivityAnnualTrendDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failing one can be reported.
    int id;
    // Example: if only detail_recyclerView is absent, the first 20 lookups succeed and the 21st
    // returns null. The break leaves id equal to R.id.detail_recyclerView, the remaining 12
    // lookups never run, and only that name appears in the message.
    missingId: {
      // findChildViewById searches every depth below rootView but never matches the root itself;
      // if two views share an id, the first one it meets is bound.
      id = R.id.a_year_ago_textView;
      TextView aYearAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (aYearAgoTextView == null) {
        break missingId;
      }

      id = R.id.a_year_ago_title_textView;
      TextView aYearAgoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (aYearAgoTitleTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_chart_label_linearLayout;
      // The generic return is assigned as LinearLayout, so a different view class under this id
      // throws ClassCastException here instead of reaching the missing-view error.
      LinearLayout annualTrendChartLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendChartLabelLinearLayout == null) {
        break missingId;
      }

      id = R.id.annual_trend_chart_y_axis_unit_textView;
      TextView annualTrendChartYAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendChartYAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_combinedChart;
      // The same type rule holds here: the view under this id must be a CustomCombinedChart or a
      // subclass.
      CustomCombinedChart annualTrendCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendCombinedChart == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_constraintLayout;
      ConstraintLayout annualTrendPricingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_month_textView;
      TextView annualTrendPricingMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingMonthTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_recently_a_year_ago_textView;
      TextView annualTrendPricingRecentlyAYearAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingRecentlyAYearAgoTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_recently_a_year_ago_title_textView;
      TextView annualTrendPricingRecentlyAYearAgoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingRecentlyAYearAgoTitleTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_recently_four_years_ago_textView;
      TextView annualTrendPricingRecentlyFourYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingRecentlyFourYearsAgoTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_recently_four_years_ago_title_textView;
      TextView annualTrendPricingRecentlyFourYearsAgoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingRecentlyFourYearsAgoTitleTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_recently_this_year_textView;
      TextView annualTrendPricingRecentlyThisYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingRecentlyThisYearTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_recently_this_year_title_textView;
      TextView annualTrendPricingRecentlyThisYearTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingRecentlyThisYearTitleTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_recently_three_years_ago_textView;
      TextView annualTrendPricingRecentlyThreeYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingRecentlyThreeYearsAgoTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_recently_three_years_ago_title_textView;
      TextView annualTrendPricingRecentlyThreeYearsAgoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingRecentlyThreeYearsAgoTitleTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_recently_two_years_ago_textView;
      TextView annualTrendPricingRecentlyTwoYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingRecentlyTwoYearsAgoTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_recently_two_years_ago_title_textView;
      TextView annualTrendPricingRecentlyTwoYearsAgoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingRecentlyTwoYearsAgoTitleTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_pricing_time_textView;
      TextView annualTrendPricingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendPricingTimeTextView == null) {
        break missingId;
      }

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
      // Typed RecyclerView, so the layout must declare a RecyclerView or a subclass under
      // detail_recyclerView.
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.four_years_ago_textView;
      TextView fourYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourYearsAgoTextView == null) {
        break missingId;
      }

      id = R.id.four_years_ago_title_textView;
      TextView fourYearsAgoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourYearsAgoTitleTextView == null) {
        break missingId;
      }

      id = R.id.header_constraintLayout;
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_pricing_left_x_guideline;
      // A missing guideline stops bind here, just as a missing text view would.
      Guideline revenuePricingLeftXGuideline = ViewBindings.findChildViewById(rootView, id);
      if (revenuePricingLeftXGuideline == null) {
        break missingId;
      }

      id = R.id.revenue_pricing_right_x_guideline;
      Guideline revenuePricingRightXGuideline = ViewBindings.findChildViewById(rootView, id);
      if (revenuePricingRightXGuideline == null) {
        break missingId;
      }

      id = R.id.this_year_textView;
      TextView thisYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (thisYearTextView == null) {
        break missingId;
      }

      id = R.id.this_year_title_textView;
      TextView thisYearTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (thisYearTitleTextView == null) {
        break missingId;
      }

      id = R.id.three_years_ago_textView;
      TextView threeYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeYearsAgoTextView == null) {
        break missingId;
      }

      id = R.id.three_years_ago_title_textView;
      TextView threeYearsAgoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeYearsAgoTitleTextView == null) {
        break missingId;
      }

      id = R.id.top_constraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      id = R.id.two_years_ago_textView;
      TextView twoYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoYearsAgoTextView == null) {
        break missingId;
      }

      // This is the 33rd and last lookup; once it passes, every local holds a non-null view.
      id = R.id.two_years_ago_title_textView;
      TextView twoYearsAgoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoYearsAgoTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a wrong root type shows up as
      // ClassCastException, not as the missing-view message.
      return new ActivityAnnualTrendDetailBinding((ConstraintLayout) rootView, aYearAgoTextView,
          aYearAgoTitleTextView, annualTrendChartLabelLinearLayout,
          annualTrendChartYAxisUnitTextView, annualTrendCombinedChart,
          annualTrendPricingConstraintLayout, annualTrendPricingMonthTextView,
          annualTrendPricingRecentlyAYearAgoTextView, annualTrendPricingRecentlyAYearAgoTitleTextView,
          annualTrendPricingRecentlyFourYearsAgoTextView, annualTrendPricingRecentlyFourYearsAgoTitleTextView,
          annualTrendPricingRecentlyThisYearTextView, annualTrendPricingRecentlyThisYearTitleTextView,
          annualTrendPricingRecentlyThreeYearsAgoTextView, annualTrendPricingRecentlyThreeYearsAgoTitleTextView,
          annualTrendPricingRecentlyTwoYearsAgoTextView, annualTrendPricingRecentlyTwoYearsAgoTitleTextView,
          annualTrendPricingTimeTextView, backImageView, dateTitleTextView, detailRecyclerView,
          fourYearsAgoTextView, fourYearsAgoTitleTextView, headerConstraintLayout,
          revenuePricingLeftXGuideline, revenuePricingRightXGuideline, thisYearTextView,
          thisYearTitleTextView, threeYearsAgoTextView, threeYearsAgoTitleTextView,
          topConstraintLayout, twoYearsAgoTextView, twoYearsAgoTitleTextView);
    }
    // id came from R, so it resolves to the full name, such as
    // com.privovio.newsflash:id/back_imageView for the back image.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name. Because of this throw, no caller
    // ever receives a binding with a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
