/*
 * Gives typed access to the views of the fragment_river_chart layout, either by inflating it or by
 * binding an already inflated root. Both inflate overloads end in bind. bind looks up each
 * required id below the root, wraps the seven price-info includes plus the empty-data and error
 * includes in their own bindings, and hands everything to the private constructor. If any required
 * id is absent, bind throws a NullPointerException naming it instead of returning a partial
 * binding. Instances keep no state beyond their final view references, so one binding stays tied
 * to the single view tree it was made from.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart.RiverCombinedChart;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentRiverChartBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object that was passed to
   * bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chartRightAxisUnitTextView;

  /**
   * One of seven fields typed as ItemRiverChartPriceInfoBinding; each holds a nested binding over
   * an included layout, not the included view itself, so its children are reached through that
   * binding's own fields.
   */
  @NonNull
  public final ItemRiverChartPriceInfoBinding closePriceLinePriceInfoInclude;

  /**
   * Nested IncludeEmptyDataBinding for the empty-data include, built in bind only after the
   * include view was found.
   */
  @NonNull
  public final IncludeEmptyDataBinding emptyDataInclude;

  /**
   * Nested LayoutLoadingFailedBinding for the error include, built the same way as the other
   * include bindings.
   */
  @NonNull
  public final LayoutLoadingFailedBinding errorInclude;

  @NonNull
  public final ItemRiverChartPriceInfoBinding fifthLinePriceInfoInclude;

  @NonNull
  public final ItemRiverChartPriceInfoBinding firstLinePriceInfoInclude;

  @NonNull
  public final ItemRiverChartPriceInfoBinding fourthLinePriceInfoInclude;

  @NonNull
  public final TextView highlightDateTextView;

  @NonNull
  public final ConstraintLayout infoConstraintLayout;

  @NonNull
  public final ImageView informationImageView;

  /**
   * Typed only as View, so nothing beyond View methods is available on it without a cast.
   */
  @NonNull
  public final View isFirstUseConfirmClickView;

  @NonNull
  public final ConstraintLayout isFirstUseConstraintLayout;

  @NonNull
  public final ImageView isFirstUseSingleStockPsrBubbleImageView;

  @NonNull
  public final ItemRiverChartPriceInfoBinding lastLinePriceInfoInclude;

  /**
   * A ConstraintLayout Barrier, a helper inside the constraint layout that bind looks up by id
   * like any other child.
   */
  @NonNull
  public final Barrier lineHintBarrier;

  @NonNull
  public final FlexboxLayout priceInfoFlexboxLayout;

  @NonNull
  public final TextView psrTextView;

  @NonNull
  public final TextView psrTitleTextView;

  @NonNull
  public final TextView recentlyOneYearRevenueTextView;

  @NonNull
  public final TextView recentlyOneYearRevenueTitleTextView;

  @NonNull
  public final ConstraintLayout riverChartInfoConstraintLayout;

  @NonNull
  public final ConstraintLayout riverChartTypeConstraintLayout;

  /**
   * Declared as RiverCombinedChart, so the view found under river_combinedChart must be that class
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RiverCombinedChart riverCombinedChart;

  @NonNull
  public final ItemRiverChartPriceInfoBinding secondLinePriceInfoInclude;

  @NonNull
  public final ItemRiverChartPriceInfoBinding thirdLinePriceInfoInclude;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as plain View, like isFirstUseConfirmClickView, so bind only checks that it exists.
   */
  @NonNull
  public final View topInfoInfoConstraintLayout;

  /**
   * Arguments are positional and many share a type (seven ItemRiverChartPriceInfoBinding, seven
   * TextView). A reorder here that is not matched in bind's call would still compile and would
   * silently swap fields.
   */
  private FragmentRiverChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chartRightAxisUnitTextView,
      @NonNull ItemRiverChartPriceInfoBinding closePriceLinePriceInfoInclude,
      @NonNull IncludeEmptyDataBinding emptyDataInclude,
      @NonNull LayoutLoadingFailedBinding errorInclude,
      @NonNull ItemRiverChartPriceInfoBinding fifthLinePriceInfoInclude,
      @NonNull ItemRiverChartPriceInfoBinding firstLinePriceInfoInclude,
      @NonNull ItemRiverChartPriceInfoBinding fourthLinePriceInfoInclude,
      @NonNull TextView highlightDateTextView, @NonNull ConstraintLayout infoConstraintLayout,
      @NonNull ImageView informationImageView, @NonNull View isFirstUseConfirmClickView,
      @NonNull ConstraintLayout isFirstUseConstraintLayout,
      @NonNull ImageView isFirstUseSingleStockPsrBubbleImageView,
      @NonNull ItemRiverChartPriceInfoBinding lastLinePriceInfoInclude,
      @NonNull Barrier lineHintBarrier, @NonNull FlexboxLayout priceInfoFlexboxLayout,
      @NonNull TextView psrTextView, @NonNull TextView psrTitleTextView,
      @NonNull TextView recentlyOneYearRevenueTextView,
      @NonNull TextView recentlyOneYearRevenueTitleTextView,
      @NonNull ConstraintLayout riverChartInfoConstraintLayout,
      @NonNull ConstraintLayout riverChartTypeConstraintLayout,
      @NonNull RiverCombinedChart riverCombinedChart,
      @NonNull ItemRiverChartPriceInfoBinding secondLinePriceInfoInclude,
      @NonNull ItemRiverChartPriceInfoBinding thirdLinePriceInfoInclude,
      @NonNull TextView titleTextView, @NonNull View topInfoInfoConstraintLayout) {
    this.rootView = rootView;
    this.chartRightAxisUnitTextView = chartRightAxisUnitTextView;
    this.closePriceLinePriceInfoInclude = closePriceLinePriceInfoInclude;
    this.emptyDataInclude = emptyDataInclude;
    this.errorInclude = errorInclude;
    this.fifthLinePriceInfoInclude = fifthLinePriceInfoInclude;
    this.firstLinePriceInfoInclude = firstLinePriceInfoInclude;
    this.fourthLinePriceInfoInclude = fourthLinePriceInfoInclude;
    this.highlightDateTextView = highlightDateTextView;
    this.infoConstraintLayout = infoConstraintLayout;
    this.informationImageView = informationImageView;
    this.isFirstUseConfirmClickView = isFirstUseConfirmClickView;
    this.isFirstUseConstraintLayout = isFirstUseConstraintLayout;
    this.isFirstUseSingleStockPsrBubbleImageView = isFirstUseSingleStockPsrBubbleImageView;
    this.lastLinePriceInfoInclude = lastLinePriceInfoInclude;
    this.lineHintBarrier = lineHintBarrier;
    this.priceInfoFlexboxLayout = priceInfoFlexboxLayout;
    this.psrTextView = psrTextView;
    this.psrTitleTextView = psrTitleTextView;
    this.recentlyOneYearRevenueTextView = recentlyOneYearRevenueTextView;
    this.recentlyOneYearRevenueTitleTextView = recentlyOneYearRevenueTitleTextView;
    this.riverChartInfoConstraintLayout = riverChartInfoConstraintLayout;
    this.riverChartTypeConstraintLayout = riverChartTypeConstraintLayout;
    this.riverCombinedChart = riverCombinedChart;
    this.secondLinePriceInfoInclude = secondLinePriceInfoInclude;
    this.thirdLinePriceInfoInclude = thirdLinePriceInfoInclude;
    this.titleTextView = titleTextView;
    this.topInfoInfoConstraintLayout = topInfoInfoConstraintLayout;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root has no parent to build layout
   * params from, and the caller must attach it.
   */
  @NonNull
  public static FragmentRiverChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it and a null parent throws there.
   */
  @NonNull
  public static FragmentRiverChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Here parent only supplies layout
    // params, and the root is added separately, so the returned root is the inflated view itself
    // rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_river_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, whether by inflate or by other code. Lookups run
   * in field-name order, and the first id not found ends the search, so later views are never
   * looked up once one is missing.
   */
  @NonNull
  public static FragmentRiverChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's ID.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView and returns its result as the
      // caller's type. A view found under this id but of another class therefore fails with
      // ClassCastException at this assignment rather than giving null.
      id = R.id.chart_right_axis_unit_textView;
      TextView chartRightAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (chartRightAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.close_price_line_price_info_include;
      // Include roots are fetched as plain View and wrapped only after the null check, so the
      // nested bind is never handed null.
      View closePriceLinePriceInfoInclude = ViewBindings.findChildViewById(rootView, id);
      if (closePriceLinePriceInfoInclude == null) {
        break missingId;
      }
      // Wrapped right after its own lookup, so the nested bind runs before the later ids in this
      // block are checked.
      ItemRiverChartPriceInfoBinding binding_closePriceLinePriceInfoInclude = ItemRiverChartPriceInfoBinding.bind(closePriceLinePriceInfoInclude);

      id = R.id.empty_data_include;
      View emptyDataInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataInclude == null) {
        break missingId;
      }
      IncludeEmptyDataBinding binding_emptyDataInclude = IncludeEmptyDataBinding.bind(emptyDataInclude);

      id = R.id.error_include;
      View errorInclude = ViewBindings.findChildViewById(rootView, id);
      if (errorInclude == null) {
        break missingId;
      }
      LayoutLoadingFailedBinding binding_errorInclude = LayoutLoadingFailedBinding.bind(errorInclude);

      id = R.id.fifth_line_price_info_include;
      View fifthLinePriceInfoInclude = ViewBindings.findChildViewById(rootView, id);
      if (fifthLinePriceInfoInclude == null) {
        break missingId;
      }
      ItemRiverChartPriceInfoBinding binding_fifthLinePriceInfoInclude = ItemRiverChartPriceInfoBinding.bind(fifthLinePriceInfoInclude);

      id = R.id.first_line_price_info_include;
      View firstLinePriceInfoInclude = ViewBindings.findChildViewById(rootView, id);
      if (firstLinePriceInfoInclude == null) {
        break missingId;
      }
      ItemRiverChartPriceInfoBinding binding_firstLinePriceInfoInclude = ItemRiverChartPriceInfoBinding.bind(firstLinePriceInfoInclude);

      id = R.id.fourth_line_price_info_include;
      View fourthLinePriceInfoInclude = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinePriceInfoInclude == null) {
        break missingId;
      }
      ItemRiverChartPriceInfoBinding binding_fourthLinePriceInfoInclude = ItemRiverChartPriceInfoBinding.bind(fourthLinePriceInfoInclude);

      id = R.id.highlight_date_textView;
      TextView highlightDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightDateTextView == null) {
        break missingId;
      }

      id = R.id.info_constraintLayout;
      ConstraintLayout infoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.information_imageView;
      ImageView informationImageView = ViewBindings.findChildViewById(rootView, id);
      if (informationImageView == null) {
        break missingId;
      }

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

      id = R.id.is_first_use_single_stock_psr_bubble_imageView;
      ImageView isFirstUseSingleStockPsrBubbleImageView = ViewBindings.findChildViewById(rootView, id);
      if (isFirstUseSingleStockPsrBubbleImageView == null) {
        break missingId;
      }

      id = R.id.last_line_price_info_include;
      View lastLinePriceInfoInclude = ViewBindings.findChildViewById(rootView, id);
      if (lastLinePriceInfoInclude == null) {
        break missingId;
      }
      ItemRiverChartPriceInfoBinding binding_lastLinePriceInfoInclude = ItemRiverChartPriceInfoBinding.bind(lastLinePriceInfoInclude);

      id = R.id.line_hint_barrier;
      Barrier lineHintBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lineHintBarrier == null) {
        break missingId;
      }

      id = R.id.price_info_flexboxLayout;
      FlexboxLayout priceInfoFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.psr_textView;
      TextView psrTextView = ViewBindings.findChildViewById(rootView, id);
      if (psrTextView == null) {
        break missingId;
      }

      id = R.id.psr_title_textView;
      TextView psrTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (psrTitleTextView == null) {
        break missingId;
      }

      id = R.id.recently_one_year_revenue_textView;
      TextView recentlyOneYearRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyOneYearRevenueTextView == null) {
        break missingId;
      }

      id = R.id.recently_one_year_revenue_title_textView;
      TextView recentlyOneYearRevenueTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyOneYearRevenueTitleTextView == null) {
        break missingId;
      }

      id = R.id.river_chart_info_constraintLayout;
      ConstraintLayout riverChartInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (riverChartInfoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.river_chart_type_constraintLayout;
      ConstraintLayout riverChartTypeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (riverChartTypeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.river_combinedChart;
      RiverCombinedChart riverCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (riverCombinedChart == null) {
        break missingId;
      }

      id = R.id.second_line_price_info_include;
      View secondLinePriceInfoInclude = ViewBindings.findChildViewById(rootView, id);
      if (secondLinePriceInfoInclude == null) {
        break missingId;
      }
      ItemRiverChartPriceInfoBinding binding_secondLinePriceInfoInclude = ItemRiverChartPriceInfoBinding.bind(secondLinePriceInfoInclude);

      id = R.id.third_line_price_info_include;
      View thirdLinePriceInfoInclude = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinePriceInfoInclude == null) {
        break missingId;
      }
      ItemRiverChartPriceInfoBinding binding_thirdLinePriceInfoInclude = ItemRiverChartPriceInfoBinding.bind(thirdLinePriceInfoInclude);

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_info_info_constraintLayout;
      View topInfoInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topInfoInfoConstraintLayout == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded. The cast to ConstraintLayout means a
      // root of any other class fails here with ClassCastException, even though every child was
      // found.
      return new FragmentRiverChartBinding((ConstraintLayout) rootView, chartRightAxisUnitTextView,
          binding_closePriceLinePriceInfoInclude, binding_emptyDataInclude, binding_errorInclude,
          binding_fifthLinePriceInfoInclude, binding_firstLinePriceInfoInclude,
          binding_fourthLinePriceInfoInclude, highlightDateTextView, infoConstraintLayout,
          informationImageView, isFirstUseConfirmClickView, isFirstUseConstraintLayout,
          isFirstUseSingleStockPsrBubbleImageView, binding_lastLinePriceInfoInclude, lineHintBarrier,
          priceInfoFlexboxLayout, psrTextView, psrTitleTextView, recentlyOneYearRevenueTextView,
          recentlyOneYearRevenueTitleTextView, riverChartInfoConstraintLayout,
          riverChartTypeConstraintLayout, riverCombinedChart, binding_secondLinePriceInfoInclude,
          binding_thirdLinePriceInfoInclude, titleTextView, topInfoInfoConstraintLayout);
    }
    // Reached only through a break, with id still holding the first missing id in lookup order.
    // For example, if psr_textView and title_textView are both absent, psr_textView is checked
    // first, so its name is reported and title_textView is never looked up. getResourceName gives
    // the package:type/entry form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return contract for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
