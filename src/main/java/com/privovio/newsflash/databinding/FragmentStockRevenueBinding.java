/*
 * Connects the fragment_stock_revenue layout to typed Java fields. inflate turns the layout
 * resource into a view tree, and bind searches that tree for each required child id, then passes
 * the results and the root to the private constructor. Both inflate overloads end in bind, so bind
 * is the only place where lookups happen and the only place a lookup failure is raised. Lookups
 * run in a fixed sequence inside a labeled block, and the first id with no matching descendant
 * stops the sequence and is named in a NullPointerException. Once built, an instance holds only
 * the root and the found views, and it has no other state.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.charts.components.CustomCombinedChart;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances exist only through bind, because the constructor is private. Every public field is
 * final and is assigned once there, so a binding always refers to the views of the one tree it was
 * built from. Nothing here clears or replaces those references, so anything that keeps the binding
 * also keeps the whole view tree reachable.
 */
public final class FragmentStockRevenueBinding implements ViewBinding {
  /**
   * The view that bind received, stored as a ConstraintLayout after the cast in bind. It is
   * private, and callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the descendant found under R.id.a_year_ago_textView. Each public field name is the
   * camel-case form of its id; for example, annual_trend_chart_y_axis_unit_textView becomes
   * annualTrendChartYAxisUnitTextView. An id and its field therefore have to change together, and
   * every caller that uses the field is affected.
   */
  @NonNull
  public final TextView aYearAgoTextView;

  @NonNull
  public final TextView accumulatedYoyTextView;

  @NonNull
  public final TextView accumulatedYoyTitleTextView;

  /**
   * ImageView fields need the element under their id to be an ImageView or a subclass. Any other
   * class makes the lookup in bind fail with ClassCastException rather than the missing-id
   * NullPointerException.
   */
  @NonNull
  public final ImageView annualTrendChartDetailButtonImageView;

  /**
   * LinearLayout fields follow the same type rule. Only the element carrying this exact id is
   * stored, and its children are not reachable through this field unless they have ids of their
   * own listed here.
   */
  @NonNull
  public final LinearLayout annualTrendChartLabelLinearLayout;

  /**
   * The annualTrend fields from here down to annualTrendPricingTimeTextView are looked up
   * independently of one another. Their shared prefix says nothing about nesting in the layout,
   * which this class neither checks nor relies on.
   */
  @NonNull
  public final TextView annualTrendChartTitleTextView;

  @NonNull
  public final TextView annualTrendChartYAxisUnitTextView;

  /**
   * Chart fields are typed CustomCombinedChart, so the element under the id must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomCombinedChart annualTrendCombinedChart;

  /**
   * Fields typed ConstraintLayout, apart from the private root, are ordinary descendants found by
   * id. They can never be the root itself, because the root is not searched.
   */
  @NonNull
  public final ConstraintLayout annualTrendPricingConstraintLayout;

  @NonNull
  public final TextView annualTrendPricingMonthTextView;

  /**
   * Value views and their title views come from distinct ids (…_textView and …_title_textView).
   * bind looks up each one separately, so removing either from the layout makes bind throw.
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
  public final TextView fourYearsAgoTextView;

  /**
   * Typed as plain View, so any kind of element under this id satisfies the lookup, and only its
   * absence fails.
   */
  @NonNull
  public final View isFirstUseConfirmClickView;

  @NonNull
  public final ConstraintLayout isFirstUseConstraintLayout;

  @NonNull
  public final ImageView isFirstUseSingleStockRevenueBubbleImageView;

  @NonNull
  public final ImageView isFirstUseSingleStockRevenueImageView;

  @NonNull
  public final ImageView monthlyRevenueChartDetailButtonImageView;

  @NonNull
  public final TextView monthlyRevenueChartStockPriceYAxisUnitTextView;

  @NonNull
  public final TextView monthlyRevenueChartTitleTextView;

  @NonNull
  public final TextView monthlyRevenueChartYAxisUnitTextView;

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
  public final TextView peerComparisonTextView;

  @NonNull
  public final TextView remarkTextView;

  /**
   * Another LinearLayout found by id; the type rule above applies.
   */
  @NonNull
  public final LinearLayout revenueChartLabelLinearLayout;

