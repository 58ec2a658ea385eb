/*
 * Gives typed, final references to the ConstraintLayout root of the
 * item_revenue_timeline_flash_stock layout and to twenty-five views inside it, including text
 * views, two MaterialButtons, a MaterialCardView, nested ConstraintLayouts and a
 * CustomHorizontalScrollView. Callers either inflate the layout with one of the two inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * view by ID in a fixed order and only then calls the private constructor. The first ID that
 * cannot be found stops the lookup and is named in a NullPointerException, so an instance exists
 * only when all twenty-six references are present.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.screen.CustomHorizontalScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding so that code expecting any binding can reach the hierarchy through
 * getRoot; instances come only from bind, because the constructor is private.
 */
public final class ItemRevenueTimelineFlashStockBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; it is private, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View flashView;

  /**
   * Typed as CustomHorizontalScrollView rather than a platform class, so bind throws
   * ClassCastException if the view under header_horizontalScrollView is of another type.
   */
  @NonNull
  public final CustomHorizontalScrollView headerHorizontalScrollView;

  @NonNull
  public final TextView highestRevenueInMonthTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueYoyConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final ConstraintLayout priceConstraintLayout;

  @NonNull
  public final TextView revenueEstimatedTextView;

  @NonNull
  public final TextView revenueEstimatedTitleTextView;

  @NonNull
  public final ConstraintLayout revenueGrowthRateConstraintLayout;

  @NonNull
  public final MaterialButton revenueInHistoryStateMaterialButton;

  @NonNull
  public final MaterialButton revenueMarketExpectationMaterialButton;

  /**
   * Holds a ConstraintLayout, not a TextView: bind casts the view under
   * revenue_market_expectation_textView to ConstraintLayout, so callers must treat it as a
   * container.
   */
  @NonNull
  public final ConstraintLayout revenueMarketExpectationTextView;

  /**
   * Also a ConstraintLayout rather than a TextView, bound from revenue_new_high_textView.
   */
  @NonNull
  public final ConstraintLayout revenueNewHighTextView;

  @NonNull
  public final TextView revenueRealTextView;

  @NonNull
  public final TextView revenueRealTitleTextView;

  @NonNull
  public final ConstraintLayout stockConstraintLayout;

  @NonNull
  public final TextView stockIdTextView;

  @NonNull
  public final TextView stockNameTextView;

  @NonNull
  public final MaterialCardView stockPriceMaterialCardView;

  @NonNull
  public final TextView stockPriceQuoteChangeTextView;

  @NonNull
  public final TextView stockPriceTextView;

  @NonNull
  public final TextView stockQuoteBeforeTextView;

  @NonNull
  public final View view19;

  /**
   * Only stores references; bind is the only caller, so every argument has already passed its null
   * check.
   */
  private ItemRevenueTimelineFlashStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull View dividerView, @NonNull View flashView,
      @NonNull CustomHorizontalScrollView headerHorizontalScrollView,
      @NonNull TextView highestRevenueInMonthTextView,
      @NonNull ConstraintLayout monthlyRevenueYoyConstraintLayout,
      @NonNull TextView monthlyRevenueYoyTextView,
      @NonNull ConstraintLayout priceConstraintLayout, @NonNull TextView revenueEstimatedTextView,
      @NonNull TextView revenueEstimatedTitleTextView,
      @NonNull ConstraintLayout revenueGrowthRateConstraintLayout,
      @NonNull MaterialButton revenueInHistoryStateMaterialButton,
      @NonNull MaterialButton revenueMarketExpectationMaterialButton,
      @NonNull ConstraintLayout revenueMarketExpectationTextView,
      @NonNull ConstraintLayout revenueNewHighTextView, @NonNull TextView revenueRealTextView,
      @NonNull TextView revenueRealTitleTextView,
      @NonNull ConstraintLayout stockConstraintLayout, @NonNull TextView stockIdTextView,
      @NonNull TextView stockNameTextView,
      @NonNull MaterialCardView stockPriceMaterialCardView,
      @NonNull TextView stockPriceQuoteChangeTextView, @NonNull TextView stockPriceTextView,
      @NonNull TextView stockQuoteBeforeTextView, @NonNull View view19) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.dividerView = dividerView;
    this.flashView = flashView;
    this.headerHorizontalScrollView = headerHorizontalScrollView;
    this.highestRevenueInMonthTextView = highestRevenueInMonthTextView;
    this.monthlyRevenueYoyConstraintLayout = monthlyRevenueYoyConstraintLayout;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.priceConstraintLayout = priceConstraintLayout;
    this.revenueEstimatedTextView = revenueEstimatedTextView;
    this.revenueEstimatedTitleTextView = revenueEstimatedTitleTextView;
    this.revenueGrowthRateConstraintLayout = revenueGrowthRateConstraintLayout;
    this.revenueInHistoryStateMaterialButton = revenueInHistoryStateMaterialButton;
    this.revenueMarketExpectationMaterialButton = revenueMarketExpectationMaterialButton;
    this.revenueMarketExpectationTextView = revenueMarketExpectationTextView;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.revenueRealTextView = revenueRealTextView;
    this.revenueRealTitleTextView = revenueRealTitleTextView;
    this.stockConstraintLayout = stockConstraintLayout;
    this.stockIdTextView = stockIdTextView;
    this.stockNameTextView = stockNameTextView;
    this.stockPriceMaterialCardView = stockPriceMaterialCardView;
    this.stockPriceQuoteChangeTextView = stockPriceQuoteChangeTextView;
    this.stockPriceTextView = stockPriceTextView;
    this.stockQuoteBeforeTextView = stockQuoteBeforeTextView;
    this.view19 = view19;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout, so callers can use layout
   * methods without a cast; it is the same object that was passed to bind.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root layout_ attributes are not turned into
   * LayoutParams, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ItemRevenueTimelineFlashStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies LayoutParams for the root even when attachToParent is false; when
   * attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ItemRevenueTimelineFlashStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because inflating with true would return parent
    // instead of the new root, and bind needs the root itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_revenue_timeline_flash_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated root. The root must be a ConstraintLayout, and each view found
   * must match its declared type. Lookups run in field order and stop at the first absent ID: if
   * divider_view and flash_view are both missing, only divider_view is reported.
   */
  @NonNull
  public static ItemRevenueTimelineFlashStockBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that failed, and
    // success returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.flash_view;
      View flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view of the wrong type throws ClassCastException here instead of a
      // missing-view error.
      id = R.id.header_horizontalScrollView;
      CustomHorizontalScrollView headerHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.highest_revenue_in_month_textView;
      TextView highestRevenueInMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (highestRevenueInMonthTextView == null) {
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

      id = R.id.price_constraintLayout;
      ConstraintLayout priceConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_estimated_textView;
      TextView revenueEstimatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueEstimatedTextView == null) {
        break missingId;
      }

      id = R.id.revenue_estimated_title_textView;
      TextView revenueEstimatedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueEstimatedTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_growth_rate_constraintLayout;
      ConstraintLayout revenueGrowthRateConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueGrowthRateConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_in_history_state_materialButton;
      MaterialButton revenueInHistoryStateMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (revenueInHistoryStateMaterialButton == null) {
        break missingId;
      }

      id = R.id.revenue_market_expectation_materialButton;
      MaterialButton revenueMarketExpectationMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (revenueMarketExpectationMaterialButton == null) {
        break missingId;
      }

      id = R.id.revenue_market_expectation_textView;
      ConstraintLayout revenueMarketExpectationTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueMarketExpectationTextView == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_textView;
      ConstraintLayout revenueNewHighTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighTextView == null) {
        break missingId;
      }

      id = R.id.revenue_real_textView;
      TextView revenueRealTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueRealTextView == null) {
        break missingId;
      }

      id = R.id.revenue_real_title_textView;
      TextView revenueRealTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueRealTitleTextView == null) {
        break missingId;
      }

      id = R.id.stock_constraintLayout;
      ConstraintLayout stockConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockConstraintLayout == null) {
        break missingId;
      }

      id = R.id.stock_id_textView;
      TextView stockIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockIdTextView == null) {
        break missingId;
      }

      id = R.id.stock_name_textView;
      TextView stockNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTextView == null) {
        break missingId;
      }

      id = R.id.stock_price_materialCardView;
      MaterialCardView stockPriceMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceMaterialCardView == null) {
        break missingId;
      }

      id = R.id.stock_price_quote_change_textView;
      TextView stockPriceQuoteChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceQuoteChangeTextView == null) {
        break missingId;
      }

      id = R.id.stock_price_textView;
      TextView stockPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceTextView == null) {
        break missingId;
      }

      id = R.id.stock_quote_before_textView;
      TextView stockQuoteBeforeTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockQuoteBeforeTextView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-five IDs resolved to non-null
      // views.
      id = R.id.view19;
      View view19 = ViewBindings.findChildViewById(rootView, id);
      if (view19 == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root of the wrong type throws
      // ClassCastException rather than the missing-view exception.
      return new ItemRevenueTimelineFlashStockBinding((ConstraintLayout) rootView, dividerLine,
          dividerView, flashView, headerHorizontalScrollView, highestRevenueInMonthTextView,
          monthlyRevenueYoyConstraintLayout, monthlyRevenueYoyTextView, priceConstraintLayout,
          revenueEstimatedTextView, revenueEstimatedTitleTextView, revenueGrowthRateConstraintLayout,
          revenueInHistoryStateMaterialButton, revenueMarketExpectationMaterialButton,
          revenueMarketExpectationTextView, revenueNewHighTextView, revenueRealTextView,
          revenueRealTitleTextView, stockConstraintLayout, stockIdTextView, stockNameTextView,
          stockPriceMaterialCardView, stockPriceQuoteChangeTextView, stockPriceTextView,
          stockQuoteBeforeTextView, view19);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the layout ID instead of a number; a missing divider_line, for example, gives a
    // message ending in id/divider_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
