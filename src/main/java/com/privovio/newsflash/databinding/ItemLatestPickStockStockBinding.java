/*
 * Binds the item_latest_pick_stock_stock layout, a ConstraintLayout root with 23 descendants found
 * by id, and exposes each through a final public field. These cover stock identity, price, quote
 * change, monthly revenue, quarterly trend and several marker views. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind fetches the children one by one in a
 * fixed order, then either constructs the binding with all of them or throws on the first that is
 * missing. Instances hold no other state, and the fields never change after construction.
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
import com.privovio.newsflash.screen.CustomHorizontalScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemLatestPickStockStockBinding implements ViewBinding {
  /**
   * The inflated root. It is distinct from stockConstraintLayout and the other ConstraintLayout
   * fields, which are descendants found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as plain View, such as this one, flashView and supportView, are looked up without
   * a narrower type, so any view class at those ids satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View flashView;

  /**
   * Typed as the app's own scroll view class, so the view at header_horizontalScrollView must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomHorizontalScrollView headerHorizontalScrollView;

  @NonNull
  public final TextView highestRevenueInMonthTextView;

  @NonNull
  public final TextView monthlyRevenueTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueTextViewConstraintLayout;

  @NonNull
  public final TextView newRevenueTextView;

  @NonNull
  public final ConstraintLayout quarterlyTrendConstraintLayout;

  @NonNull
  public final ImageView quarterlyTrendImageView;

  @NonNull
  public final TextView releaseDateTextView;

  /**
   * The Material-typed fields need views of those Material classes at their ids; a plain Button at
   * this id would fail the cast in bind.
   */
  @NonNull
  public final MaterialButton revenueInHistoryStateMaterialButton;

  @NonNull
  public final ConstraintLayout revenueNewHighConstraintLayout;

  @NonNull
  public final ConstraintLayout revenueQuoteAfterConstraintLayout;

  @NonNull
  public final MaterialButton revenueQuoteAfterMaterialButton;

  @NonNull
  public final ConstraintLayout stockConstraintLayout;

  @NonNull
  public final TextView stockIdTextView;

  @NonNull
  public final TextView stockNameTextView;

  @NonNull
  public final ConstraintLayout stockPriceConstraintLayout;

  @NonNull
  public final MaterialCardView stockPriceMaterialCardView;

  @NonNull
  public final TextView stockPriceQuoteChangeTextView;

  @NonNull
  public final TextView stockPriceTextView;

  @NonNull
  public final TextView stockQuoteBeforeTextView;

  @NonNull
  public final View supportView;

  /**
   * Takes every reference already checked by bind. Because the constructor is private, bind is the
   * only way to build one, and it guarantees that none of the 24 arguments is null.
   */
  private ItemLatestPickStockStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull View flashView,
      @NonNull CustomHorizontalScrollView headerHorizontalScrollView,
      @NonNull TextView highestRevenueInMonthTextView, @NonNull TextView monthlyRevenueTextView,
      @NonNull ConstraintLayout monthlyRevenueTextViewConstraintLayout,
      @NonNull TextView newRevenueTextView,
      @NonNull ConstraintLayout quarterlyTrendConstraintLayout,
      @NonNull ImageView quarterlyTrendImageView, @NonNull TextView releaseDateTextView,
      @NonNull MaterialButton revenueInHistoryStateMaterialButton,
      @NonNull ConstraintLayout revenueNewHighConstraintLayout,
      @NonNull ConstraintLayout revenueQuoteAfterConstraintLayout,
      @NonNull MaterialButton revenueQuoteAfterMaterialButton,
      @NonNull ConstraintLayout stockConstraintLayout, @NonNull TextView stockIdTextView,
      @NonNull TextView stockNameTextView, @NonNull ConstraintLayout stockPriceConstraintLayout,
      @NonNull MaterialCardView stockPriceMaterialCardView,
      @NonNull TextView stockPriceQuoteChangeTextView, @NonNull TextView stockPriceTextView,
      @NonNull TextView stockQuoteBeforeTextView, @NonNull View supportView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.flashView = flashView;
    this.headerHorizontalScrollView = headerHorizontalScrollView;
    this.highestRevenueInMonthTextView = highestRevenueInMonthTextView;
    this.monthlyRevenueTextView = monthlyRevenueTextView;
    this.monthlyRevenueTextViewConstraintLayout = monthlyRevenueTextViewConstraintLayout;
    this.newRevenueTextView = newRevenueTextView;
    this.quarterlyTrendConstraintLayout = quarterlyTrendConstraintLayout;
    this.quarterlyTrendImageView = quarterlyTrendImageView;
    this.releaseDateTextView = releaseDateTextView;
    this.revenueInHistoryStateMaterialButton = revenueInHistoryStateMaterialButton;
    this.revenueNewHighConstraintLayout = revenueNewHighConstraintLayout;
    this.revenueQuoteAfterConstraintLayout = revenueQuoteAfterConstraintLayout;
    this.revenueQuoteAfterMaterialButton = revenueQuoteAfterMaterialButton;
    this.stockConstraintLayout = stockConstraintLayout;
    this.stockIdTextView = stockIdTextView;
    this.stockNameTextView = stockNameTextView;
    this.stockPriceConstraintLayout = stockPriceConstraintLayout;
    this.stockPriceMaterialCardView = stockPriceMaterialCardView;
    this.stockPriceQuoteChangeTextView = stockPriceQuoteChangeTextView;
    this.stockPriceTextView = stockPriceTextView;
    this.stockQuoteBeforeTextView = stockQuoteBeforeTextView;
    this.supportView = supportView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind received and cast. Callers add this view to a hierarchy
    // themselves when they did not ask inflate to attach it.
    return rootView;
  }

  @NonNull
  public static ItemLatestPickStockStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root then has no layout params from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLatestPickStockStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the value returned by inflate equal to
    // the layout root in both cases, so bind always receives the ConstraintLayout and not the
    // parent. attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_latest_pick_stock_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLatestPickStockStockBinding bind(@NonNull View rootView) {

    // Set just before each break to the id whose lookup returned null, and read only after the
    // block. Java's definite-assignment rule holds because the only way out of the block other
    // than the return is a break that follows an assignment.
    int id;
    // The lookups run in field order. For example, if both flash_view and support_view were
    // absent, the break after flash_view fires first, so only flash_view is reported and the
    // remaining 21 lookups never run.
    missingId: {
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_view);
      if (dividerView == null) {
        id = R.id.divider_view;
        break missingId;
      }

      View flashView = ViewBindings.findChildViewById(rootView, R.id.flash_view);
      if (flashView == null) {
        id = R.id.flash_view;
        break missingId;
      }

      CustomHorizontalScrollView headerHorizontalScrollView = ViewBindings.findChildViewById(rootView, R.id.header_horizontalScrollView);
      if (headerHorizontalScrollView == null) {
        id = R.id.header_horizontalScrollView;
        break missingId;
      }

      TextView highestRevenueInMonthTextView = ViewBindings.findChildViewById(rootView, R.id.highest_revenue_in_month_textView);
      if (highestRevenueInMonthTextView == null) {
        id = R.id.highest_revenue_in_month_textView;
        break missingId;
      }

      TextView monthlyRevenueTextView = ViewBindings.findChildViewById(rootView, R.id.monthly_revenue_textView);
      if (monthlyRevenueTextView == null) {
        id = R.id.monthly_revenue_textView;
        break missingId;
      }

      ConstraintLayout monthlyRevenueTextViewConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.monthly_revenue_textView_constraintLayout);
      if (monthlyRevenueTextViewConstraintLayout == null) {
        id = R.id.monthly_revenue_textView_constraintLayout;
        break missingId;
      }

      TextView newRevenueTextView = ViewBindings.findChildViewById(rootView, R.id.new_revenue_textView);
      if (newRevenueTextView == null) {
        id = R.id.new_revenue_textView;
        break missingId;
      }

      // quarterly_trend_constraintLayout and quarterly_trend_imageView are looked up
      // independently. bind checks only that each id resolves somewhere under the root, not that
      // the image sits inside that layout.
      ConstraintLayout quarterlyTrendConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.quarterly_trend_constraintLayout);
      if (quarterlyTrendConstraintLayout == null) {
        id = R.id.quarterly_trend_constraintLayout;
        break missingId;
      }

      ImageView quarterlyTrendImageView = ViewBindings.findChildViewById(rootView, R.id.quarterly_trend_imageView);
      if (quarterlyTrendImageView == null) {
        id = R.id.quarterly_trend_imageView;
        break missingId;
      }

      TextView releaseDateTextView = ViewBindings.findChildViewById(rootView, R.id.release_date_textView);
      if (releaseDateTextView == null) {
        id = R.id.release_date_textView;
        break missingId;
      }

      MaterialButton revenueInHistoryStateMaterialButton = ViewBindings.findChildViewById(rootView, R.id.revenue_in_history_state_materialButton);
      if (revenueInHistoryStateMaterialButton == null) {
        id = R.id.revenue_in_history_state_materialButton;
        break missingId;
      }

      ConstraintLayout revenueNewHighConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.revenue_new_high_constraintLayout);
      if (revenueNewHighConstraintLayout == null) {
        id = R.id.revenue_new_high_constraintLayout;
        break missingId;
      }

      ConstraintLayout revenueQuoteAfterConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.revenue_quote_after_constraintLayout);
      if (revenueQuoteAfterConstraintLayout == null) {
        id = R.id.revenue_quote_after_constraintLayout;
        break missingId;
      }

      MaterialButton revenueQuoteAfterMaterialButton = ViewBindings.findChildViewById(rootView, R.id.revenue_quote_after_materialButton);
      if (revenueQuoteAfterMaterialButton == null) {
        id = R.id.revenue_quote_after_materialButton;
        break missingId;
      }

      // stock_constraintLayout is a child, not the root. The search starts below the root, so the
      // root's own id would not match here even if it were the same.
      ConstraintLayout stockConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.stock_constraintLayout);
      if (stockConstraintLayout == null) {
        id = R.id.stock_constraintLayout;
        break missingId;
      }

      TextView stockIdTextView = ViewBindings.findChildViewById(rootView, R.id.stock_id_textView);
      if (stockIdTextView == null) {
        id = R.id.stock_id_textView;
        break missingId;
      }

      TextView stockNameTextView = ViewBindings.findChildViewById(rootView, R.id.stock_name_textView);
      if (stockNameTextView == null) {
        id = R.id.stock_name_textView;
        break missingId;
      }

      ConstraintLayout stockPriceConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.stock_price_constraintLayout);
      if (stockPriceConstraintLayout == null) {
        id = R.id.stock_price_constraintLayout;
        break missingId;
      }

      MaterialCardView stockPriceMaterialCardView = ViewBindings.findChildViewById(rootView, R.id.stock_price_materialCardView);
      if (stockPriceMaterialCardView == null) {
        id = R.id.stock_price_materialCardView;
        break missingId;
      }

      TextView stockPriceQuoteChangeTextView = ViewBindings.findChildViewById(rootView, R.id.stock_price_quote_change_textView);
      if (stockPriceQuoteChangeTextView == null) {
        id = R.id.stock_price_quote_change_textView;
        break missingId;
      }

      TextView stockPriceTextView = ViewBindings.findChildViewById(rootView, R.id.stock_price_textView);
      if (stockPriceTextView == null) {
        id = R.id.stock_price_textView;
        break missingId;
      }

      TextView stockQuoteBeforeTextView = ViewBindings.findChildViewById(rootView, R.id.stock_quote_before_textView);
      if (stockQuoteBeforeTextView == null) {
        id = R.id.stock_quote_before_textView;
        break missingId;
      }

      // Last lookup; if it succeeds, every local above is non-null and control reaches the return.
      View supportView = ViewBindings.findChildViewById(rootView, R.id.support_view);
      if (supportView == null) {
        id = R.id.support_view;
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many arguments share a type,
      // so swapping two TextViews or two ConstraintLayouts would still compile but fill the wrong
      // fields.
      return new ItemLatestPickStockStockBinding((ConstraintLayout) rootView, dividerView, flashView,
          headerHorizontalScrollView, highestRevenueInMonthTextView, monthlyRevenueTextView,
          monthlyRevenueTextViewConstraintLayout, newRevenueTextView, quarterlyTrendConstraintLayout,
          quarterlyTrendImageView, releaseDateTextView, revenueInHistoryStateMaterialButton,
          revenueNewHighConstraintLayout, revenueQuoteAfterConstraintLayout,
          revenueQuoteAfterMaterialButton, stockConstraintLayout, stockIdTextView, stockNameTextView,
          stockPriceConstraintLayout, stockPriceMaterialCardView, stockPriceQuoteChangeTextView,
          stockPriceTextView, stockQuoteBeforeTextView, supportView);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing release date view yields a message ending in id/release_date_textView.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw happens inside bind before any constructor call, so no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