  /**
   * Guidelines are found like any other descendant, so a missing guideline id stops bind just as a
   * missing text view does.
   */
  @NonNull
  public final Guideline revenuePricingLeftXGuideline;

  @NonNull
  public final Guideline revenuePricingRightXGuideline;

  /**
   * Stored as a ScrollView. Views nested inside it are still reachable through their own fields,
   * because the lookups search the whole subtree and not only direct children of the root.
   */
  @NonNull
  public final ScrollView revenueStateChartScrollView;

  /**
   * Plain View fields, like this divider, accept any element type under their id.
   */
  @NonNull
  public final View revenueStateFirstDividerView;

  /**
   * The element under this id must be a MaterialCardView or a subclass, or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView revenueStateMaterialCardView;

  @NonNull
  public final View revenueStateSecondDividerView;

  @NonNull
  public final TextView revenueStateTitleTextView;

  @NonNull
  public final TextView revenueTextView;

  @NonNull
  public final TextView revenueTitleTextView;

  @NonNull
  public final ImageView revenueTrendChartDetailButtonImageView;

  @NonNull
  public final LinearLayout revenueTrendChartLabelLinearLayout;

  @NonNull
  public final TextView revenueTrendChartTitleTextView;

  @NonNull
  public final TextView revenueTrendChartYAxisUnitTextView;

  /**
   * Another CustomCombinedChart field, with the same type requirement as the other charts.
   */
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

  /**
   * The name keeps the id's spelling, revenue_trend_pricing_recently_twelves_months_textView, so
   * code and layout must both use exactly that form.
   */
  @NonNull
  public final TextView revenueTrendPricingRecentlyTwelvesMonthsTextView;

  @NonNull
  public final TextView revenueTrendPricingRecentlyTwelvesMonthsTitleTextView;

  @NonNull
  public final TextView revenueTrendPricingTimeTextView;

  /**
   * thisYearTextView, twoYearsAgoTextView, threeYearsAgoTextView and fourYearsAgoTextView are
   * separate from the annualTrendPricingRecently… views with similar names. Each has its own id,
   * and both sets are required by bind.
   */
  @NonNull
  public final TextView thisYearTextView;

  @NonNull
  public final TextView threeYearsAgoTextView;

  @NonNull
  public final TextView twoYearsAgoTextView;

  @NonNull
  public final ImageView yoyChartDetailButtonImageView;

  @NonNull
  public final LinearLayout yoyChartLabelLinearLayout;

  @NonNull
  public final TextView yoyChartStockPriceYAxisUnitTextView;

  @NonNull
  public final TextView yoyChartTitleTextView;

  @NonNull
  public final TextView yoyChartYAxisUnitTextView;

  /**
   * The last chart field, with the same CustomCombinedChart type requirement as the others.
   */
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
  public final TextView yoyTextView;

  @NonNull
  public final TextView yoyTitleTextView;

