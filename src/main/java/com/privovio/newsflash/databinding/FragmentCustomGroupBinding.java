/*
 * Binds the custom-group stock list layout to typed fields: a ConstraintLayout root with header
 * and alert sections, a stock RecyclerView, an empty-state FrameLayout and an included loading
 * layout. inflate builds the tree from the layout resource and passes it to bind, which resolves
 * twenty-eight child ids in a fixed sequence, wraps the include in LayoutLoadingBinding and only
 * then calls the private constructor. Since the constructor is reached only after every lookup
 * succeeds, each public field of a returned object is non-null. The first id not found stops the
 * sequence and goes into the exception message.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class FragmentCustomGroupBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind searches this same object for every child id, so
   * each field below refers to one of its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Many fields come as a ConstraintLayout plus a TextView with a shared name prefix, such as
   * alertConstraintLayout and alertTextView; bind finds each one by its own id and does not relate
   * the two.
   */
  @NonNull
  public final TextView alertButtonTextView;

  @NonNull
  public final ConstraintLayout alertConstraintLayout;

  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final RecyclerView customGroupStockRecyclerView;

  @NonNull
  public final FrameLayout emptyStocksFrameLayout;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  /**
   * Declared as HorizontalScrollView; if the view found under this id is some other type, the
   * assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final HorizontalScrollView headerHorizontalScrollView;

  @NonNull
  public final TextView industryTextView;

  /**
   * Holds the binding of the included loading layout, not its root View, so the include's widgets
   * are reached through this object's own fields.
   */
  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  @NonNull
  public final ConstraintLayout monthlyRevenueConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueYoyConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final TextView quarterlyTrendTextView;

  @NonNull
  public final TextView releaseDateTextView;

  @NonNull
  public final ConstraintLayout revenueGrowthRateConstraintLayout;

  @NonNull
  public final TextView revenueGrowthRateTextView;

  @NonNull
  public final ConstraintLayout revenueMarketExpectationConstraintLayout;

  @NonNull
  public final TextView revenueMarketExpectationTextView;

  @NonNull
  public final ConstraintLayout revenueNewHighConstraintLayout;

  /**
   * Typed as plain View, so the lookup accepts whatever widget carries this id and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View revenueNewHighSortView;

  @NonNull
  public final TextView revenueNewHighTextView;

  @NonNull
  public final ConstraintLayout stockConstraintLayout;

  @NonNull
  public final ConstraintLayout stockPriceConstraintLayout;

  @NonNull
  public final TextView stockPriceTextView;

  @NonNull
  public final TextView stockTextView;

  @NonNull
  public final ConstraintLayout totalRevenueConstraintLayout;

  @NonNull
  public final TextView totalRevenueTextView;

  /**
   * Private, so instances come only from bind; it stores the references as given and checks
   * nothing itself, relying on bind to pass only non-null views.
   */
  private FragmentCustomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertButtonTextView, @NonNull ConstraintLayout alertConstraintLayout,
      @NonNull TextView alertTextView, @NonNull RecyclerView customGroupStockRecyclerView,
      @NonNull FrameLayout emptyStocksFrameLayout,
      @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull HorizontalScrollView headerHorizontalScrollView, @NonNull TextView industryTextView,
      @NonNull LayoutLoadingBinding loadingInclude,
      @NonNull ConstraintLayout monthlyRevenueConstraintLayout,
      @NonNull TextView monthlyRevenueTextView,
      @NonNull ConstraintLayout monthlyRevenueYoyConstraintLayout,
      @NonNull TextView monthlyRevenueYoyTextView, @NonNull TextView quarterlyTrendTextView,
      @NonNull TextView releaseDateTextView,
      @NonNull ConstraintLayout revenueGrowthRateConstraintLayout,
      @NonNull TextView revenueGrowthRateTextView,
      @NonNull ConstraintLayout revenueMarketExpectationConstraintLayout,
      @NonNull TextView revenueMarketExpectationTextView,
      @NonNull ConstraintLayout revenueNewHighConstraintLayout,
      @NonNull View revenueNewHighSortView, @NonNull TextView revenueNewHighTextView,
      @NonNull ConstraintLayout stockConstraintLayout,
      @NonNull ConstraintLayout stockPriceConstraintLayout,
      @NonNull TextView stockPriceTextView, @NonNull TextView stockTextView,
      @NonNull ConstraintLayout totalRevenueConstraintLayout,
      @NonNull TextView totalRevenueTextView) {
    this.rootView = rootView;
    this.alertButtonTextView = alertButtonTextView;
    this.alertConstraintLayout = alertConstraintLayout;
    this.alertTextView = alertTextView;
    this.customGroupStockRecyclerView = customGroupStockRecyclerView;
    this.emptyStocksFrameLayout = emptyStocksFrameLayout;
    this.headerConstraintLayout = headerConstraintLayout;
    this.headerHorizontalScrollView = headerHorizontalScrollView;
    this.industryTextView = industryTextView;
    this.loadingInclude = loadingInclude;
    this.monthlyRevenueConstraintLayout = monthlyRevenueConstraintLayout;
    this.monthlyRevenueTextView = monthlyRevenueTextView;
    this.monthlyRevenueYoyConstraintLayout = monthlyRevenueYoyConstraintLayout;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.quarterlyTrendTextView = quarterlyTrendTextView;
    this.releaseDateTextView = releaseDateTextView;
    this.revenueGrowthRateConstraintLayout = revenueGrowthRateConstraintLayout;
    this.revenueGrowthRateTextView = revenueGrowthRateTextView;
    this.revenueMarketExpectationConstraintLayout = revenueMarketExpectationConstraintLayout;
    this.revenueMarketExpectationTextView = revenueMarketExpectationTextView;
    this.revenueNewHighConstraintLayout = revenueNewHighConstraintLayout;
    this.revenueNewHighSortView = revenueNewHighSortView;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.stockConstraintLayout = stockConstraintLayout;
    this.stockPriceConstraintLayout = stockPriceConstraintLayout;
    this.stockPriceTextView = stockPriceTextView;
    this.stockTextView = stockTextView;
    this.totalRevenueConstraintLayout = totalRevenueConstraintLayout;
    this.totalRevenueTextView = totalRevenueTextView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent is available to build layout parameters for the root and
   * the result stays detached.
   */
  @NonNull
  public static FragmentCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the inflater would then return the parent instead of the
    // inflated root; attaching through addView below keeps bind working on the root itself.
    View root = inflater.inflate(R.layout.fragment_custom_group, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomGroupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run in the fixed order below and stop at the first miss, so only one missing id is
    // ever reported; with both loading_include and stock_textView absent, the message names
    // loading_include because it is checked earlier.
    missingId: {
      id = R.id.alert_button_textView;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // has the id; its generic result is cast to the variable's declared type on assignment.
      TextView alertButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonTextView == null) {
        break missingId;
      }

      id = R.id.alert_constraintLayout;
      ConstraintLayout alertConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertConstraintLayout == null) {
        break missingId;
      }

      id = R.id.alert_textView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.custom_group_stock_recyclerView;
      RecyclerView customGroupStockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customGroupStockRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_stocks_frameLayout;
      FrameLayout emptyStocksFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStocksFrameLayout == null) {
        break missingId;
      }

      id = R.id.header_constraintLayout;
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.header_horizontalScrollView;
      HorizontalScrollView headerHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.industry_textView;
      TextView industryTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryTextView == null) {
        break missingId;
      }

      // The include is found as a plain View and null-checked like the others, then handed to
      // LayoutLoadingBinding.bind; the lookups after it run only once that call returns.
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);

      // Lookups resume against rootView after the include is bound; the include's inner views are
      // not among this binding's fields.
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

      id = R.id.revenue_growth_rate_constraintLayout;
      ConstraintLayout revenueGrowthRateConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueGrowthRateConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_growth_rate_textView;
      TextView revenueGrowthRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueGrowthRateTextView == null) {
        break missingId;
      }

      id = R.id.revenue_market_expectation_constraintLayout;
      ConstraintLayout revenueMarketExpectationConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueMarketExpectationConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_market_expectation_textView;
      TextView revenueMarketExpectationTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueMarketExpectationTextView == null) {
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

      id = R.id.total_revenue_constraintLayout;
      ConstraintLayout totalRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalRevenueConstraintLayout == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all twenty-eight ids were found.
      id = R.id.total_revenue_textView;
      TextView totalRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalRevenueTextView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException only when the children are all present.
      return new FragmentCustomGroupBinding((ConstraintLayout) rootView, alertButtonTextView,
          alertConstraintLayout, alertTextView, customGroupStockRecyclerView, emptyStocksFrameLayout,
          headerConstraintLayout, headerHorizontalScrollView, industryTextView, binding_loadingInclude,
          monthlyRevenueConstraintLayout, monthlyRevenueTextView, monthlyRevenueYoyConstraintLayout,
          monthlyRevenueYoyTextView, quarterlyTrendTextView, releaseDateTextView,
          revenueGrowthRateConstraintLayout, revenueGrowthRateTextView,
          revenueMarketExpectationConstraintLayout, revenueMarketExpectationTextView,
          revenueNewHighConstraintLayout, revenueNewHighSortView, revenueNewHighTextView,
          stockConstraintLayout, stockPriceConstraintLayout, stockPriceTextView, stockTextView,
          totalRevenueConstraintLayout, totalRevenueTextView);
    }
    // getResourceName returns the full "package:id/entry" form, for example
    // "com.privovio.newsflash:id/stock_textView".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
