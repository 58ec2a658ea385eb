/*
 * Holds typed references to the 19 child views of the item_constituent_stock layout: text views,
 * Material buttons, a Material card, nested ConstraintLayouts, an image, plain Views and a
 * CustomHorizontalScrollView. inflate produces the root view and passes it to bind. bind resolves
 * the children by id, one after another, in the same order as the fields are declared. If any id
 * is absent it throws a NullPointerException naming that id. Otherwise it passes the root and all
 * 19 views to the private constructor, so a returned instance never has a null field.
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

public final class ItemConstituentStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * dividerView and flashView are plain Views, so only the base View API is exposed for them.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View flashView;

  /**
   * Declared with the app's own CustomHorizontalScrollView type. The view under
   * header_horizontalScrollView must be of that class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CustomHorizontalScrollView headerHorizontalScrollView;

  @NonNull
  public final TextView highestRevenueInMonthTextView;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final ImageView quarterlyTrendImageView;

  @NonNull
  public final MaterialButton revenueInHistoryStateMaterialButton;

  /**
   * This field is a ConstraintLayout, not a TextView. bind looks it up with that type, so no text
   * methods are available on it through this binding.
   */
  @NonNull
  public final ConstraintLayout revenueNewHighTextView;

  @NonNull
  public final TextView revenueProportionTextView;

  /**
   * revenueQuoteAfterConstraintLayout and revenueQuoteAfterMaterialButton are bound separately.
   * Each needs its own id in the layout, and losing either one makes bind fail.
   */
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

  /**
   * A Material Components card view, so card-specific methods can be called without casting.
   */
  @NonNull
  public final MaterialCardView stockPriceMaterialCardView;

  @NonNull
  public final TextView stockPriceQuoteChangeTextView;

  @NonNull
  public final TextView stockPriceTextView;

  @NonNull
  public final TextView stockQuoteBeforeTextView;

  /**
   * Takes the root followed by the 19 views in field order. Many parameters share a type; TextView
   * alone appears eight times. A reordered call in bind would still compile but would wire text
   * into the wrong views.
   */
  private ItemConstituentStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull View flashView,
      @NonNull CustomHorizontalScrollView headerHorizontalScrollView,
      @NonNull TextView highestRevenueInMonthTextView,
      @NonNull TextView monthlyRevenueYoyTextView, @NonNull ImageView quarterlyTrendImageView,
      @NonNull MaterialButton revenueInHistoryStateMaterialButton,
      @NonNull ConstraintLayout revenueNewHighTextView, @NonNull TextView revenueProportionTextView,
      @NonNull ConstraintLayout revenueQuoteAfterConstraintLayout,
      @NonNull MaterialButton revenueQuoteAfterMaterialButton,
      @NonNull ConstraintLayout stockConstraintLayout, @NonNull TextView stockIdTextView,
      @NonNull TextView stockNameTextView, @NonNull ConstraintLayout stockPriceConstraintLayout,
      @NonNull MaterialCardView stockPriceMaterialCardView,
      @NonNull TextView stockPriceQuoteChangeTextView, @NonNull TextView stockPriceTextView,
      @NonNull TextView stockQuoteBeforeTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.flashView = flashView;
    this.headerHorizontalScrollView = headerHorizontalScrollView;
    this.highestRevenueInMonthTextView = highestRevenueInMonthTextView;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.quarterlyTrendImageView = quarterlyTrendImageView;
    this.revenueInHistoryStateMaterialButton = revenueInHistoryStateMaterialButton;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.revenueProportionTextView = revenueProportionTextView;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConstituentStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root receives no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConstituentStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the item root itself. Attaching, if asked for, is
    // done below with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_constituent_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConstituentStockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.divider_view;
      // Each lookup searches only below the root and narrows the result to the declared type. A
      // view that has the right id but the wrong class throws ClassCastException here rather than
      // being reported as missing.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.flash_view;
      View flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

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

      id = R.id.monthly_revenue_yoy_textView;
      TextView monthlyRevenueYoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueYoyTextView == null) {
        break missingId;
      }

      id = R.id.quarterly_trend_imageView;
      ImageView quarterlyTrendImageView = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyTrendImageView == null) {
        break missingId;
      }

      id = R.id.revenue_in_history_state_materialButton;
      MaterialButton revenueInHistoryStateMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (revenueInHistoryStateMaterialButton == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_textView;
      // Fetched as a ConstraintLayout, matching the field's declared type rather than its name.
      ConstraintLayout revenueNewHighTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighTextView == null) {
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

      id = R.id.revenue_quote_after_materialButton;
      MaterialButton revenueQuoteAfterMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterMaterialButton == null) {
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

      id = R.id.stock_price_constraintLayout;
      ConstraintLayout stockPriceConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceConstraintLayout == null) {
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

      // Reached only after all 19 lookups have returned non-null views. The cast requires the
      // layout's root element to be a ConstraintLayout.
      return new ItemConstituentStockBinding((ConstraintLayout) rootView, dividerView, flashView,
          headerHorizontalScrollView, highestRevenueInMonthTextView, monthlyRevenueYoyTextView,
          quarterlyTrendImageView, revenueInHistoryStateMaterialButton, revenueNewHighTextView,
          revenueProportionTextView, revenueQuoteAfterConstraintLayout,
          revenueQuoteAfterMaterialButton, stockConstraintLayout, stockIdTextView,
          stockNameTextView, stockPriceConstraintLayout, stockPriceMaterialCardView,
          stockPriceQuoteChangeTextView, stockPriceTextView, stockQuoteBeforeTextView);
    }
    // Only the first missing id in lookup order is reported. For example, if both flash_view and
    // stock_price_textView are absent, the message names flash_view, and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
