/*
 * Binds the item_industry_flash layout to typed references for its twenty-two required children.
 * The inflate overloads create the view tree and pass its root to bind. bind looks up each child
 * by id, and the private constructor simply stores the results. The binding holds final references
 * into that one tree, exposed as public fields plus getRoot. Some ids, such as flash_view and
 * industry_name_textView, also appear in the other bindings here. That causes no clash, because
 * each bind searches only beneath the root it is given.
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

/**
 * The public fields are assigned once and never replaced, so rebinding a different tree means
 * calling bind or inflate again for a new instance.
 */
public final class ItemIndustryFlashBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, the only way callers reach the root through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView constituentStocksCountTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View flashView;

  /**
   * Typed as the app's CustomHorizontalScrollView, so bind's lookup only fits a layout that
   * declares that class under this id.
   */
  @NonNull
  public final CustomHorizontalScrollView headerHorizontalScrollView;

  @NonNull
  public final TextView highestRevenueInMonthTextView;

  @NonNull
  public final ConstraintLayout industryConstraintLayout;

  @NonNull
  public final ConstraintLayout industryInformationConstraintLayout;

  @NonNull
  public final TextView industryNameTextView;

  @NonNull
  public final ImageView landmineImageView;

  @NonNull
  public final TextView monthlyRevenueTextView;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final ImageView quarterlyTrendImageView;

  @NonNull
  public final MaterialButton revenueInHistoryStateMaterialButton;

  /**
   * Declared as ConstraintLayout although its name suggests text, so callers treat it as a
   * container rather than calling setText on it.
   */
  @NonNull
  public final ConstraintLayout revenueNewHighTextView;

  @NonNull
  public final ImageView riseImageView;

  @NonNull
  public final ConstraintLayout stockPriceConstraintLayout;

  /**
   * A MaterialCardView from the Material Components library, so the layout must declare that card
   * type under stock_price_materialCardView.
   */
  @NonNull
  public final MaterialCardView stockPriceMaterialCardView;

  @NonNull
  public final TextView stockPriceQuoteChangeTextView;

  @NonNull
  public final TextView stockPriceTextView;

  @NonNull
  public final TextView totalRevenueTextView;

  @NonNull
  public final ImageView volumeImageView;

  @NonNull
  public final TextView yoyTextView;

  private ItemIndustryFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView constituentStocksCountTextView, @NonNull View dividerView,
      @NonNull View flashView, @NonNull CustomHorizontalScrollView headerHorizontalScrollView,
      @NonNull TextView highestRevenueInMonthTextView,
      @NonNull ConstraintLayout industryConstraintLayout,
      @NonNull ConstraintLayout industryInformationConstraintLayout,
      @NonNull TextView industryNameTextView, @NonNull ImageView landmineImageView,
      @NonNull TextView monthlyRevenueTextView, @NonNull TextView monthlyRevenueYoyTextView,
      @NonNull ImageView quarterlyTrendImageView,
      @NonNull MaterialButton revenueInHistoryStateMaterialButton,
      @NonNull ConstraintLayout revenueNewHighTextView, @NonNull ImageView riseImageView,
      @NonNull ConstraintLayout stockPriceConstraintLayout,
      @NonNull MaterialCardView stockPriceMaterialCardView,
      @NonNull TextView stockPriceQuoteChangeTextView, @NonNull TextView stockPriceTextView,
      @NonNull TextView totalRevenueTextView, @NonNull ImageView volumeImageView,
      @NonNull TextView yoyTextView) {
    // Plain field assignment with no validation; every argument has already passed bind's null
    // checks.
    this.rootView = rootView;
    this.constituentStocksCountTextView = constituentStocksCountTextView;
    this.dividerView = dividerView;
    this.flashView = flashView;
    this.headerHorizontalScrollView = headerHorizontalScrollView;
    this.highestRevenueInMonthTextView = highestRevenueInMonthTextView;
    this.industryConstraintLayout = industryConstraintLayout;
    this.industryInformationConstraintLayout = industryInformationConstraintLayout;
    this.industryNameTextView = industryNameTextView;
    this.landmineImageView = landmineImageView;
    this.monthlyRevenueTextView = monthlyRevenueTextView;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.quarterlyTrendImageView = quarterlyTrendImageView;
    this.revenueInHistoryStateMaterialButton = revenueInHistoryStateMaterialButton;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.riseImageView = riseImageView;
    this.stockPriceConstraintLayout = stockPriceConstraintLayout;
    this.stockPriceMaterialCardView = stockPriceMaterialCardView;
    this.stockPriceQuoteChangeTextView = stockPriceQuoteChangeTextView;
    this.stockPriceTextView = stockPriceTextView;
    this.totalRevenueTextView = totalRevenueTextView;
    this.volumeImageView = volumeImageView;
    this.yoyTextView = yoyTextView;
  }

  /**
   * Gives back the root passed to bind, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root is detached and its
   * layout_ attributes are not resolved against any parent.
   */
  @NonNull
  public static ItemIndustryFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndustryFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachment off yields parent-appropriate layout params
    // while keeping the inflated root as the return value, which bind needs to search from.
    View root = inflater.inflate(R.layout.item_industry_flash, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root from any source that contains these ids, but the root itself must be a
   * ConstraintLayout. The cast happens only in the return, after the twenty-two lookups, so a
   * wrong root type fails late with ClassCastException.
   */
  @NonNull
  public static ItemIndustryFlashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // Updating id before each lookup means a break leaves the failing id behind, so the first
      // missing view in this order is the one reported. For instance, if landmine_imageView is
      // absent, the eight lookups before it succeed, id is R.id.landmine_imageView, and the later
      // views are never searched.
      id = R.id.constituent_stocks_count_textView;
      // findChildViewById yields null instead of throwing when nothing under the root has this id,
      // and the checks depend on that.
      TextView constituentStocksCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (constituentStocksCountTextView == null) {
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

      id = R.id.industry_constraintLayout;
      ConstraintLayout industryConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryConstraintLayout == null) {
        break missingId;
      }

      id = R.id.industry_information_constraintLayout;
      ConstraintLayout industryInformationConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryInformationConstraintLayout == null) {
        break missingId;
      }

      id = R.id.industry_name_textView;
      TextView industryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryNameTextView == null) {
        break missingId;
      }

      id = R.id.landmine_imageView;
      ImageView landmineImageView = ViewBindings.findChildViewById(rootView, id);
      if (landmineImageView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_textView;
      TextView monthlyRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueTextView == null) {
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
      ConstraintLayout revenueNewHighTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighTextView == null) {
        break missingId;
      }

      id = R.id.rise_imageView;
      ImageView riseImageView = ViewBindings.findChildViewById(rootView, id);
      if (riseImageView == null) {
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

      id = R.id.total_revenue_textView;
      TextView totalRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalRevenueTextView == null) {
        break missingId;
      }

      id = R.id.volume_imageView;
      ImageView volumeImageView = ViewBindings.findChildViewById(rootView, id);
      if (volumeImageView == null) {
        break missingId;
      }

      id = R.id.yoy_textView;
      TextView yoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyTextView == null) {
        break missingId;
      }

      // Only reachable after all twenty-two lookups return non-null views. The argument order must
      // match the constructor's parameter list, since several parameters share a type and would
      // silently swap if reordered.
      return new ItemIndustryFlashBinding((ConstraintLayout) rootView, constituentStocksCountTextView,
          dividerView, flashView, headerHorizontalScrollView, highestRevenueInMonthTextView,
          industryConstraintLayout, industryInformationConstraintLayout, industryNameTextView,
          landmineImageView, monthlyRevenueTextView, monthlyRevenueYoyTextView,
          quarterlyTrendImageView, revenueInHistoryStateMaterialButton, revenueNewHighTextView,
          riseImageView, stockPriceConstraintLayout, stockPriceMaterialCardView,
          stockPriceQuoteChangeTextView, stockPriceTextView, totalRevenueTextView, volumeImageView,
          yoyTextView);
    }
    // Executes only after a break. getResourceName converts the int id into a readable
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the id
    // is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
