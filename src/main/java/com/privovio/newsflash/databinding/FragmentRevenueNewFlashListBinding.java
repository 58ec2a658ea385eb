/*
 * Wraps the fragment_revenue_new_flash_list layout so callers get typed final references to its
 * required views, among them a header inside a HorizontalScrollView and the RecyclerView for the
 * list. Either inflate overload inflates the layout, attaches it to a parent only when asked, and
 * hands the root to bind. bind makes twenty lookups by id in a fixed order. It returns a binding
 * only when all of them succeed; otherwise it throws, naming the first missing id. The binding
 * only holds references: it sets no adapter, listener or text on the views it finds.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * Instances come only from bind through the private constructor, and every field is final, so the
 * references never change after binding.
 */
public final class FragmentRevenueNewFlashListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fog1;

  @NonNull
  public final View fog3;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  @NonNull
  public final HorizontalScrollView headerHorizontalScrollView;

  @NonNull
  public final ConstraintLayout monthlyRevenueYoyConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final ConstraintLayout priceConstraintLayout;

  @NonNull
  public final TextView priceTextView;

  /**
   * Only the reference is held here; no layout manager or adapter is attached by this class, so
   * the list shows nothing until the caller configures it.
   */
  @NonNull
  public final RecyclerView revenueFlashListRecyclerView;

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

  @NonNull
  public final TextView revenueNewHighTextView;

  @NonNull
  public final ConstraintLayout stockConstraintLayout;

  @NonNull
  public final TextView stockTextView;

  @NonNull
  public final ConstraintLayout tutorialMarketPredictConstraintLayout;

  @NonNull
  public final ImageView tutorialMarketPredictImageView;

  @NonNull
  public final View tutorialMarketPredictView;

  /**
   * bind calls this only after all twenty lookups have returned a view, so every stored field is
   * non-null as its annotation states.
   */
  private FragmentRevenueNewFlashListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fog1, @NonNull View fog3,
      @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull HorizontalScrollView headerHorizontalScrollView,
      @NonNull ConstraintLayout monthlyRevenueYoyConstraintLayout,
      @NonNull TextView monthlyRevenueYoyTextView,
      @NonNull ConstraintLayout priceConstraintLayout, @NonNull TextView priceTextView,
      @NonNull RecyclerView revenueFlashListRecyclerView,
      @NonNull ConstraintLayout revenueGrowthRateConstraintLayout,
      @NonNull TextView revenueGrowthRateTextView,
      @NonNull ConstraintLayout revenueMarketExpectationConstraintLayout,
      @NonNull TextView revenueMarketExpectationTextView,
      @NonNull ConstraintLayout revenueNewHighConstraintLayout,
      @NonNull TextView revenueNewHighTextView,
      @NonNull ConstraintLayout stockConstraintLayout, @NonNull TextView stockTextView,
      @NonNull ConstraintLayout tutorialMarketPredictConstraintLayout,
      @NonNull ImageView tutorialMarketPredictImageView,
      @NonNull View tutorialMarketPredictView) {
    this.rootView = rootView;
    this.fog1 = fog1;
    this.fog3 = fog3;
    this.headerConstraintLayout = headerConstraintLayout;
    this.headerHorizontalScrollView = headerHorizontalScrollView;
    this.monthlyRevenueYoyConstraintLayout = monthlyRevenueYoyConstraintLayout;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.priceConstraintLayout = priceConstraintLayout;
    this.priceTextView = priceTextView;
    this.revenueFlashListRecyclerView = revenueFlashListRecyclerView;
    this.revenueGrowthRateConstraintLayout = revenueGrowthRateConstraintLayout;
    this.revenueGrowthRateTextView = revenueGrowthRateTextView;
    this.revenueMarketExpectationConstraintLayout = revenueMarketExpectationConstraintLayout;
    this.revenueMarketExpectationTextView = revenueMarketExpectationTextView;
    this.revenueNewHighConstraintLayout = revenueNewHighConstraintLayout;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.stockConstraintLayout = stockConstraintLayout;
    this.stockTextView = stockTextView;
    this.tutorialMarketPredictConstraintLayout = tutorialMarketPredictConstraintLayout;
    this.tutorialMarketPredictImageView = tutorialMarketPredictImageView;
    this.tutorialMarketPredictView = tutorialMarketPredictView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding with the inflated or bound root.
    return rootView;
  }

  @NonNull
  public static FragmentRevenueNewFlashListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means layout_* attributes on the layout's root produce no layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevenueNewFlashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off. A supplied parent still yields proper layout params,
    // and the explicit addView below keeps the inflated root, not the parent, as the value bound.
    View root = inflater.inflate(R.layout.fragment_revenue_new_flash_list, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevenueNewFlashListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The id is assigned before each lookup, so when a null result triggers the break, id names
    // exactly the view that was missing.
    missingId: {
      id = R.id.fog1;
      View fog1 = ViewBindings.findChildViewById(rootView, id);
      if (fog1 == null) {
        break missingId;
      }

      id = R.id.fog3;
      View fog3 = ViewBindings.findChildViewById(rootView, id);
      if (fog3 == null) {
        break missingId;
      }

      id = R.id.header_constraintLayout;
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.header_horizontalScrollView;
      // Each result is typed by the local variable it is assigned to. If the view carrying an id
      // has a different class from the one expected, the failure is a ClassCastException rather
      // than the missing-view exception below.
      HorizontalScrollView headerHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerHorizontalScrollView == null) {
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

      id = R.id.price_textView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.revenue_flash_list_recyclerView;
      RecyclerView revenueFlashListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (revenueFlashListRecyclerView == null) {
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

      id = R.id.stock_textView;
      TextView stockTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTextView == null) {
        break missingId;
      }

      id = R.id.tutorial_market_predict_constraintLayout;
      ConstraintLayout tutorialMarketPredictConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMarketPredictConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tutorial_market_predict_imageView;
      ImageView tutorialMarketPredictImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMarketPredictImageView == null) {
        break missingId;
      }

      id = R.id.tutorial_market_predict_view;
      View tutorialMarketPredictView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMarketPredictView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups, so a root of another type is
      // only detected once every child has been found.
      return new FragmentRevenueNewFlashListBinding((ConstraintLayout) rootView, fog1, fog3,
          headerConstraintLayout, headerHorizontalScrollView, monthlyRevenueYoyConstraintLayout,
          monthlyRevenueYoyTextView, priceConstraintLayout, priceTextView,
          revenueFlashListRecyclerView, revenueGrowthRateConstraintLayout,
          revenueGrowthRateTextView, revenueMarketExpectationConstraintLayout,
          revenueMarketExpectationTextView, revenueNewHighConstraintLayout,
          revenueNewHighTextView, stockConstraintLayout, stockTextView,
          tutorialMarketPredictConstraintLayout, tutorialMarketPredictImageView,
          tutorialMarketPredictView);
    }
    // Only reachable by breaking out of the block. For example, if just
    // tutorial_market_predict_view is absent, the nineteen earlier lookups succeed and id holds
    // its value. If fog1 and stock_textView are both absent, only fog1 is reported, because the
    // block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable package:type/entry name so that the
    // message states which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
