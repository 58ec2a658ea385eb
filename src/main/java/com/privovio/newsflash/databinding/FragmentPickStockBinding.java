/*
 * Binds the views of the fragment_pick_stock layout to typed, non-null fields so callers reach
 * them without repeated id lookups. Either inflate overload turns the layout into a view tree and
 * hands its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * looks up thirty-two child ids in a fixed order and stops at the first one that is absent, then
 * throws with that id's resource name. Only when all thirty-two are found does it call the private
 * constructor. The resulting object just holds the references and exposes the root through
 * getRoot.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.screen.main.pickstock.chart.ValueIndexPerformanceChart;

public final class FragmentPickStockBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and typed as ConstraintLayout; bind casts its argument to
   * this type, so a layout whose top element is anything else fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is assigned once by the constructor and is non-null on any binding
   * bind returns, because bind reaches the constructor only after all thirty-two lookups have
   * returned a view.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final HorizontalScrollView headerHorizontalScrollView;

  @NonNull
  public final ConstraintLayout historicalStockContentConstraintLayout;

  @NonNull
  public final TextView historicalStockGotoTextView;

  @NonNull
  public final ConstraintLayout historyPerformTitleConstraintLayout;

  @NonNull
  public final TextView historyPerformTitleTextView;

  @NonNull
  public final View historyPerformTitleView;

  @NonNull
  public final TextView latestPickStockGotoTextView;

  @NonNull
  public final ConstraintLayout latestPickStockHeaderConstraintLayout;

  /**
   * Declared as RecyclerView rather than View, so callers can set its adapter and layout manager
   * without casting.
   */
  @NonNull
  public final RecyclerView latestPickStockRecyclerView;

  @NonNull
  public final ConstraintLayout latestPickStockTitleConstraintLayout;

  @NonNull
  public final TextView latestPickStockTitleTextView;

  @NonNull
  public final View latestPickStockTitleView;

  /**
   * Declared with the chart's own class rather than View, so callers can use that class's methods
   * directly.
   */
  @NonNull
  public final ValueIndexPerformanceChart longTermReturnChart;

  @NonNull
  public final TextView longTermReturnTextView;

  @NonNull
  public final TextView longTermReturnTitleTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueYoyConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final TextView quarterlyTrendTextView;

  @NonNull
  public final TextView releaseDateTextView;

  @NonNull
  public final ConstraintLayout revenueNewHighConstraintLayout;

  @NonNull
  public final View revenueNewHighSortView;

  @NonNull
  public final TextView revenueNewHighTextView;

  @NonNull
  public final ConstraintLayout revenueQuoteAfterConstraintLayout;

  @NonNull
  public final TextView revenueQuoteAfterTextView;

  @NonNull
  public final View revenueQuoteAfterView;

  @NonNull
  public final ConstraintLayout stockConstraintLayout;

  @NonNull
  public final ConstraintLayout stockPriceConstraintLayout;

  @NonNull
  public final TextView stockPriceTextView;

  @NonNull
  public final TextView stockTextView;

  @NonNull
  public final TextView thisPeriodReturnTextView;

  @NonNull
  public final TextView thisPeriodReturnTitleTextView;

  /**
   * Private, so instances come only from bind. The parameter list has long runs of the same type,
   * so the call in bind must pass arguments in exactly this order; swapping two TextView arguments
   * would still compile but wire fields to the wrong views.
   */
  private FragmentPickStockBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull HorizontalScrollView headerHorizontalScrollView,
      @NonNull ConstraintLayout historicalStockContentConstraintLayout,
      @NonNull TextView historicalStockGotoTextView,
      @NonNull ConstraintLayout historyPerformTitleConstraintLayout,
      @NonNull TextView historyPerformTitleTextView, @NonNull View historyPerformTitleView,
      @NonNull TextView latestPickStockGotoTextView,
      @NonNull ConstraintLayout latestPickStockHeaderConstraintLayout,
      @NonNull RecyclerView latestPickStockRecyclerView,
      @NonNull ConstraintLayout latestPickStockTitleConstraintLayout,
      @NonNull TextView latestPickStockTitleTextView, @NonNull View latestPickStockTitleView,
      @NonNull ValueIndexPerformanceChart longTermReturnChart,
      @NonNull TextView longTermReturnTextView, @NonNull TextView longTermReturnTitleTextView,
      @NonNull ConstraintLayout monthlyRevenueYoyConstraintLayout,
      @NonNull TextView monthlyRevenueYoyTextView, @NonNull TextView quarterlyTrendTextView,
      @NonNull TextView releaseDateTextView,
      @NonNull ConstraintLayout revenueNewHighConstraintLayout, @NonNull View revenueNewHighSortView,
      @NonNull TextView revenueNewHighTextView,
      @NonNull ConstraintLayout revenueQuoteAfterConstraintLayout,
      @NonNull TextView revenueQuoteAfterTextView, @NonNull View revenueQuoteAfterView,
      @NonNull ConstraintLayout stockConstraintLayout,
      @NonNull ConstraintLayout stockPriceConstraintLayout, @NonNull TextView stockPriceTextView,
      @NonNull TextView stockTextView, @NonNull TextView thisPeriodReturnTextView,
      @NonNull TextView thisPeriodReturnTitleTextView) {
    // Plain assignments with no checks: non-null values are guaranteed by the caller, bind, not by
    // this constructor.
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.headerHorizontalScrollView = headerHorizontalScrollView;
    this.historicalStockContentConstraintLayout = historicalStockContentConstraintLayout;
    this.historicalStockGotoTextView = historicalStockGotoTextView;
    this.historyPerformTitleConstraintLayout = historyPerformTitleConstraintLayout;
    this.historyPerformTitleTextView = historyPerformTitleTextView;
    this.historyPerformTitleView = historyPerformTitleView;
    this.latestPickStockGotoTextView = latestPickStockGotoTextView;
    this.latestPickStockHeaderConstraintLayout = latestPickStockHeaderConstraintLayout;
    this.latestPickStockRecyclerView = latestPickStockRecyclerView;
    this.latestPickStockTitleConstraintLayout = latestPickStockTitleConstraintLayout;
    this.latestPickStockTitleTextView = latestPickStockTitleTextView;
    this.latestPickStockTitleView = latestPickStockTitleView;
    this.longTermReturnChart = longTermReturnChart;
    this.longTermReturnTextView = longTermReturnTextView;
    this.longTermReturnTitleTextView = longTermReturnTitleTextView;
    this.monthlyRevenueYoyConstraintLayout = monthlyRevenueYoyConstraintLayout;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.quarterlyTrendTextView = quarterlyTrendTextView;
    this.releaseDateTextView = releaseDateTextView;
    this.revenueNewHighConstraintLayout = revenueNewHighConstraintLayout;
    this.revenueNewHighSortView = revenueNewHighSortView;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.revenueQuoteAfterConstraintLayout = revenueQuoteAfterConstraintLayout;
    this.revenueQuoteAfterTextView = revenueQuoteAfterTextView;
    this.revenueQuoteAfterView = revenueQuoteAfterView;
    this.stockConstraintLayout = stockConstraintLayout;
    this.stockPriceConstraintLayout = stockPriceConstraintLayout;
    this.stockPriceTextView = stockPriceTextView;
    this.stockTextView = stockTextView;
    this.thisPeriodReturnTextView = thisPeriodReturnTextView;
    this.thisPeriodReturnTitleTextView = thisPeriodReturnTitleTextView;
  }

  /**
   * Returns the same object that was passed to bind, narrowed from the View that the ViewBinding
   * interface declares to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater generates no layout params for the root and the
   * root's layout_width and layout_height attributes from the XML are ignored; use the
   * three-argument form when those matter.
   */
  @NonNull
  public static FragmentPickStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since parent.addView is called on
   * it directly.
   */
  @NonNull
  public static FragmentPickStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent is passed only so the root gets layout params
    // suited to it, and attaching is done below so that the value returned is always the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pick_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an id is missing the exception is thrown even though
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from fragment_pick_stock, not only one from inflate. rootView must
   * be that layout's ConstraintLayout root, and every id is looked up beneath it.
   */
  @NonNull
  public static FragmentPickStockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    // Labelled block: each failed lookup breaks out to the throw after it, while full success
    // returns from inside. The code after the block therefore runs only on failure, with id
    // holding the id that was missing.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in the
      // sequence is reported. For example, if only historical_stock_goto_textView is absent, the
      // first three lookups succeed, the fourth breaks with id set to that view's id, and nothing
      // after it is searched.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.header_horizontalScrollView;
      // The generic lookup returns the declared type, so a view with this id but another class
      // throws ClassCastException on this line instead of breaking out as missing; the same holds
      // for every typed lookup below.
      HorizontalScrollView headerHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.historical_stock_content_constraintLayout;
      ConstraintLayout historicalStockContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (historicalStockContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.historical_stock_goto_textView;
      TextView historicalStockGotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (historicalStockGotoTextView == null) {
        break missingId;
      }

      id = R.id.history_perform_title_constraintLayout;
      ConstraintLayout historyPerformTitleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyPerformTitleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.history_perform_title_textView;
      TextView historyPerformTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyPerformTitleTextView == null) {
        break missingId;
      }

      id = R.id.history_perform_title_view;
      View historyPerformTitleView = ViewBindings.findChildViewById(rootView, id);
      if (historyPerformTitleView == null) {
        break missingId;
      }

      id = R.id.latest_pick_stock_goto_textView;
      TextView latestPickStockGotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (latestPickStockGotoTextView == null) {
        break missingId;
      }

      id = R.id.latest_pick_stock_header_constraintLayout;
      ConstraintLayout latestPickStockHeaderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (latestPickStockHeaderConstraintLayout == null) {
        break missingId;
      }

      // The layout element with this id must be a RecyclerView or subclass for the cast in this
      // assignment to succeed.
      id = R.id.latest_pick_stock_recyclerView;
      RecyclerView latestPickStockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (latestPickStockRecyclerView == null) {
        break missingId;
      }

      id = R.id.latest_pick_stock_title_constraintLayout;
      ConstraintLayout latestPickStockTitleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (latestPickStockTitleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.latest_pick_stock_title_textView;
      TextView latestPickStockTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (latestPickStockTitleTextView == null) {
        break missingId;
      }

      id = R.id.latest_pick_stock_title_view;
      View latestPickStockTitleView = ViewBindings.findChildViewById(rootView, id);
      if (latestPickStockTitleView == null) {
        break missingId;
      }

      // Same type rule for the chart: the element with this id must be a
      // ValueIndexPerformanceChart or a subclass.
      id = R.id.long_term_return_chart;
      ValueIndexPerformanceChart longTermReturnChart = ViewBindings.findChildViewById(rootView, id);
      if (longTermReturnChart == null) {
        break missingId;
      }

      id = R.id.long_term_return_textView;
      TextView longTermReturnTextView = ViewBindings.findChildViewById(rootView, id);
      if (longTermReturnTextView == null) {
        break missingId;
      }

      id = R.id.long_term_return_title_textView;
      TextView longTermReturnTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (longTermReturnTitleTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_yoy_constraintLayout;
      ConstraintLayout monthlyRevenueYoyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueYoyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_yoy_textView;
      TextView monthlyRevenueYoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueYoyTextView == null) {
        break missingId;
      }

      id = R.id.quarterly_trend_textView;
      TextView quarterlyTrendTextView = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyTrendTextView == null) {
        break missingId;
      }

      id = R.id.release_date_textView;
      TextView releaseDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateTextView == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_constraintLayout;
      ConstraintLayout revenueNewHighConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_sort_view;
      View revenueNewHighSortView = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighSortView == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_textView;
      TextView revenueNewHighTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighTextView == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_constraintLayout;
      ConstraintLayout revenueQuoteAfterConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_textView;
      TextView revenueQuoteAfterTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterTextView == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_view;
      View revenueQuoteAfterView = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterView == null) {
        break missingId;
      }

      id = R.id.stock_constraintLayout;
      ConstraintLayout stockConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockConstraintLayout == null) {
        break missingId;
      }

      id = R.id.stock_price_constraintLayout;
      ConstraintLayout stockPriceConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceConstraintLayout == null) {
        break missingId;
      }

      id = R.id.stock_price_textView;
      TextView stockPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceTextView == null) {
        break missingId;
      }

      id = R.id.stock_textView;
      TextView stockTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTextView == null) {
        break missingId;
      }

      id = R.id.this_period_return_textView;
      TextView thisPeriodReturnTextView = ViewBindings.findChildViewById(rootView, id);
      if (thisPeriodReturnTextView == null) {
        break missingId;
      }

      // Last of the thirty-two lookups. Reaching the constructor call below means every field
      // argument is non-null.
      id = R.id.this_period_return_title_textView;
      TextView thisPeriodReturnTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (thisPeriodReturnTitleTextView == null) {
        break missingId;
      }

      // rootView itself is never looked up, only cast, so its own id does not matter but its class
      // must be ConstraintLayout.
      return new FragmentPickStockBinding((ConstraintLayout) rootView, dividerLine,
          headerHorizontalScrollView, historicalStockContentConstraintLayout,
          historicalStockGotoTextView, historyPerformTitleConstraintLayout,
          historyPerformTitleTextView, historyPerformTitleView, latestPickStockGotoTextView,
          latestPickStockHeaderConstraintLayout, latestPickStockRecyclerView,
          latestPickStockTitleConstraintLayout, latestPickStockTitleTextView,
          latestPickStockTitleView, longTermReturnChart, longTermReturnTextView,
          longTermReturnTitleTextView, monthlyRevenueYoyConstraintLayout,
          monthlyRevenueYoyTextView, quarterlyTrendTextView, releaseDateTextView,
          revenueNewHighConstraintLayout, revenueNewHighSortView, revenueNewHighTextView,
          revenueQuoteAfterConstraintLayout, revenueQuoteAfterTextView, revenueQuoteAfterView,
          stockConstraintLayout, stockPriceConstraintLayout, stockPriceTextView, stockTextView,
          thisPeriodReturnTextView, thisPeriodReturnTitleTextView);
    }
    // getResourceName gives the package:type/entry form, so the message names the view by its XML
    // id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The absence is reported as a NullPointerException with the name appended, as in "Missing
    // required view with ID: ...:id/stock_textView". Nothing is returned, so callers never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
