/*
 * Gives typed access to the views of the fragment_river_chart2 layout through final fields, so
 * callers avoid repeated id lookups. Both inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind looks up each required child by id in a fixed order, wraps
 * the two included sub-layouts in their own binding classes, and passes everything to the private
 * constructor. If any lookup comes back null, bind stops at that id and throws a
 * NullPointerException that names the id's resource name. getRoot returns the root the binding was
 * built from.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.charts.components.CustomCombinedChart;

public final class FragmentRiverChart2Binding implements ViewBinding {
  /**
   * Root of the bound tree, cast to ConstraintLayout in bind; getRoot returns this and not a child
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barHighlightDateTextView;

  @NonNull
  public final TextView chartRightAxisUnitTextView;

  @NonNull
  public final TextView cheapMultipleTextView;

  @NonNull
  public final TextView cheapTextView;

  @NonNull
  public final TextView cheapTitleTextView;

  @NonNull
  public final TextView closePriceTextView;

  @NonNull
  public final TextView closePriceTitleTextView;

  /**
   * Holds a nested binding rather than a View: bind finds the include's root view and passes it to
   * IncludeEmptyDataBinding.bind, so its children are reached through this object's own fields.
   */
  @NonNull
  public final IncludeEmptyDataBinding emptyDataInclude;

  /**
   * Nested binding like emptyDataInclude, built with LayoutLoadingFailedBinding.bind from the root
   * view found under error_include.
   */
  @NonNull
  public final LayoutLoadingFailedBinding errorInclude;

  @NonNull
  public final TextView expensiveMultipleTextView;

  @NonNull
  public final TextView expensiveTextView;

  @NonNull
  public final TextView expensiveTitleTextView;

  @NonNull
  public final TextView highlightDateTextView;

  @NonNull
  public final ConstraintLayout infoConstraintLayout;

  @NonNull
  public final ImageView informationImageView;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View isFirstUseConfirmClickView;

  @NonNull
  public final ConstraintLayout isFirstUseConstraintLayout;

  @NonNull
  public final ImageView isFirstUseSingleStockPsrBubbleImageView;

  @NonNull
  public final TextView monthlyChartRightAxisUnitTextView;

  /**
   * One of two CustomCombinedChart fields, alongside riverCombinedChart; each is bound to its own
   * id, so the two are separate chart instances.
   */
  @NonNull
  public final CustomCombinedChart monthlyRevenueCombinedChart;

  @NonNull
  public final ConstraintLayout monthlyRevenueConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueTextView;

  @NonNull
  public final TextView reasonMultipleTextView;

  @NonNull
  public final TextView reasonTextView;

  @NonNull
  public final TextView reasonTitleTextView;

  @NonNull
  public final ConstraintLayout riverChartConstraintLayout;

  @NonNull
  public final ConstraintLayout riverChartInfoConstraintLayout;

  @NonNull
  public final ConstraintLayout riverChartTypeConstraintLayout;

  @NonNull
  public final CustomCombinedChart riverCombinedChart;

  @NonNull
  public final TextView titleTextView;

  /**
   * Plain View fields, like the other two divider fields below, typed only as View for the same
   * reason as isFirstUseConfirmClickView.
   */
  @NonNull
  public final View topInfoDivider1View;

  @NonNull
  public final View topInfoDivider2View;

  @NonNull
  public final View topInfoDivider3View;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter
   * after checking each lookup; callers can therefore read any public field without a null check.
   */
  private FragmentRiverChart2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barHighlightDateTextView, @NonNull TextView chartRightAxisUnitTextView,
      @NonNull TextView cheapMultipleTextView, @NonNull TextView cheapTextView,
      @NonNull TextView cheapTitleTextView, @NonNull TextView closePriceTextView,
      @NonNull TextView closePriceTitleTextView, @NonNull IncludeEmptyDataBinding emptyDataInclude,
      @NonNull LayoutLoadingFailedBinding errorInclude,
      @NonNull TextView expensiveMultipleTextView, @NonNull TextView expensiveTextView,
      @NonNull TextView expensiveTitleTextView, @NonNull TextView highlightDateTextView,
      @NonNull ConstraintLayout infoConstraintLayout, @NonNull ImageView informationImageView,
      @NonNull View isFirstUseConfirmClickView,
      @NonNull ConstraintLayout isFirstUseConstraintLayout,
      @NonNull ImageView isFirstUseSingleStockPsrBubbleImageView,
      @NonNull TextView monthlyChartRightAxisUnitTextView,
      @NonNull CustomCombinedChart monthlyRevenueCombinedChart,
      @NonNull ConstraintLayout monthlyRevenueConstraintLayout,
      @NonNull TextView monthlyRevenueTextView, @NonNull TextView reasonMultipleTextView,
      @NonNull TextView reasonTextView, @NonNull TextView reasonTitleTextView,
      @NonNull ConstraintLayout riverChartConstraintLayout,
      @NonNull ConstraintLayout riverChartInfoConstraintLayout,
      @NonNull ConstraintLayout riverChartTypeConstraintLayout,
      @NonNull CustomCombinedChart riverCombinedChart, @NonNull TextView titleTextView,
      @NonNull View topInfoDivider1View, @NonNull View topInfoDivider2View,
      @NonNull View topInfoDivider3View) {
    this.rootView = rootView;
    this.barHighlightDateTextView = barHighlightDateTextView;
    this.chartRightAxisUnitTextView = chartRightAxisUnitTextView;
    this.cheapMultipleTextView = cheapMultipleTextView;
    this.cheapTextView = cheapTextView;
    this.cheapTitleTextView = cheapTitleTextView;
    this.closePriceTextView = closePriceTextView;
    this.closePriceTitleTextView = closePriceTitleTextView;
    this.emptyDataInclude = emptyDataInclude;
    this.errorInclude = errorInclude;
    this.expensiveMultipleTextView = expensiveMultipleTextView;
    this.expensiveTextView = expensiveTextView;
    this.expensiveTitleTextView = expensiveTitleTextView;
    this.highlightDateTextView = highlightDateTextView;
    this.infoConstraintLayout = infoConstraintLayout;
    this.informationImageView = informationImageView;
    this.isFirstUseConfirmClickView = isFirstUseConfirmClickView;
    this.isFirstUseConstraintLayout = isFirstUseConstraintLayout;
    this.isFirstUseSingleStockPsrBubbleImageView = isFirstUseSingleStockPsrBubbleImageView;
    this.monthlyChartRightAxisUnitTextView = monthlyChartRightAxisUnitTextView;
    this.monthlyRevenueCombinedChart = monthlyRevenueCombinedChart;
    this.monthlyRevenueConstraintLayout = monthlyRevenueConstraintLayout;
    this.monthlyRevenueTextView = monthlyRevenueTextView;
    this.reasonMultipleTextView = reasonMultipleTextView;
    this.reasonTextView = reasonTextView;
    this.reasonTitleTextView = reasonTitleTextView;
    this.riverChartConstraintLayout = riverChartConstraintLayout;
    this.riverChartInfoConstraintLayout = riverChartInfoConstraintLayout;
    this.riverChartTypeConstraintLayout = riverChartTypeConstraintLayout;
    this.riverCombinedChart = riverCombinedChart;
    this.titleTextView = titleTextView;
    this.topInfoDivider1View = topInfoDivider1View;
    this.topInfoDivider2View = topInfoDivider2View;
    this.topInfoDivider3View = topInfoDivider3View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentRiverChart2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so LayoutInflater has no parent to turn the root element's
    // XML layout attributes into layout params, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiverChart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, whatever attachToParent says; the parent is used only
    // to build layout params for the root. With true, LayoutInflater would return the parent
    // rather than the layout's own root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_river_chart2, parent, false);
    // Attaching is done here by hand after inflation. If attachToParent is true while parent is
    // null, parent.addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating adds nothing beyond bind: a binding from either inflate overload goes through the
    // same lookups and null checks as one made by calling bind on an existing view.
    return bind(root);
  }

  @NonNull
  public static FragmentRiverChart2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; the resource name at the end of the method is built from that value.
    int id;
    // Labeled block: each null lookup breaks out of it, and a run in which every lookup succeeds
    // returns from inside it. The code after the block therefore runs only on failure. Lookups go
    // in the order written, so only the first absent id is reported even if several are absent.
    missingId: {
      id = R.id.bar_highlight_date_textView;
      // ViewBindings.findChildViewById searches the views under rootView by id and returns null
      // when none matches. The assignment infers TextView from the declared type, so a view that
      // exists under this id but has a different class fails with a ClassCastException, not with
      // the missing-id error.
      TextView barHighlightDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (barHighlightDateTextView == null) {
        break missingId;
      }

      id = R.id.chart_right_axis_unit_textView;
      TextView chartRightAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (chartRightAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.cheap_multiple_textView;
      TextView cheapMultipleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cheapMultipleTextView == null) {
        break missingId;
      }

      id = R.id.cheap_textView;
      TextView cheapTextView = ViewBindings.findChildViewById(rootView, id);
      if (cheapTextView == null) {
        break missingId;
      }

      id = R.id.cheap_title_textView;
      TextView cheapTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cheapTitleTextView == null) {
        break missingId;
      }

      id = R.id.close_price_textView;
      TextView closePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (closePriceTextView == null) {
        break missingId;
      }

      id = R.id.close_price_title_textView;
      TextView closePriceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (closePriceTitleTextView == null) {
        break missingId;
      }

      // Looked up as a plain View because the id belongs to an include; its typed children are
      // bound by the nested binding on the next step.
      id = R.id.empty_data_include;
      View emptyDataInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataInclude == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include's root is found, before any later ids
      // are checked, so a failure inside IncludeEmptyDataBinding.bind comes first.
      IncludeEmptyDataBinding binding_emptyDataInclude = IncludeEmptyDataBinding.bind(emptyDataInclude);

      id = R.id.error_include;
      View errorInclude = ViewBindings.findChildViewById(rootView, id);
      if (errorInclude == null) {
        break missingId;
      }
      // Same sequence as emptyDataInclude: check the include's root for null, then build
      // LayoutLoadingFailedBinding from it before continuing to the next id.
      LayoutLoadingFailedBinding binding_errorInclude = LayoutLoadingFailedBinding.bind(errorInclude);

      id = R.id.expensive_multiple_textView;
      TextView expensiveMultipleTextView = ViewBindings.findChildViewById(rootView, id);
      if (expensiveMultipleTextView == null) {
        break missingId;
      }

      id = R.id.expensive_textView;
      TextView expensiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (expensiveTextView == null) {
        break missingId;
      }

      id = R.id.expensive_title_textView;
      TextView expensiveTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (expensiveTitleTextView == null) {
        break missingId;
      }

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

      // Fetched as a plain View, so unlike the typed lookups above no cast can fail here; only a
      // missing id can stop bind.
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

      id = R.id.monthly_chart_right_axis_unit_textView;
      TextView monthlyChartRightAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChartRightAxisUnitTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_combinedChart;
      // Inferred as CustomCombinedChart, so the view under this id must be that class or a
      // subclass, otherwise the assignment throws ClassCastException.
      CustomCombinedChart monthlyRevenueCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueCombinedChart == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_constraintLayout;
      ConstraintLayout monthlyRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_textView;
      TextView monthlyRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueTextView == null) {
        break missingId;
      }

      id = R.id.reason_multiple_textView;
      TextView reasonMultipleTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonMultipleTextView == null) {
        break missingId;
      }

      id = R.id.reason_textView;
      TextView reasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextView == null) {
        break missingId;
      }

      id = R.id.reason_title_textView;
      TextView reasonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitleTextView == null) {
        break missingId;
      }

      id = R.id.river_chart_constraintLayout;
      ConstraintLayout riverChartConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (riverChartConstraintLayout == null) {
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
      CustomCombinedChart riverCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (riverCombinedChart == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_info_divider1_view;
      View topInfoDivider1View = ViewBindings.findChildViewById(rootView, id);
      if (topInfoDivider1View == null) {
        break missingId;
      }

      id = R.id.top_info_divider2_view;
      View topInfoDivider2View = ViewBindings.findChildViewById(rootView, id);
      if (topInfoDivider2View == null) {
        break missingId;
      }

      id = R.id.top_info_divider3_view;
      View topInfoDivider3View = ViewBindings.findChildViewById(rootView, id);
      if (topInfoDivider3View == null) {
        break missingId;
      }

      // Reached only when all lookups are non-null. The cast means rootView must itself be a
      // ConstraintLayout; a root of another type passes every child lookup and then fails here
      // with a ClassCastException.
      return new FragmentRiverChart2Binding((ConstraintLayout) rootView, barHighlightDateTextView,
          chartRightAxisUnitTextView, cheapMultipleTextView, cheapTextView, cheapTitleTextView,
          closePriceTextView, closePriceTitleTextView, binding_emptyDataInclude, binding_errorInclude,
          expensiveMultipleTextView, expensiveTextView, expensiveTitleTextView,
          highlightDateTextView, infoConstraintLayout, informationImageView,
          isFirstUseConfirmClickView, isFirstUseConstraintLayout,
          isFirstUseSingleStockPsrBubbleImageView, monthlyChartRightAxisUnitTextView,
          monthlyRevenueCombinedChart, monthlyRevenueConstraintLayout, monthlyRevenueTextView,
          reasonMultipleTextView, reasonTextView, reasonTitleTextView, riverChartConstraintLayout,
          riverChartInfoConstraintLayout, riverChartTypeConstraintLayout, riverCombinedChart,
          titleTextView, topInfoDivider1View, topInfoDivider2View, topInfoDivider3View);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string. Example: if
    // only title_textView is absent, every earlier lookup succeeds, the break leaves id equal to
    // R.id.title_textView, and the message reads "Missing required view with ID:
    // com.privovio.newsflash:id/title_textView".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose so that a layout that no longer matches the
    // fields fails at bind time, and a field never holds null for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
