/*
 * Gives typed access to the views of the R.layout.fragment_industry_revenue layout, whose root is
 * a ConstraintLayout, so callers can use fields instead of repeated findViewById calls. Control
 * comes in through one of the two inflate overloads, or straight through bind when a tree already
 * exists. inflate builds the view tree and hands its root to bind. bind looks up 81 ids one after
 * another below that root and, only when every one resolves, passes the views to the private
 * constructor, which stores them in final fields. The first id that resolves to nothing ends the
 * lookups with a NullPointerException that names it, so no half-filled instance is ever created.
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
 * Every public field is final and non-null once an instance exists, because the only constructor
 * is private and bind calls it only after all 81 lookups have returned a view. An instance never
 * searches the tree again. If views under the root are later removed or replaced, these fields
 * still point at the objects found when bind ran.
 */
public final class FragmentIndustryRevenueBinding implements ViewBinding {
    /**
     * Root of the bound tree, cast to ConstraintLayout at the end of bind, and the view below
     * which every lookup searched. It is the only private view field, so callers reach it only
     * through getRoot from the ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each field name is the camel-case form of its R.id entry; for example, a_year_ago_textView
     * becomes aYearAgoTextView. Fields, constructor parameters, constructor assignments, bind's
     * lookups and bind's final constructor call all list the views in the same order. A new view
     * must be added at the matching spot in each of these places.
     */
    @NonNull
    public final TextView aYearAgoTextView;

    @NonNull
    public final TextView accumulatedYoyTextView;

    @NonNull
    public final TextView accumulatedYoyTitleTextView;

    @NonNull
    public final ImageView annualTrendChartDetailButtonImageView;

    @NonNull
    public final LinearLayout annualTrendChartLabelLinearLayout;

    @NonNull
    public final TextView annualTrendChartTitleTextView;

    @NonNull
    public final TextView annualTrendChartYAxisUnitTextView;

    /**
     * Declared as the project's CustomCombinedChart, so the view under
     * R.id.annual_trend_combinedChart must be that class or a subclass. If some other view type
     * carries that id, the assignment in bind throws ClassCastException rather than taking the
     * missing-id path, because findChildViewById is generic and the cast happens at the
     * assignment.
     */
    @NonNull
    public final CustomCombinedChart annualTrendCombinedChart;

    /**
     * A ConstraintLayout is required under this id; a view of any other layout class with the same
     * id fails with ClassCastException in bind.
     */
    @NonNull
    public final ConstraintLayout annualTrendPricingConstraintLayout;

    @NonNull
    public final TextView annualTrendPricingMonthTextView;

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
     * Typed as plain View, so whatever view class the layout puts under
     * R.id.is_first_use_confirm_click_view satisfies the lookup. Only its absence can fail it.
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

    /**
     * The type rule described for annualTrendCombinedChart applies here, and also to
     * revenueTrendCombinedChart and yoyCombinedChart.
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
    public final TextView remarkTextView;

    @NonNull
    public final LinearLayout revenueChartLabelLinearLayout;

    /**
     * Guideline is a ConstraintLayout helper view. Typing the field as Guideline lets callers use
     * its API, such as setGuidelinePercent, without a cast. The lookup only requires that a
     * Guideline exists under this id.
     */
    @NonNull
    public final Guideline revenuePricingLeftXGuideline;

    @NonNull
    public final Guideline revenuePricingRightXGuideline;

    /**
     * findChildViewById finds views at any depth below the root's children, so views placed inside
     * this ScrollView are still found by their own lookups. This field is just the ScrollView
     * itself.
     */
    @NonNull
    public final ScrollView revenueStateChartScrollView;

    @NonNull
    public final View revenueStateFirstDividerView;

