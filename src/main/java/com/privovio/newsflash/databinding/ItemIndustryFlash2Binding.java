/*
 * Binds the item_industry_flash2 layout to typed references so callers can reach its children
 * without repeating id lookups. Callers either use an inflate overload, which inflates the layout
 * and passes the root to bind, or call bind directly on a root they already hold. bind resolves
 * every required child by id and hands them all to the private constructor, which only stores
 * them. Each call yields a new binding over one view tree, with nothing shared between instances.
 * If a required child is absent, or the root is not a ConstraintLayout, bind throws instead of
 * returning a binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every public field is fixed at construction and points into the single tree that getRoot
 * returns, so a binding stays valid only while that tree is the one in use.
 */
public final class ItemIndustryFlash2Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is how the ViewBinding contract exposes
   * the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View flashView;

  /**
   * The four guidelines only position other views, yet bind still requires each of them, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  @NonNull
  public final TextView highestRevenueInMonthTextView;

  @NonNull
  public final View industryDividerView;

  @NonNull
  public final TextView industryDivisionNameTextView;

  @NonNull
  public final TextView industryFallQuantityTextView;

  @NonNull
  public final TextView industryNameTextView;

  @NonNull
  public final TextView industryRiseQuantityTextView;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final ImageView quarterlyTrendImageView;

  @NonNull
  public final MaterialButton revenueInHistoryStateMaterialButton;

  /**
   * Typed as ConstraintLayout despite its name, so it is a container of child views and offers no
   * text methods.
   */
  @NonNull
  public final ConstraintLayout revenueNewHighTextView;

  @NonNull
  public final ConstraintLayout revenueQuoteAfterConstraintLayout;

  @NonNull
  public final MaterialButton revenueQuoteAfterMaterialButton;

  @NonNull
  public final ConstraintLayout stockPriceConstraintLayout;

  private ItemIndustryFlash2Binding(@NonNull ConstraintLayout rootView, @NonNull View flashView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull Guideline guideLine4, @NonNull TextView highestRevenueInMonthTextView,
      @NonNull View industryDividerView, @NonNull TextView industryDivisionNameTextView,
      @NonNull TextView industryFallQuantityTextView, @NonNull TextView industryNameTextView,
      @NonNull TextView industryRiseQuantityTextView, @NonNull TextView monthlyRevenueYoyTextView,
      @NonNull ImageView quarterlyTrendImageView,
      @NonNull MaterialButton revenueInHistoryStateMaterialButton,
      @NonNull ConstraintLayout revenueNewHighTextView,
      @NonNull ConstraintLayout revenueQuoteAfterConstraintLayout,
      @NonNull MaterialButton revenueQuoteAfterMaterialButton,
      @NonNull ConstraintLayout stockPriceConstraintLayout) {
    // The constructor does no checking of its own; bind has already ensured every argument is
    // non-null before calling it.
    this.rootView = rootView;
    this.flashView = flashView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.highestRevenueInMonthTextView = highestRevenueInMonthTextView;
    this.industryDividerView = industryDividerView;
    this.industryDivisionNameTextView = industryDivisionNameTextView;
    this.industryFallQuantityTextView = industryFallQuantityTextView;
    this.industryNameTextView = industryNameTextView;
    this.industryRiseQuantityTextView = industryRiseQuantityTextView;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.quarterlyTrendImageView = quarterlyTrendImageView;
    this.revenueInHistoryStateMaterialButton = revenueInHistoryStateMaterialButton;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.revenueQuoteAfterConstraintLayout = revenueQuoteAfterConstraintLayout;
    this.revenueQuoteAfterMaterialButton = revenueQuoteAfterMaterialButton;
    this.stockPriceConstraintLayout = stockPriceConstraintLayout;
  }

  /**
   * Returns the same root instance that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no
   * parent-specific layout params and the caller must add the root somewhere itself.
   */
  @NonNull
  public static ItemIndustryFlash2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndustryFlash2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent's type
    // while leaving attachment to the explicit addView below, so bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_industry_flash2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains these ids, not only one from inflate, but the root must be a
   * ConstraintLayout: the cast in the return runs only after all lookups succeed and would fail
   * there with ClassCastException.
   */
  @NonNull
  public static ItemIndustryFlash2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed, and
      // only the first missing view in this order is reported. For example, if guideLine3 is
      // absent, flash_view, guideLine1 and guideLine2 resolve, id becomes R.id.guideLine3, and
      // control jumps straight to the error path below.
      id = R.id.flash_view;
      // findChildViewById returns null rather than throwing when no child carries the id, which is
      // what each null check relies on.
      View flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guideLine4;
      Guideline guideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine4 == null) {
        break missingId;
      }

      id = R.id.highest_revenue_in_month_textView;
      TextView highestRevenueInMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (highestRevenueInMonthTextView == null) {
        break missingId;
      }

      id = R.id.industry_divider_view;
      View industryDividerView = ViewBindings.findChildViewById(rootView, id);
      if (industryDividerView == null) {
        break missingId;
      }

      id = R.id.industry_division_name_textView;
      TextView industryDivisionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryDivisionNameTextView == null) {
        break missingId;
      }

      id = R.id.industry_fall_quantity_textView;
      TextView industryFallQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryFallQuantityTextView == null) {
        break missingId;
      }

      id = R.id.industry_name_textView;
      TextView industryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryNameTextView == null) {
        break missingId;
      }

      id = R.id.industry_rise_quantity_textView;
      TextView industryRiseQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryRiseQuantityTextView == null) {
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

      id = R.id.stock_price_constraintLayout;
      ConstraintLayout stockPriceConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceConstraintLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded.
      return new ItemIndustryFlash2Binding((ConstraintLayout) rootView, flashView, guideLine1,
          guideLine2, guideLine3, guideLine4, highestRevenueInMonthTextView, industryDividerView,
          industryDivisionNameTextView, industryFallQuantityTextView, industryNameTextView,
          industryRiseQuantityTextView, monthlyRevenueYoyTextView, quarterlyTrendImageView,
          revenueInHistoryStateMaterialButton, revenueNewHighTextView,
          revenueQuoteAfterConstraintLayout, revenueQuoteAfterMaterialButton,
          stockPriceConstraintLayout);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name so the message identifies the view, and it throws Resources.NotFoundException itself if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
