/*
 * Holds typed references to the child views of the item_revenue_ranking_stock layout, so callers
 * can reach them without repeated lookups. A caller either inflates the layout through one of the
 * two inflate methods, which pass the new root to bind, or passes an already inflated view
 * straight to bind. bind looks up each required child by resource ID in a fixed order. Only when
 * every lookup succeeds does it build the instance through the private constructor; the first
 * missing ID stops the lookups and raises a NullPointerException that names it. All fields are
 * final and set once, so a binding keeps the same view objects for as long as it is held.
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
 * Implements ViewBinding, whose one required method here is getRoot; the public final fields are
 * the lookup results and are read directly rather than through getters.
 */
public final class ItemRevenueRankingStockBinding implements ViewBinding {
  /**
   * The root view that bind received, kept private and exposed only through getRoot. It is cast to
   * ConstraintLayout when stored, so a root of another type fails with ClassCastException, and
   * only after all child lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are matched to the layout by ID only, not by position. A container such as this one and
   * its neighbouring text view carry different IDs, so they are distinct views: changing the
   * container's visibility or background does not touch the text, and the reverse.
   */
  @NonNull
  public final ConstraintLayout accumulatedRevenueConstraintLayout;

  @NonNull
  public final TextView accumulatedRevenueTextView;

  @NonNull
  public final ConstraintLayout accumulatedRevenueYoyGrowingConstraintLayout;

  @NonNull
  public final TextView accumulatedRevenueYoyGrowingTextView;

  @NonNull
  public final ConstraintLayout accumulatedYoyConstraintLayout;

  @NonNull
  public final TextView accumulatedYoyTextView;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast; the same
   * holds for flashView.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View flashView;

  /**
   * Typed as the app's CustomHorizontalScrollView, so the view under header_horizontalScrollView
   * must be that class or a subclass of it.
   */
  @NonNull
  public final CustomHorizontalScrollView headerHorizontalScrollView;

  @NonNull
  public final TextView highestRevenueInMonthTextView;

  @NonNull
  public final TextView industryTextView;

  @NonNull
  public final ConstraintLayout momConstraintLayout;

  @NonNull
  public final TextView momTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueConstraintLayout;

  @NonNull
  public final ConstraintLayout monthlyRevenueGrowingConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueGrowingTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueLastYearConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueLastYearTextView;

  @NonNull
  public final TextView monthlyRevenueTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueYoyConstraintLayout;

  @NonNull
  public final ConstraintLayout monthlyRevenueYoyGrowingConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueYoyGrowingTextView;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final ConstraintLayout priceConstraintLayout;

  /**
   * Typed as MaterialButton rather than TextView, so MaterialButton's own setters, such as those
   * for icon and stroke, are reachable without a cast.
   */
  @NonNull
  public final MaterialButton revenueInHistoryStateMaterialButton;

  /**
   * Declared and looked up as a ConstraintLayout, so only ViewGroup and View methods apply to it;
   * setText is not available on this field despite its name.
   */
  @NonNull
  public final ConstraintLayout revenueNewHighTextView;

  @NonNull
  public final ConstraintLayout seasonallyRevenueConstraintLayout;

  @NonNull
  public final TextView seasonallyRevenueTextView;

  @NonNull
  public final ConstraintLayout seasonallyYoyConstraintLayout;

  @NonNull
  public final TextView seasonallyYoyTextView;

  @NonNull
  public final ConstraintLayout stockConstraintLayout;

  @NonNull
  public final TextView stockIdTextView;

  @NonNull
  public final TextView stockNameTextView;

  /**
   * Typed as MaterialCardView, so card-specific setters such as those for card background colour
   * and stroke are reachable directly.
   */
  @NonNull
  public final MaterialCardView stockPriceMaterialCardView;

  @NonNull
  public final TextView stockPriceQuoteChangeTextView;

  @NonNull
  public final TextView stockPriceTextView;

  @NonNull
  public final TextView stockQuoteBeforeTextView;

  @NonNull
  public final ConstraintLayout yearlyRevenueConstraintLayout;

  @NonNull
  public final TextView yearlyRevenueTextView;

  @NonNull
  public final ConstraintLayout yearlyYoyConstraintLayout;

  @NonNull
  public final TextView yearlyYoyTextView;