  /**
   * Parameters are taken by position, in the same order as the fields. Many of them share the type
   * TextView, so swapping two arguments in bind still compiles and quietly binds a field to the
   * wrong view. When adding or removing a view, keep the field list, this parameter list, the
   * assignments and the call at the end of bind in the same order.
   */
  private FragmentStockRevenueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aYearAgoTextView, @NonNull TextView accumulatedYoyTextView,
      @NonNull TextView accumulatedYoyTitleTextView,
      @NonNull ImageView annualTrendChartDetailButtonImageView,
      @NonNull LinearLayout annualTrendChartLabelLinearLayout,
      @NonNull TextView annualTrendChartTitleTextView,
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
      @NonNull TextView annualTrendPricingTimeTextView, @NonNull TextView fourYearsAgoTextView,
      @NonNull View isFirstUseConfirmClickView,
      @NonNull ConstraintLayout isFirstUseConstraintLayout,
      @NonNull ImageView isFirstUseSingleStockRevenueBubbleImageView,
      @NonNull ImageView isFirstUseSingleStockRevenueImageView,
      @NonNull ImageView monthlyRevenueChartDetailButtonImageView,
      @NonNull TextView monthlyRevenueChartStockPriceYAxisUnitTextView,
      @NonNull TextView monthlyRevenueChartTitleTextView,
      @NonNull TextView monthlyRevenueChartYAxisUnitTextView,
      @NonNull CustomCombinedChart monthlyRevenueCombinedChart,
      @NonNull ConstraintLayout monthlyRevenuePricingConstraintLayout,
      @NonNull TextView monthlyRevenuePricingDateTextView,
      @NonNull TextView monthlyRevenuePricingRevenueTextView,
      @NonNull TextView monthlyRevenuePricingRevenueTitleTextView,
      @NonNull TextView monthlyRevenuePricingStockPriceTextView,
      @NonNull TextView monthlyRevenuePricingStockPriceTitleTextView,
      @NonNull TextView monthlyRevenuePricingTimeTextView,
      @NonNull TextView peerComparisonTextView, @NonNull TextView remarkTextView,
      @NonNull LinearLayout revenueChartLabelLinearLayout,
      @NonNull Guideline revenuePricingLeftXGuideline,
      @NonNull Guideline revenuePricingRightXGuideline,
      @NonNull ScrollView revenueStateChartScrollView, @NonNull View revenueStateFirstDividerView,
      @NonNull MaterialCardView revenueStateMaterialCardView,
      @NonNull View revenueStateSecondDividerView, @NonNull TextView revenueStateTitleTextView,
      @NonNull TextView revenueTextView, @NonNull TextView revenueTitleTextView,
      @NonNull ImageView revenueTrendChartDetailButtonImageView,
      @NonNull LinearLayout revenueTrendChartLabelLinearLayout,
      @NonNull TextView revenueTrendChartTitleTextView,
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
      @NonNull TextView revenueTrendPricingTimeTextView, @NonNull TextView thisYearTextView,
      @NonNull TextView threeYearsAgoTextView, @NonNull TextView twoYearsAgoTextView,
      @NonNull ImageView yoyChartDetailButtonImageView,
      @NonNull LinearLayout yoyChartLabelLinearLayout,
      @NonNull TextView yoyChartStockPriceYAxisUnitTextView,
      @NonNull TextView yoyChartTitleTextView, @NonNull TextView yoyChartYAxisUnitTextView,
      @NonNull CustomCombinedChart yoyCombinedChart,
      @NonNull ConstraintLayout yoyPricingConstraintLayout,
      @NonNull TextView yoyPricingDateTextView, @NonNull TextView yoyPricingRevenueTextView,
      @NonNull TextView yoyPricingRevenueTitleTextView,
      @NonNull TextView yoyPricingStockPriceTextView,
      @NonNull TextView yoyPricingStockPriceTitleTextView,
      @NonNull TextView yoyPricingTimeTextView, @NonNull TextView yoyTextView,
      @NonNull TextView yoyTitleTextView) {
    // The assignments only copy references. No view is created, measured or changed here, and no
    // argument is checked, because bind has already rejected nulls.
    this.rootView = rootView;
    this.aYearAgoTextView = aYearAgoTextView;
    this.accumulatedYoyTextView = accumulatedYoyTextView;
    this.accumulatedYoyTitleTextView = accumulatedYoyTitleTextView;
    this.annualTrendChartDetailButtonImageView = annualTrendChartDetailButtonImageView;
    this.annualTrendChartLabelLinearLayout = annualTrendChartLabelLinearLayout;
    this.annualTrendChartTitleTextView = annualTrendChartTitleTextView;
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
    this.fourYearsAgoTextView = fourYearsAgoTextView;
    this.isFirstUseConfirmClickView = isFirstUseConfirmClickView;
    this.isFirstUseConstraintLayout = isFirstUseConstraintLayout;
    this.isFirstUseSingleStockRevenueBubbleImageView = isFirstUseSingleStockRevenueBubbleImageView;
    this.isFirstUseSingleStockRevenueImageView = isFirstUseSingleStockRevenueImageView;
    this.monthlyRevenueChartDetailButtonImageView = monthlyRevenueChartDetailButtonImageView;
    this.monthlyRevenueChartStockPriceYAxisUnitTextView = monthlyRevenueChartStockPriceYAxisUnitTextView;
    this.monthlyRevenueChartTitleTextView = monthlyRevenueChartTitleTextView;
    this.monthlyRevenueChartYAxisUnitTextView = monthlyRevenueChartYAxisUnitTextView;
    this.monthlyRevenueCombinedChart = monthlyRevenueCombinedChart;
    this.monthlyRevenuePricingConstraintLayout = monthlyRevenuePricingConstraintLayout;
    this.monthlyRevenuePricingDateTextView = monthlyRevenuePricingDateTextView;
    this.monthlyRevenuePricingRevenueTextView = monthlyRevenuePricingRevenueTextView;
    this.monthlyRevenuePricingRevenueTitleTextView = monthlyRevenuePricingRevenueTitleTextView;
    this.monthlyRevenuePricingStockPriceTextView = monthlyRevenuePricingStockPriceTextView;
    this.monthlyRevenuePricingStockPriceTitleTextView = monthlyRevenuePricingStockPriceTitleTextView;
    this.monthlyRevenuePricingTimeTextView = monthlyRevenuePricingTimeTextView;
    this.peerComparisonTextView = peerComparisonTextView;
    this.remarkTextView = remarkTextView;
    this.revenueChartLabelLinearLayout = revenueChartLabelLinearLayout;
    this.revenuePricingLeftXGuideline = revenuePricingLeftXGuideline;
    this.revenuePricingRightXGuideline = revenuePricingRightXGuideline;
    this.revenueStateChartScrollView = revenueStateChartScrollView;
    this.revenueStateFirstDividerView = revenueStateFirstDividerView;
    this.revenueStateMaterialCardView = revenueStateMaterialCardView;
    this.revenueStateSecondDividerView = revenueStateSecondDividerView;
    this.revenueStateTitleTextView = revenueStateTitleTextView;
    this.revenueTextView = revenueTextView;
    this.revenueTitleTextView = revenueTitleTextView;
    this.revenueTrendChartDetailButtonImageView = revenueTrendChartDetailButtonImageView;
    this.revenueTrendChartLabelLinearLayout = revenueTrendChartLabelLinearLayout;
    this.revenueTrendChartTitleTextView = revenueTrendChartTitleTextView;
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
    this.thisYearTextView = thisYearTextView;
    this.threeYearsAgoTextView = threeYearsAgoTextView;
    this.twoYearsAgoTextView = twoYearsAgoTextView;
    this.yoyChartDetailButtonImageView = yoyChartDetailButtonImageView;
    this.yoyChartLabelLinearLayout = yoyChartLabelLinearLayout;
    this.yoyChartStockPriceYAxisUnitTextView = yoyChartStockPriceYAxisUnitTextView;
    this.yoyChartTitleTextView = yoyChartTitleTextView;
    this.yoyChartYAxisUnitTextView = yoyChartYAxisUnitTextView;
    this.yoyCombinedChart = yoyCombinedChart;
    this.yoyPricingConstraintLayout = yoyPricingConstraintLayout;
    this.yoyPricingDateTextView = yoyPricingDateTextView;
    this.yoyPricingRevenueTextView = yoyPricingRevenueTextView;
    this.yoyPricingRevenueTitleTextView = yoyPricingRevenueTitleTextView;
    this.yoyPricingStockPriceTextView = yoyPricingStockPriceTextView;
    this.yoyPricingStockPriceTitleTextView = yoyPricingStockPriceTitleTextView;
    this.yoyPricingTimeTextView = yoyPricingTimeTextView;
    this.yoyTextView = yoyTextView;
    // Last assignment; after it the binding is complete and has no other state to set up.
    this.yoyTitleTextView = yoyTitleTextView;
  }

  /**
   * Returns the exact object that was passed to bind. After inflate, that is the freshly inflated
   * root and not the parent, even when attachToParent is true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater builds no
   * layout params for the root, so the root's own layout attributes take effect only when some
   * container adds it with its own parameters.
   */
  @NonNull
  public static FragmentStockRevenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, addView is called on null and throws NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentStockRevenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: with attachToRoot true, LayoutInflater
    // returns the parent instead of the inflated layout, and bind would then search and cast the
    // wrong view. A non-null parent is still passed so that the inflater creates layout params of
    // the parent's type for the root.
    View root = inflater.inflate(R.layout.fragment_stock_revenue, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, reuses the layout params made during inflation. It also
      // happens before bind, so if a required view is missing, the root is already a child of
      // parent when the exception propagates.
      parent.addView(root);
    }
    // bind performs every lookup and inflate adds nothing more, so a binding from inflate equals
    // one made by calling bind on the same tree.
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only for a tree that has a ConstraintLayout root and contains
   * every required id. ViewBindings.findChildViewById walks the root's children in index order and
   * calls findViewById on each. The root's own id is therefore never matched, and if two
   * descendants share an id, the one in the earliest child subtree wins.
   */
  @NonNull
  public static FragmentStockRevenueBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it is still in scope after a break. Every break
    // follows an assignment, so it is definitely assigned there and holds the id of the most
    // recent lookup.
    int id;
    // A labeled block, not a loop: break missingId jumps to the first statement after its closing
    // brace. The only normal exit from the block is the return at its end, so reaching the code
    // below means some lookup returned null.
    missingId: {
      // First lookup. If rootView is not a ViewGroup, findChildViewById returns null for every id,
      // so the failure is reported here and names a_year_ago_textView, whatever the layout
      // actually contains.
      id = R.id.a_year_ago_textView;
      // The result type is inferred from the variable. If the view found under this id is not a
      // TextView, this line throws ClassCastException instead of reaching the null check below.
      TextView aYearAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (aYearAgoTextView == null) {
        break missingId;
      }

      id = R.id.accumulated_yoy_textView;
      TextView accumulatedYoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedYoyTextView == null) {
        break missingId;
      }

      id = R.id.accumulated_yoy_title_textView;
      TextView accumulatedYoyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedYoyTitleTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_chart_detail_button_imageView;
      ImageView annualTrendChartDetailButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendChartDetailButtonImageView == null) {
        break missingId;
      }

      id = R.id.annual_trend_chart_label_linearLayout;
      LinearLayout annualTrendChartLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendChartLabelLinearLayout == null) {
        break missingId;
      }

      id = R.id.annual_trend_chart_title_textView;
      TextView annualTrendChartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendChartTitleTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_chart_y_axis_unit_textView;
      TextView annualTrendChartYAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualTrendChartYAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.annual_trend_combinedChart;
      // The same inferred cast applies with CustomCombinedChart as the target, so an element of
      // another class under this id fails here.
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

      // The lookup order follows the field order, not the layout's structure. Moving a lookup
      // changes which id gets reported when several are missing, but it does not change the result
      // when all are present.
      id = R.id.four_years_ago_textView;
      TextView fourYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourYearsAgoTextView == null) {
        break missingId;
      }

      id = R.id.is_first_use_confirm_click_view;
      // Because the target type is View, no cast can fail here; only a null result breaks out.
      View isFirstUseConfirmClickView = ViewBindings.findChildViewById(rootView, id);
      if (isFirstUseConfirmClickView == null) {
        break missingId;
      }

      id = R.id.is_first_use_constraintLayout;
      ConstraintLayout isFirstUseConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (isFirstUseConstraintLayout == null) {
        break missingId;
      }

      id = R.id.is_first_use_single_stock_revenue_bubble_imageView;
      ImageView isFirstUseSingleStockRevenueBubbleImageView = ViewBindings.findChildViewById(rootView, id);
      if (isFirstUseSingleStockRevenueBubbleImageView == null) {
        break missingId;
      }

      id = R.id.is_first_use_single_stock_revenue_imageView;
      ImageView isFirstUseSingleStockRevenueImageView = ViewBindings.findChildViewById(rootView, id);
      if (isFirstUseSingleStockRevenueImageView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_chart_detail_button_imageView;
      ImageView monthlyRevenueChartDetailButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueChartDetailButtonImageView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_chart_stock_price_y_axis_unit_textView;
      TextView monthlyRevenueChartStockPriceYAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueChartStockPriceYAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_chart_title_textView;
      TextView monthlyRevenueChartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueChartTitleTextView == null) {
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

      id = R.id.peer_comparison_textView;
      TextView peerComparisonTextView = ViewBindings.findChildViewById(rootView, id);
      if (peerComparisonTextView == null) {
        break missingId;
      }

      // Only the first missing id in this order is reported. For example, if both remark_textView
      // and yoy_textView are absent, the message names remark_textView, because its lookup runs
      // first and breaks before yoy_textView is searched.
      id = R.id.remark_textView;
      TextView remarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextView == null) {
        break missingId;
      }

      id = R.id.revenue_chart_label_linearLayout;
      LinearLayout revenueChartLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueChartLabelLinearLayout == null) {
        break missingId;
      }

      id = R.id.revenue_pricing_left_x_guideline;
      // The Guideline cast applies here; the element under this id must be a Guideline or a
      // subclass.
      Guideline revenuePricingLeftXGuideline = ViewBindings.findChildViewById(rootView, id);
      if (revenuePricingLeftXGuideline == null) {
        break missingId;
      }

      id = R.id.revenue_pricing_right_x_guideline;
      Guideline revenuePricingRightXGuideline = ViewBindings.findChildViewById(rootView, id);
      if (revenuePricingRightXGuideline == null) {
        break missingId;
      }

      id = R.id.revenue_state_chart_scrollView;
      // Searching continues into the ScrollView's subtree for later ids; findViewById on each
      // child recurses through that child's descendants.
      ScrollView revenueStateChartScrollView = ViewBindings.findChildViewById(rootView, id);
      if (revenueStateChartScrollView == null) {
        break missingId;
      }

      id = R.id.revenue_state_first_divider_view;
      View revenueStateFirstDividerView = ViewBindings.findChildViewById(rootView, id);
      if (revenueStateFirstDividerView == null) {
        break missingId;
      }

      id = R.id.revenue_state_materialCardView;
      // The MaterialCardView cast applies here, with the same ClassCastException outcome for any
      // other class.
      MaterialCardView revenueStateMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (revenueStateMaterialCardView == null) {
        break missingId;
      }

      id = R.id.revenue_state_second_divider_view;
      View revenueStateSecondDividerView = ViewBindings.findChildViewById(rootView, id);
      if (revenueStateSecondDividerView == null) {
        break missingId;
      }

      id = R.id.revenue_state_title_textView;
      TextView revenueStateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueStateTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_textView;
      TextView revenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTextView == null) {
        break missingId;
      }

      id = R.id.revenue_title_textView;
      TextView revenueTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_chart_detail_button_imageView;
      ImageView revenueTrendChartDetailButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendChartDetailButtonImageView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_chart_label_linearLayout;
      LinearLayout revenueTrendChartLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendChartLabelLinearLayout == null) {
        break missingId;
      }

      id = R.id.revenue_trend_chart_title_textView;
      TextView revenueTrendChartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendChartTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_chart_y_axis_unit_textView;
      TextView revenueTrendChartYAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTrendChartYAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.revenue_trend_combinedChart;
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
      // Like the lookups before it, this one is independent: finding the title view below does not
      // depend on this view being found, but a null here stops bind before the title is looked up.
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

      id = R.id.this_year_textView;
      TextView thisYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (thisYearTextView == null) {
        break missingId;
      }

      id = R.id.three_years_ago_textView;
      TextView threeYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeYearsAgoTextView == null) {
        break missingId;
      }

      id = R.id.two_years_ago_textView;
      TextView twoYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoYearsAgoTextView == null) {
        break missingId;
      }

      id = R.id.yoy_chart_detail_button_imageView;
      ImageView yoyChartDetailButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (yoyChartDetailButtonImageView == null) {
        break missingId;
      }

      id = R.id.yoy_chart_label_linearLayout;
      LinearLayout yoyChartLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yoyChartLabelLinearLayout == null) {
        break missingId;
      }

      id = R.id.yoy_chart_stock_price_y_axis_unit_textView;
      TextView yoyChartStockPriceYAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyChartStockPriceYAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.yoy_chart_title_textView;
      TextView yoyChartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyChartTitleTextView == null) {
        break missingId;
      }

      id = R.id.yoy_chart_y_axis_unit_textView;
      TextView yoyChartYAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyChartYAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.yoy_combinedChart;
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

      id = R.id.yoy_textView;
      TextView yoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyTextView == null) {
        break missingId;
      }

      // Last lookup. Passing its null check means every required id was found, and only then does
      // control reach the constructor call.
      id = R.id.yoy_title_textView;
      TextView yoyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyTitleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup has succeeded. A tree
      // that has all the ids but a root of another type therefore fails with ClassCastException
      // rather than the missing-id exception. The arguments must match the constructor's parameter
      // order exactly.
      return new FragmentStockRevenueBinding((ConstraintLayout) rootView, aYearAgoTextView,
          accumulatedYoyTextView, accumulatedYoyTitleTextView,
          annualTrendChartDetailButtonImageView, annualTrendChartLabelLinearLayout,
          annualTrendChartTitleTextView, annualTrendChartYAxisUnitTextView,
          annualTrendCombinedChart, annualTrendPricingConstraintLayout,
          annualTrendPricingMonthTextView, annualTrendPricingRecentlyAYearAgoTextView,
          annualTrendPricingRecentlyAYearAgoTitleTextView,
          annualTrendPricingRecentlyFourYearsAgoTextView,
          annualTrendPricingRecentlyFourYearsAgoTitleTextView,
          annualTrendPricingRecentlyThisYearTextView,
          annualTrendPricingRecentlyThisYearTitleTextView,
          annualTrendPricingRecentlyThreeYearsAgoTextView,
          annualTrendPricingRecentlyThreeYearsAgoTitleTextView,
          annualTrendPricingRecentlyTwoYearsAgoTextView,
          annualTrendPricingRecentlyTwoYearsAgoTitleTextView, annualTrendPricingTimeTextView,
          fourYearsAgoTextView, isFirstUseConfirmClickView, isFirstUseConstraintLayout,
          isFirstUseSingleStockRevenueBubbleImageView, isFirstUseSingleStockRevenueImageView,
          monthlyRevenueChartDetailButtonImageView, monthlyRevenueChartStockPriceYAxisUnitTextView,
          monthlyRevenueChartTitleTextView, monthlyRevenueChartYAxisUnitTextView,
          monthlyRevenueCombinedChart, monthlyRevenuePricingConstraintLayout,
          monthlyRevenuePricingDateTextView, monthlyRevenuePricingRevenueTextView,
          monthlyRevenuePricingRevenueTitleTextView, monthlyRevenuePricingStockPriceTextView,
          monthlyRevenuePricingStockPriceTitleTextView, monthlyRevenuePricingTimeTextView,
          peerComparisonTextView, remarkTextView, revenueChartLabelLinearLayout,
          revenuePricingLeftXGuideline, revenuePricingRightXGuideline, revenueStateChartScrollView,
          revenueStateFirstDividerView, revenueStateMaterialCardView,
          revenueStateSecondDividerView, revenueStateTitleTextView, revenueTextView,
          revenueTitleTextView, revenueTrendChartDetailButtonImageView,
          revenueTrendChartLabelLinearLayout, revenueTrendChartTitleTextView,
          revenueTrendChartYAxisUnitTextView, revenueTrendCombinedChart,
          revenueTrendPricingConstraintLayout, revenueTrendPricingMonthTextView,
          revenueTrendPricingRecentlySixMonthsTextView,
          revenueTrendPricingRecentlySixMonthsTitleTextView,
          revenueTrendPricingRecentlyThreeMonthsTextView,
          revenueTrendPricingRecentlyThreeMonthsTitleTextView,
          revenueTrendPricingRecentlyTwelvesMonthsTextView,
          revenueTrendPricingRecentlyTwelvesMonthsTitleTextView, revenueTrendPricingTimeTextView,
          thisYearTextView, threeYearsAgoTextView, twoYearsAgoTextView, yoyChartDetailButtonImageView,
          yoyChartLabelLinearLayout, yoyChartStockPriceYAxisUnitTextView, yoyChartTitleTextView,
          yoyChartYAxisUnitTextView, yoyCombinedChart, yoyPricingConstraintLayout,
          yoyPricingDateTextView, yoyPricingRevenueTextView, yoyPricingRevenueTitleTextView,
          yoyPricingStockPriceTextView, yoyPricingStockPriceTitleTextView, yoyPricingTimeTextView,
          yoyTextView, yoyTitleTextView);
    }
    // Reached only through break missingId, with id set to the lookup that returned null.
    // getResourceName gives a "package:type/entry" name, for example
    // "com.privovio.newsflash:id/yoy_textView" for R.id.yoy_textView. The message therefore names
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id appears in the message because bind stops at the first missing one; once that id
    // is present, a later run may report the next. getResourceName throws
    // Resources.NotFoundException instead of returning a name if id is not a resource known to the
    // root's Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
