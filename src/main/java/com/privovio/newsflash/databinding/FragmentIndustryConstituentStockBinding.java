/*
 * Gives typed, final references to the views of the fragment_industry_constituent_stock layout:
 * container ConstraintLayouts, text views, two plain sort views, a RecyclerView and an included
 * loading layout. Both inflate overloads end in bind, which looks up every required id under the
 * root and only then calls the private constructor, so an instance exists only when all views were
 * found. A missing view ends bind with a NullPointerException naming its resource. The root must
 * be a ConstraintLayout, because bind casts it.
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

/**
 * Instances hold no state beyond the view references, and every field is final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class FragmentIndustryConstituentStockBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, the accessor the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  @NonNull
  public final HorizontalScrollView headerHorizontalScrollView;

  @NonNull
  public final ConstraintLayout lastMonthConstraintLayout;

  @NonNull
  public final TextView lastMonthTextView;

  /**
   * Holds the binding of the included loading layout rather than its root view; bind builds it
   * with LayoutLoadingBinding.bind on the view found under loading_include.
   */
  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  @NonNull
  public final TextView monthTitleTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueYoyConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final ConstraintLayout nextMonthConstraintLayout;

  @NonNull
  public final TextView nextMonthTextView;

  @NonNull
  public final TextView quarterlyTrendTextView;

  /**
   * This class sets no adapter or layout manager on the list; whoever holds the binding has to
   * supply them.
   */
  @NonNull
  public final RecyclerView revenueFlashListRecyclerView;

  @NonNull
  public final ConstraintLayout revenueNewHighConstraintLayout;

  /**
   * Typed as plain View, as is revenueQuoteAfterSortView, so only View members are reachable
   * without a cast.
   */
  @NonNull
  public final View revenueNewHighSortView;

  @NonNull
  public final TextView revenueNewHighTextView;

  @NonNull
  public final ConstraintLayout revenueProportionConstraintLayout;

  @NonNull
  public final TextView revenueProportionTextView;

  @NonNull
  public final ConstraintLayout revenueQuoteAfterConstraintLayout;

  @NonNull
  public final View revenueQuoteAfterSortView;

  @NonNull
  public final TextView revenueQuoteAfterTextView;

  @NonNull
  public final ConstraintLayout stockConstraintLayout;

  @NonNull
  public final ConstraintLayout stockPriceConstraintLayout;

  @NonNull
  public final TextView stockPriceTextView;

  @NonNull
  public final TextView stockTextView;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  /**
   * Private, so bind is the only path that creates an instance; the arguments are stored without
   * checks because bind has already rejected every null lookup.
   */
  private FragmentIndustryConstituentStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull HorizontalScrollView headerHorizontalScrollView,
      @NonNull ConstraintLayout lastMonthConstraintLayout, @NonNull TextView lastMonthTextView,
      @NonNull LayoutLoadingBinding loadingInclude, @NonNull TextView monthTitleTextView,
      @NonNull ConstraintLayout monthlyRevenueYoyConstraintLayout,
      @NonNull TextView monthlyRevenueYoyTextView,
      @NonNull ConstraintLayout nextMonthConstraintLayout, @NonNull TextView nextMonthTextView,
      @NonNull TextView quarterlyTrendTextView, @NonNull RecyclerView revenueFlashListRecyclerView,
      @NonNull ConstraintLayout revenueNewHighConstraintLayout,
      @NonNull View revenueNewHighSortView, @NonNull TextView revenueNewHighTextView,
      @NonNull ConstraintLayout revenueProportionConstraintLayout,
      @NonNull TextView revenueProportionTextView,
      @NonNull ConstraintLayout revenueQuoteAfterConstraintLayout,
      @NonNull View revenueQuoteAfterSortView, @NonNull TextView revenueQuoteAfterTextView,
      @NonNull ConstraintLayout stockConstraintLayout,
      @NonNull ConstraintLayout stockPriceConstraintLayout, @NonNull TextView stockPriceTextView,
      @NonNull TextView stockTextView, @NonNull ConstraintLayout topConstraintLayout) {
    this.rootView = rootView;
    this.headerConstraintLayout = headerConstraintLayout;
    this.headerHorizontalScrollView = headerHorizontalScrollView;
    this.lastMonthConstraintLayout = lastMonthConstraintLayout;
    this.lastMonthTextView = lastMonthTextView;
    this.loadingInclude = loadingInclude;
    this.monthTitleTextView = monthTitleTextView;
    this.monthlyRevenueYoyConstraintLayout = monthlyRevenueYoyConstraintLayout;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.nextMonthConstraintLayout = nextMonthConstraintLayout;
    this.nextMonthTextView = nextMonthTextView;
    this.quarterlyTrendTextView = quarterlyTrendTextView;
    this.revenueFlashListRecyclerView = revenueFlashListRecyclerView;
    this.revenueNewHighConstraintLayout = revenueNewHighConstraintLayout;
    this.revenueNewHighSortView = revenueNewHighSortView;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.revenueProportionConstraintLayout = revenueProportionConstraintLayout;
    this.revenueProportionTextView = revenueProportionTextView;
    this.revenueQuoteAfterConstraintLayout = revenueQuoteAfterConstraintLayout;
    this.revenueQuoteAfterSortView = revenueQuoteAfterSortView;
    this.revenueQuoteAfterTextView = revenueQuoteAfterTextView;
    this.stockConstraintLayout = stockConstraintLayout;
    this.stockPriceConstraintLayout = stockPriceConstraintLayout;
    this.stockPriceTextView = stockPriceTextView;
    this.stockTextView = stockTextView;
    this.topConstraintLayout = topConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndustryConstituentStockBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes against a
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndustryConstituentStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, so the returned view is
    // the layout's own root and not the parent. The parent, when given, still supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_industry_constituent_stock, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown while the view
    // is already in the parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only on one from inflate. Lookups run in
   * field order, so the first absent id decides the message: if both header_horizontalScrollView
   * and stock_textView are absent, the error names header_horizontalScrollView, because its check
   * leaves the block first.
   */
  @NonNull
  public static FragmentIndustryConstituentStockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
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

      id = R.id.last_month_constraintLayout;
      ConstraintLayout lastMonthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.last_month_textView;
      TextView lastMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthTextView == null) {
        break missingId;
      }

      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so LayoutLoadingBinding.bind never
      // receives null from this method.
      LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);

      id = R.id.month_title_textView;
      TextView monthTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTextView == null) {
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

      id = R.id.next_month_constraintLayout;
      ConstraintLayout nextMonthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.next_month_textView;
      TextView nextMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthTextView == null) {
        break missingId;
      }

      id = R.id.quarterly_trend_textView;
      TextView quarterlyTrendTextView = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyTrendTextView == null) {
        break missingId;
      }

      id = R.id.revenue_flash_list_recyclerView;
      RecyclerView revenueFlashListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (revenueFlashListRecyclerView == null) {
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

      id = R.id.revenue_proportion_constraintLayout;
      ConstraintLayout revenueProportionConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueProportionConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_proportion_textView;
      TextView revenueProportionTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueProportionTextView == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_constraintLayout;
      ConstraintLayout revenueQuoteAfterConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_sort_view;
      View revenueQuoteAfterSortView = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterSortView == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_textView;
      TextView revenueQuoteAfterTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterTextView == null) {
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

      id = R.id.top_constraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other view type fails here
      // with a ClassCastException, after every lookup has succeeded.
      return new FragmentIndustryConstituentStockBinding((ConstraintLayout) rootView,
          headerConstraintLayout, headerHorizontalScrollView, lastMonthConstraintLayout,
          lastMonthTextView, binding_loadingInclude, monthTitleTextView,
          monthlyRevenueYoyConstraintLayout, monthlyRevenueYoyTextView, nextMonthConstraintLayout,
          nextMonthTextView, quarterlyTrendTextView, revenueFlashListRecyclerView,
          revenueNewHighConstraintLayout, revenueNewHighSortView, revenueNewHighTextView,
          revenueProportionConstraintLayout, revenueProportionTextView,
          revenueQuoteAfterConstraintLayout, revenueQuoteAfterSortView, revenueQuoteAfterTextView,
          stockConstraintLayout, stockPriceConstraintLayout, stockPriceTextView, stockTextView,
          topConstraintLayout);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