  /**
   * Private, so instances come only from bind, which supplies non-null views in the same order as
   * these parameters. Because the argument list is positional, adding or reordering a view means
   * changing this signature, the assignments below and the call in bind together.
   */
  private ItemRevenueRankingStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accumulatedRevenueConstraintLayout,
      @NonNull TextView accumulatedRevenueTextView,
      @NonNull ConstraintLayout accumulatedRevenueYoyGrowingConstraintLayout,
      @NonNull TextView accumulatedRevenueYoyGrowingTextView,
      @NonNull ConstraintLayout accumulatedYoyConstraintLayout,
      @NonNull TextView accumulatedYoyTextView, @NonNull View dividerView, @NonNull View flashView,
      @NonNull CustomHorizontalScrollView headerHorizontalScrollView,
      @NonNull TextView highestRevenueInMonthTextView, @NonNull TextView industryTextView,
      @NonNull ConstraintLayout momConstraintLayout, @NonNull TextView momTextView,
      @NonNull ConstraintLayout monthlyRevenueConstraintLayout,
      @NonNull ConstraintLayout monthlyRevenueGrowingConstraintLayout,
      @NonNull TextView monthlyRevenueGrowingTextView,
      @NonNull ConstraintLayout monthlyRevenueLastYearConstraintLayout,
      @NonNull TextView monthlyRevenueLastYearTextView, @NonNull TextView monthlyRevenueTextView,
      @NonNull ConstraintLayout monthlyRevenueYoyConstraintLayout,
      @NonNull ConstraintLayout monthlyRevenueYoyGrowingConstraintLayout,
      @NonNull TextView monthlyRevenueYoyGrowingTextView,
      @NonNull TextView monthlyRevenueYoyTextView,
      @NonNull ConstraintLayout priceConstraintLayout,
      @NonNull MaterialButton revenueInHistoryStateMaterialButton,
      @NonNull ConstraintLayout revenueNewHighTextView,
      @NonNull ConstraintLayout seasonallyRevenueConstraintLayout,
      @NonNull TextView seasonallyRevenueTextView,
      @NonNull ConstraintLayout seasonallyYoyConstraintLayout,
      @NonNull TextView seasonallyYoyTextView,
      @NonNull ConstraintLayout stockConstraintLayout, @NonNull TextView stockIdTextView,
      @NonNull TextView stockNameTextView,
      @NonNull MaterialCardView stockPriceMaterialCardView,
      @NonNull TextView stockPriceQuoteChangeTextView, @NonNull TextView stockPriceTextView,
      @NonNull TextView stockQuoteBeforeTextView,
      @NonNull ConstraintLayout yearlyRevenueConstraintLayout,
      @NonNull TextView yearlyRevenueTextView,
      @NonNull ConstraintLayout yearlyYoyConstraintLayout, @NonNull TextView yearlyYoyTextView) {
    this.rootView = rootView;
    this.accumulatedRevenueConstraintLayout = accumulatedRevenueConstraintLayout;
    this.accumulatedRevenueTextView = accumulatedRevenueTextView;
    this.accumulatedRevenueYoyGrowingConstraintLayout = accumulatedRevenueYoyGrowingConstraintLayout;
    this.accumulatedRevenueYoyGrowingTextView = accumulatedRevenueYoyGrowingTextView;
    this.accumulatedYoyConstraintLayout = accumulatedYoyConstraintLayout;
    this.accumulatedYoyTextView = accumulatedYoyTextView;
    this.dividerView = dividerView;
    this.flashView = flashView;
    this.headerHorizontalScrollView = headerHorizontalScrollView;
    this.highestRevenueInMonthTextView = highestRevenueInMonthTextView;
    this.industryTextView = industryTextView;
    this.momConstraintLayout = momConstraintLayout;
    this.momTextView = momTextView;
    this.monthlyRevenueConstraintLayout = monthlyRevenueConstraintLayout;
    this.monthlyRevenueGrowingConstraintLayout = monthlyRevenueGrowingConstraintLayout;
    this.monthlyRevenueGrowingTextView = monthlyRevenueGrowingTextView;
    this.monthlyRevenueLastYearConstraintLayout = monthlyRevenueLastYearConstraintLayout;
    this.monthlyRevenueLastYearTextView = monthlyRevenueLastYearTextView;
    this.monthlyRevenueTextView = monthlyRevenueTextView;
    this.monthlyRevenueYoyConstraintLayout = monthlyRevenueYoyConstraintLayout;
    this.monthlyRevenueYoyGrowingConstraintLayout = monthlyRevenueYoyGrowingConstraintLayout;
    this.monthlyRevenueYoyGrowingTextView = monthlyRevenueYoyGrowingTextView;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.priceConstraintLayout = priceConstraintLayout;
    this.revenueInHistoryStateMaterialButton = revenueInHistoryStateMaterialButton;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.seasonallyRevenueConstraintLayout = seasonallyRevenueConstraintLayout;
    this.seasonallyRevenueTextView = seasonallyRevenueTextView;
    this.seasonallyYoyConstraintLayout = seasonallyYoyConstraintLayout;
    this.seasonallyYoyTextView = seasonallyYoyTextView;
    this.stockConstraintLayout = stockConstraintLayout;
    this.stockIdTextView = stockIdTextView;
    this.stockNameTextView = stockNameTextView;
    this.stockPriceMaterialCardView = stockPriceMaterialCardView;
    this.stockPriceQuoteChangeTextView = stockPriceQuoteChangeTextView;
    this.stockPriceTextView = stockPriceTextView;
    this.stockQuoteBeforeTextView = stockQuoteBeforeTextView;
    this.yearlyRevenueConstraintLayout = yearlyRevenueConstraintLayout;
    this.yearlyRevenueTextView = yearlyRevenueTextView;
    this.yearlyYoyConstraintLayout = yearlyYoyConstraintLayout;
    this.yearlyYoyTextView = yearlyYoyTextView;
  }

  /**
   * Returns the view passed to bind, already narrowed to ConstraintLayout, so callers need no
   * further cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater ignores the
   * root's layout_width and layout_height from XML, because it has no parent type from which to
   * build layout parameters.
   */
  @NonNull
  public static ItemRevenueRankingStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets LayoutInflater build the root's layout parameters from the parent's
   * type, even when attachToParent is false.
   */
  @NonNull
  public static ItemRevenueRankingStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. With true, LayoutInflater would return parent
    // instead of the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_revenue_ranking_stock, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it. The view is
    // added before bind runs, so a missing child still throws after the root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as a reused row. rootView must be
   * the layout's root ConstraintLayout, because it is both searched and cast.
   */
  @NonNull
  public static ItemRevenueRankingStockBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID for the error message.
    int id;
    missingId: {
      // IDs are checked in this fixed order, so when several views are missing only the first one
      // in the sequence is named. For example, if both accumulated_revenue_textView and
      // yearly_yoy_textView are absent, the message names accumulated_revenue_textView.
      id = R.id.accumulated_revenue_constraintLayout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result is cast to the declared type on assignment, so a view of another type
      // under this ID throws ClassCastException here instead of taking the missing-ID path.
      ConstraintLayout accumulatedRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedRevenueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.accumulated_revenue_textView;
      TextView accumulatedRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedRevenueTextView == null) {
        break missingId;
      }

      id = R.id.accumulated_revenue_yoy_growing_constraintLayout;
      ConstraintLayout accumulatedRevenueYoyGrowingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedRevenueYoyGrowingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.accumulated_revenue_yoy_growing_textView;
      TextView accumulatedRevenueYoyGrowingTextView = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedRevenueYoyGrowingTextView == null) {
        break missingId;
      }

      id = R.id.accumulated_yoy_constraintLayout;
      ConstraintLayout accumulatedYoyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedYoyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.accumulated_yoy_textView;
      TextView accumulatedYoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedYoyTextView == null) {
        break missingId;
      }

      // Requested as plain View, so a view of any class under divider_view passes this check; only
      // a missing view fails it.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Like dividerView, any view class is accepted here, so the layout can change this view's
      // type without breaking bind.
      id = R.id.flash_view;
      View flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      // An ordinary HorizontalScrollView under this ID would fail with ClassCastException rather
      // than null, because the declared type is the custom subclass.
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

      id = R.id.industry_textView;
      TextView industryTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryTextView == null) {
        break missingId;
      }

      id = R.id.mom_constraintLayout;
      ConstraintLayout momConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (momConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mom_textView;
      TextView momTextView = ViewBindings.findChildViewById(rootView, id);
      if (momTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_constraintLayout;
      ConstraintLayout monthlyRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_growing_constraintLayout;
      ConstraintLayout monthlyRevenueGrowingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueGrowingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_growing_textView;
      TextView monthlyRevenueGrowingTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueGrowingTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_last_year_constraintLayout;
      ConstraintLayout monthlyRevenueLastYearConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueLastYearConstraintLayout == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_last_year_textView;
      TextView monthlyRevenueLastYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueLastYearTextView == null) {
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

      id = R.id.monthly_revenue_yoy_growing_constraintLayout;
      ConstraintLayout monthlyRevenueYoyGrowingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueYoyGrowingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_yoy_growing_textView;
      TextView monthlyRevenueYoyGrowingTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueYoyGrowingTextView == null) {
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

      // A plain Button under this ID would not pass: the assignment needs a MaterialButton or a
      // subclass of it.
      id = R.id.revenue_in_history_state_materialButton;
      MaterialButton revenueInHistoryStateMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (revenueInHistoryStateMaterialButton == null) {
        break missingId;
      }

      // Requested as ConstraintLayout, so the layout must declare a ConstraintLayout or a subclass
      // of it under this ID, whatever the ID's suffix says.
      id = R.id.revenue_new_high_textView;
      ConstraintLayout revenueNewHighTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighTextView == null) {
        break missingId;
      }

      id = R.id.seasonally_revenue_constraintLayout;
      ConstraintLayout seasonallyRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonallyRevenueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.seasonally_revenue_textView;
      TextView seasonallyRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonallyRevenueTextView == null) {
        break missingId;
      }

      id = R.id.seasonally_yoy_constraintLayout;
      ConstraintLayout seasonallyYoyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonallyYoyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.seasonally_yoy_textView;
      TextView seasonallyYoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonallyYoyTextView == null) {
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

      // The lookup needs a MaterialCardView here; a plain CardView under this ID would throw
      // ClassCastException.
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

      id = R.id.yearly_revenue_constraintLayout;
      ConstraintLayout yearlyRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearlyRevenueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.yearly_revenue_textView;
      TextView yearlyRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearlyRevenueTextView == null) {
        break missingId;
      }

      id = R.id.yearly_yoy_constraintLayout;
      ConstraintLayout yearlyYoyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearlyYoyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.yearly_yoy_textView;
      TextView yearlyYoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearlyYoyTextView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, and that is what makes each
      // @NonNull field hold. The cast of rootView is the last check: it throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemRevenueRankingStockBinding((ConstraintLayout) rootView,
          accumulatedRevenueConstraintLayout, accumulatedRevenueTextView,
          accumulatedRevenueYoyGrowingConstraintLayout, accumulatedRevenueYoyGrowingTextView,
          accumulatedYoyConstraintLayout, accumulatedYoyTextView, dividerView, flashView,
          headerHorizontalScrollView, highestRevenueInMonthTextView, industryTextView,
          momConstraintLayout, momTextView, monthlyRevenueConstraintLayout,
          monthlyRevenueGrowingConstraintLayout, monthlyRevenueGrowingTextView,
          monthlyRevenueLastYearConstraintLayout, monthlyRevenueLastYearTextView,
          monthlyRevenueTextView, monthlyRevenueYoyConstraintLayout,
          monthlyRevenueYoyGrowingConstraintLayout, monthlyRevenueYoyGrowingTextView,
          monthlyRevenueYoyTextView, priceConstraintLayout, revenueInHistoryStateMaterialButton,
          revenueNewHighTextView, seasonallyRevenueConstraintLayout, seasonallyRevenueTextView,
          seasonallyYoyConstraintLayout, seasonallyYoyTextView, stockConstraintLayout,
          stockIdTextView, stockNameTextView, stockPriceMaterialCardView,
          stockPriceQuoteChangeTextView, stockPriceTextView, stockQuoteBeforeTextView,
          yearlyRevenueConstraintLayout, yearlyRevenueTextView, yearlyYoyConstraintLayout,
          yearlyYoyTextView);
    }
    // Reached only through a break, with id still holding the ID of the lookup that failed.
    // getResourceName turns that number back into its full name in package:type/entry form, so a
    // missing stock_price_textView gives a name ending in id/stock_price_textView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so the result of bind or either inflate method never
    // needs a null check; a caller that has to handle a layout without a required view must catch
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
