/*
 * Binds the views of the item_revenue_flash_stock layout to typed final fields, so callers can
 * reach them without repeated lookups. Both inflate overloads inflate the layout and hand its root
 * to bind. bind looks up every child by resource id in a fixed order and passes the results to the
 * private constructor. An instance can only come from bind, so one exists only when every lookup
 * succeeded. Otherwise bind throws a NullPointerException that names the first id it could not
 * find. Beyond these references the object holds no state, and getRoot returns the layout's top
 * ConstraintLayout.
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
 * Implementing ViewBinding lets code that only knows the interface call getRoot on it. Each public
 * view field is final and is set once, in the constructor.
 */
public final class ItemRevenueFlashStockBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ConstraintLayout,
   * so a layout whose top element has another type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field, dividerView and flashView are typed as plain View. bind therefore accepts any view
   * class under these ids, and callers get only View methods such as setVisibility.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View flashView;

  /**
   * Typed as the project's CustomHorizontalScrollView. If a view of another class carries this id,
   * bind fails with a ClassCastException at the lookup instead of the missing-view error.
   */
  @NonNull
  public final CustomHorizontalScrollView headerHorizontalScrollView;

  @NonNull
  public final TextView highestRevenueInMonthTextView;

  @NonNull
  public final TextView industryTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueYoyConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final ImageView quarterlyTrendImageView;

  @NonNull
  public final TextView releaseDateTextView;

  @NonNull
  public final TextView revenueEstimatedGrowthRateTitleTextView;

  @NonNull
  public final TextView revenueEstimatedTextView;

  @NonNull
  public final ConstraintLayout revenueGrowthRateConstraintLayout;

  /**
   * MaterialButton extends Button, so callers can set text, icons and click listeners on this
   * field and the next one directly.
   */
  @NonNull
  public final MaterialButton revenueInHistoryStateMaterialButton;

  @NonNull
  public final MaterialButton revenueMarketExpectationMaterialButton;

  /**
   * Despite the TextView suffix in its name, this field is typed as ConstraintLayout, so TextView
   * methods such as setText are not available on it.
   */
  @NonNull
  public final ConstraintLayout revenueMarketExpectationTextView;

  /**
   * Like the field above, this one is typed as ConstraintLayout, not TextView, whatever its name
   * suggests.
   */
  @NonNull
  public final ConstraintLayout revenueNewHighTextView;

  @NonNull
  public final TextView revenueRealGrowthRateTitleTextView;

  @NonNull
  public final TextView revenueRealTextView;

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
  public final ConstraintLayout totalRevenueConstraintLayout;

  @NonNull
  public final TextView totalRevenueTextView;

  /**
   * Private, so bind is the only way to build an instance. The parameters are positional and many
   * share the TextView or ConstraintLayout type. Their order must match the call in bind exactly,
   * because swapping two of the same type still compiles and silently wires the wrong view to a
   * field.
   */
  private ItemRevenueFlashStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull View dividerView, @NonNull View flashView,
      @NonNull CustomHorizontalScrollView headerHorizontalScrollView,
      @NonNull TextView highestRevenueInMonthTextView, @NonNull TextView industryTextView,
      @NonNull ConstraintLayout monthlyRevenueConstraintLayout,
      @NonNull TextView monthlyRevenueTextView,
      @NonNull ConstraintLayout monthlyRevenueYoyConstraintLayout,
      @NonNull TextView monthlyRevenueYoyTextView, @NonNull ImageView quarterlyTrendImageView,
      @NonNull TextView releaseDateTextView,
      @NonNull TextView revenueEstimatedGrowthRateTitleTextView,
      @NonNull TextView revenueEstimatedTextView,
      @NonNull ConstraintLayout revenueGrowthRateConstraintLayout,
      @NonNull MaterialButton revenueInHistoryStateMaterialButton,
      @NonNull MaterialButton revenueMarketExpectationMaterialButton,
      @NonNull ConstraintLayout revenueMarketExpectationTextView,
      @NonNull ConstraintLayout revenueNewHighTextView,
      @NonNull TextView revenueRealGrowthRateTitleTextView, @NonNull TextView revenueRealTextView,
      @NonNull ConstraintLayout stockConstraintLayout, @NonNull TextView stockIdTextView,
      @NonNull TextView stockNameTextView,
      @NonNull ConstraintLayout stockPriceConstraintLayout,
      @NonNull MaterialCardView stockPriceMaterialCardView,
      @NonNull TextView stockPriceQuoteChangeTextView, @NonNull TextView stockPriceTextView,
      @NonNull TextView stockQuoteBeforeTextView,
      @NonNull ConstraintLayout totalRevenueConstraintLayout,
      @NonNull TextView totalRevenueTextView) {
    // Plain assignments with no null checks. The non-null guarantee on every field comes from bind
    // having rejected any missing view before this runs.
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.dividerView = dividerView;
    this.flashView = flashView;
    this.headerHorizontalScrollView = headerHorizontalScrollView;
    this.highestRevenueInMonthTextView = highestRevenueInMonthTextView;
    this.industryTextView = industryTextView;
    this.monthlyRevenueConstraintLayout = monthlyRevenueConstraintLayout;
    this.monthlyRevenueTextView = monthlyRevenueTextView;
    this.monthlyRevenueYoyConstraintLayout = monthlyRevenueYoyConstraintLayout;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.quarterlyTrendImageView = quarterlyTrendImageView;
    this.releaseDateTextView = releaseDateTextView;
    this.revenueEstimatedGrowthRateTitleTextView = revenueEstimatedGrowthRateTitleTextView;
    this.revenueEstimatedTextView = revenueEstimatedTextView;
    this.revenueGrowthRateConstraintLayout = revenueGrowthRateConstraintLayout;
    this.revenueInHistoryStateMaterialButton = revenueInHistoryStateMaterialButton;
    this.revenueMarketExpectationMaterialButton = revenueMarketExpectationMaterialButton;
    this.revenueMarketExpectationTextView = revenueMarketExpectationTextView;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.revenueRealGrowthRateTitleTextView = revenueRealGrowthRateTitleTextView;
    this.revenueRealTextView = revenueRealTextView;
    this.stockConstraintLayout = stockConstraintLayout;
    this.stockIdTextView = stockIdTextView;
    this.stockNameTextView = stockNameTextView;
    this.stockPriceConstraintLayout = stockPriceConstraintLayout;
    this.stockPriceMaterialCardView = stockPriceMaterialCardView;
    this.stockPriceQuoteChangeTextView = stockPriceQuoteChangeTextView;
    this.stockPriceTextView = stockPriceTextView;
    this.stockQuoteBeforeTextView = stockQuoteBeforeTextView;
    this.totalRevenueConstraintLayout = totalRevenueConstraintLayout;
    this.totalRevenueTextView = totalRevenueTextView;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRevenueFlashStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's
    // layout_width and layout_height attributes are therefore dropped until the view is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemRevenueFlashStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params for the root. Passing
    // false for attachToRoot makes the call return the inflated layout root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.item_revenue_flash_stock, parent, false);
    // Pass false when the container adds the view itself later. Adding a view that already has a
    // parent makes ViewGroup throw IllegalStateException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding holds references to the same views that are now in the hierarchy, so it stays
    // valid only as long as that view tree is in use.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout and must contain a descendant for each id
   * looked up below. Otherwise this method throws instead of returning.
   */
  @NonNull
  public static ItemRevenueFlashStockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block. Control then skips the return and
    // reaches the error code below, with id still holding the id that failed.
    missingId: {
      id = R.id.divider_line;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the type of the assigned variable, so a view of the wrong class with
      // this id throws ClassCastException here.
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

      // Containers and their inner text views are looked up separately from rootView. A view
      // nested inside this layout is still found by its own id, and the lookup order is
      // independent of nesting.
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

      id = R.id.quarterly_trend_imageView;
      ImageView quarterlyTrendImageView = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyTrendImageView == null) {
        break missingId;
      }

      id = R.id.release_date_textView;
      TextView releaseDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateTextView == null) {
        break missingId;
      }

      id = R.id.revenue_estimated_growth_rate_title_textView;
      TextView revenueEstimatedGrowthRateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueEstimatedGrowthRateTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_estimated_textView;
      TextView revenueEstimatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueEstimatedTextView == null) {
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

      id = R.id.revenue_real_growth_rate_title_textView;
      TextView revenueRealGrowthRateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueRealGrowthRateTitleTextView == null) {
        break missingId;
      }

      id = R.id.revenue_real_textView;
      TextView revenueRealTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueRealTextView == null) {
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

      id = R.id.total_revenue_constraintLayout;
      ConstraintLayout totalRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalRevenueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.total_revenue_textView;
      TextView totalRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalRevenueTextView == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null. The cast of rootView is where a
      // non-ConstraintLayout root fails.
      return new ItemRevenueFlashStockBinding((ConstraintLayout) rootView, dividerLine, dividerView,
          flashView, headerHorizontalScrollView, highestRevenueInMonthTextView, industryTextView,
          monthlyRevenueConstraintLayout, monthlyRevenueTextView, monthlyRevenueYoyConstraintLayout,
          monthlyRevenueYoyTextView, quarterlyTrendImageView, releaseDateTextView,
          revenueEstimatedGrowthRateTitleTextView, revenueEstimatedTextView,
          revenueGrowthRateConstraintLayout, revenueInHistoryStateMaterialButton,
          revenueMarketExpectationMaterialButton, revenueMarketExpectationTextView,
          revenueNewHighTextView, revenueRealGrowthRateTitleTextView, revenueRealTextView,
          stockConstraintLayout, stockIdTextView, stockNameTextView, stockPriceConstraintLayout,
          stockPriceMaterialCardView, stockPriceQuoteChangeTextView, stockPriceTextView,
          stockQuoteBeforeTextView, totalRevenueConstraintLayout, totalRevenueTextView);
    }
    // Only the first missing view is reported, because later lookups never run. For example, if
    // divider_line and divider_view are found but flash_view is not, id still holds
    // R.id.flash_view. getResourceName then turns it into a name of the form package:id/flash_view
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A label and a local variable live in separate namespaces in Java, so this String and the
    // block label missingId do not clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