    /**
     * MaterialCardView comes from the Material Components library, and the view under
     * R.id.revenue_state_materialCardView must be one. A plain CardView or FrameLayout there
     * throws ClassCastException in bind.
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
     * Private, so bind is the only way to get an instance, and bind reaches it only after every
     * lookup succeeded. Most parameters share the type TextView, and bind passes them by position.
     * Swapping two TextView arguments in bind's call would still compile but would attach fields
     * to the wrong views, so the parameter order has to match bind's argument order exactly.
     */
    private FragmentIndustryRevenueBinding(@NonNull ConstraintLayout rootView,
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
                                           @NonNull TextView annualTrendPricingTimeTextView,
                                           @NonNull TextView fourYearsAgoTextView,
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
                                           @NonNull TextView monthlyRevenuePricingTimeTextView, @NonNull TextView remarkTextView,
                                           @NonNull LinearLayout revenueChartLabelLinearLayout,
                                           @NonNull Guideline revenuePricingLeftXGuideline,
                                           @NonNull Guideline revenuePricingRightXGuideline,
                                           @NonNull ScrollView revenueStateChartScrollView,
                                           @NonNull View revenueStateFirstDividerView,
                                           @NonNull MaterialCardView revenueStateMaterialCardView,
                                           @NonNull View revenueStateSecondDividerView,
                                           @NonNull TextView revenueStateTitleTextView,
                                           @NonNull TextView revenueTextView,
                                           @NonNull TextView revenueTitleTextView,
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
                                           @NonNull TextView revenueTrendPricingTimeTextView,
                                           @NonNull TextView thisYearTextView,
                                           @NonNull TextView threeYearsAgoTextView,
                                           @NonNull TextView twoYearsAgoTextView,
                                           @NonNull ImageView yoyChartDetailButtonImageView,
                                           @NonNull LinearLayout yoyChartLabelLinearLayout,
                                           @NonNull TextView yoyChartStockPriceYAxisUnitTextView,
                                           @NonNull TextView yoyChartTitleTextView,
                                           @NonNull TextView yoyChartYAxisUnitTextView,
                                           @NonNull CustomCombinedChart yoyCombinedChart,
                                           @NonNull ConstraintLayout yoyPricingConstraintLayout,
                                           @NonNull TextView yoyPricingDateTextView,
                                           @NonNull TextView yoyPricingRevenueTextView,
                                           @NonNull TextView yoyPricingRevenueTitleTextView,
                                           @NonNull TextView yoyPricingStockPriceTextView,
                                           @NonNull TextView yoyPricingStockPriceTitleTextView,
                                           @NonNull TextView yoyPricingTimeTextView, @NonNull TextView yoyTextView,
                                           @NonNull TextView yoyTitleTextView) {
        // Stores each reference as given, with no null check, copy or view setup. bind has already
        // rejected every null before calling, and rootView is the same object bind received, cast
        // to ConstraintLayout.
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
        this.yoyTitleTextView = yoyTitleTextView;
    }

    /**
     * Meets the ViewBinding contract by returning the ConstraintLayout narrowed from View. Callers
     * that need the whole tree, for example to add it to a container or return it as a screen's
     * content, take it from here.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object each call. It is the view inflate created or the one passed to
        // bind, not a copy.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller is responsible for placing
     * getRoot() into a hierarchy.
     */
    @NonNull
    public static FragmentIndustryRevenueBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no ViewGroup to build layout parameters from, so
        // the layout_* attributes on the root element of fragment_industry_revenue are not turned
        // into LayoutParams. Use the three-argument overload with a parent when those attributes
        // must take effect.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach branch calls
     * addView on parent directly. When a parent is given, its class decides which LayoutParams the
     * root gets, even when the root is not attached.
     */
    @NonNull
    public static FragmentIndustryRevenueBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. With attachToRoot
        // true, LayoutInflater.inflate returns the parent instead of the inflated root, so bind
        // would receive the wrong view. Passing parent still lets the inflater create LayoutParams
        // for the root from the parent's type.
        View root = inflater.inflate(R.layout.fragment_industry_revenue, parent, false);
        // Attaching is done by hand after inflation so that root stays the inflated
        // ConstraintLayout whichever way the flag is set.
        if (attachToParent) {
            // addView uses the LayoutParams the inflater set on root from parent, so the root's
            // layout attributes apply in the parent. Calling this with a parent that already has
            // root as a child is not possible here, since root was just created.
            parent.addView(root);
        }
        // The root is handed on unchanged; any missing or wrongly typed view surfaces from bind as
        // an exception, so inflate never returns a partly bound object.
        return bind(root);
    }

    /**
     * Accepts any View, but to succeed rootView must be a ConstraintLayout whose children contain
     * all 81 ids, each with the declared view class. If rootView is not a ViewGroup,
     * findChildViewById returns null for the first id, so the error names a_year_ago_textView
     * rather than reporting a cast failure. If it is some other ViewGroup holding all the views,
     * every lookup passes and the cast in the final constructor call throws ClassCastException.
     */
    @NonNull
    public static FragmentIndustryRevenueBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, the code below can still read
        // the id whose lookup just failed. Each lookup overwrites it before searching.
        int id;
        // The labeled block lets every failed lookup jump straight to the shared error path with
        // break missingId, skipping the return. Only one id is ever reported: the first in the
        // listed order that is absent.
        missingId: {
        // Lookups run in field order, from aYearAgoTextView through yoyTitleTextView. A missing
        // view later in the list is only reported once every earlier id resolves.
        id = R.id.a_year_ago_textView;
        // findChildViewById searches the root's direct children one by one and calls findViewById
        // on each, which also checks the child itself and all views below it. It returns the first
        // match in child order and never matches rootView itself. If two views share this id, the
        // one in the earlier child subtree is bound.
        TextView aYearAgoTextView = ViewBindings.findChildViewById(rootView, id);
        if (aYearAgoTextView == null) {
            // Jumps past every remaining lookup and the constructor call to the lines after the
            // block, with id still holding R.id.a_year_ago_textView.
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

        // Null here means no view with this id exists below the root. A view of the wrong class is
        // not treated as missing; it throws ClassCastException at this assignment.
        id = R.id.annual_trend_combinedChart;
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

        id = R.id.four_years_ago_textView;
        TextView fourYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
        if (fourYearsAgoTextView == null) {
            break missingId;
        }

        // Because the local is typed View, no cast can fail at this step; only a null result
        // breaks out.
        id = R.id.is_first_use_confirm_click_view;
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

        // Worked example of the failure path: if the layout has no view with R.id.remark_textView,
        // the 36 earlier lookups succeed, this one returns null, the break at the next check
        // fires, and the exception message ends with the resource name of remark_textView. The 44
        // lookups after it are never run.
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

        // The lookup needs a view whose runtime class is Guideline or a subclass. Guidelines are
        // ordinary child views of a ConstraintLayout, so findChildViewById reaches them like any
        // other view.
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

        // A ScrollView must sit under this id. Later lookups for views nested inside it still
        // succeed because the search descends into every child subtree.
        id = R.id.revenue_state_chart_scrollView;
        ScrollView revenueStateChartScrollView = ViewBindings.findChildViewById(rootView, id);
        if (revenueStateChartScrollView == null) {
            break missingId;
        }

        id = R.id.revenue_state_first_divider_view;
        View revenueStateFirstDividerView = ViewBindings.findChildViewById(rootView, id);
        if (revenueStateFirstDividerView == null) {
            break missingId;
        }

        // The MaterialCardView class from Material Components must be the runtime type here, or
        // this assignment throws ClassCastException.
        id = R.id.revenue_state_materialCardView;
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

        // The id spelling in R.id has to match the layout exactly. A mismatch between the two
        // names would compile only if both ids exist, and otherwise fails at build time rather
        // than here.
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

        // Last of the 81 lookups. When this check passes, every local holds a non-null view of its
        // declared type and control reaches the constructor call.
        id = R.id.yoy_title_textView;
        TextView yoyTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (yoyTitleTextView == null) {
            break missingId;
        }

        // Only place an instance is created. The cast of rootView to ConstraintLayout happens
        // here, after all lookups, so a non-ConstraintLayout root that contains every view fails
        // with ClassCastException at this line. Arguments are passed by position in the
        // constructor's parameter order.
        return new FragmentIndustryRevenueBinding((ConstraintLayout) rootView, aYearAgoTextView,
                accumulatedYoyTextView, accumulatedYoyTitleTextView, annualTrendChartDetailButtonImageView,
                annualTrendChartLabelLinearLayout, annualTrendChartTitleTextView,
                annualTrendChartYAxisUnitTextView, annualTrendCombinedChart,
                annualTrendPricingConstraintLayout, annualTrendPricingMonthTextView,
                annualTrendPricingRecentlyAYearAgoTextView, annualTrendPricingRecentlyAYearAgoTitleTextView,
                annualTrendPricingRecentlyFourYearsAgoTextView, annualTrendPricingRecentlyFourYearsAgoTitleTextView,
                annualTrendPricingRecentlyThisYearTextView, annualTrendPricingRecentlyThisYearTitleTextView,
                annualTrendPricingRecentlyThreeYearsAgoTextView, annualTrendPricingRecentlyThreeYearsAgoTitleTextView,
                annualTrendPricingRecentlyTwoYearsAgoTextView, annualTrendPricingRecentlyTwoYearsAgoTitleTextView,
                annualTrendPricingTimeTextView, fourYearsAgoTextView, isFirstUseConfirmClickView,
                isFirstUseConstraintLayout, isFirstUseSingleStockRevenueBubbleImageView,
                isFirstUseSingleStockRevenueImageView, monthlyRevenueChartDetailButtonImageView,
                monthlyRevenueChartStockPriceYAxisUnitTextView, monthlyRevenueChartTitleTextView,
                monthlyRevenueChartYAxisUnitTextView, monthlyRevenueCombinedChart,
                monthlyRevenuePricingConstraintLayout, monthlyRevenuePricingDateTextView,
                monthlyRevenuePricingRevenueTextView, monthlyRevenuePricingRevenueTitleTextView,
                monthlyRevenuePricingStockPriceTextView, monthlyRevenuePricingStockPriceTitleTextView,
                monthlyRevenuePricingTimeTextView, remarkTextView, revenueChartLabelLinearLayout,
                revenuePricingLeftXGuideline, revenuePricingRightXGuideline, revenueStateChartScrollView,
                revenueStateFirstDividerView, revenueStateMaterialCardView, revenueStateSecondDividerView,
                revenueStateTitleTextView, revenueTextView, revenueTitleTextView,
                revenueTrendChartDetailButtonImageView, revenueTrendChartLabelLinearLayout,
                revenueTrendChartTitleTextView, revenueTrendChartYAxisUnitTextView,
                revenueTrendCombinedChart, revenueTrendPricingConstraintLayout,
                revenueTrendPricingMonthTextView, revenueTrendPricingRecentlySixMonthsTextView,
                revenueTrendPricingRecentlySixMonthsTitleTextView,
                revenueTrendPricingRecentlyThreeMonthsTextView,
                revenueTrendPricingRecentlyThreeMonthsTitleTextView,
                revenueTrendPricingRecentlyTwelvesMonthsTextView,
                revenueTrendPricingRecentlyTwelvesMonthsTitleTextView,
                revenueTrendPricingTimeTextView, thisYearTextView, threeYearsAgoTextView,
                twoYearsAgoTextView, yoyChartDetailButtonImageView, yoyChartLabelLinearLayout,
                yoyChartStockPriceYAxisUnitTextView, yoyChartTitleTextView,
                yoyChartYAxisUnitTextView, yoyCombinedChart, yoyPricingConstraintLayout,
                yoyPricingDateTextView, yoyPricingRevenueTextView, yoyPricingRevenueTitleTextView,
                yoyPricingStockPriceTextView, yoyPricingStockPriceTitleTextView,
                yoyPricingTimeTextView, yoyTextView, yoyTitleTextView);
        }
        // Runs only after a break. id is the id whose lookup returned null, and getResourceName
        // turns it into the "package:type/entry" form, for example
        // "com.privovio.newsflash:id/yoy_title_textView" when the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null. It either returns a fully populated instance or throws, so
        // callers can use every field without null checks. The NullPointerException is thrown only
        // after a break, and its message is the fixed prefix followed by the resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
