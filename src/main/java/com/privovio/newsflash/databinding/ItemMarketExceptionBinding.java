/*
 * Binds the item_market_exception layout: a ConstraintLayout root holding three TextViews, an
 * inner ConstraintLayout and a MaterialButton. The inflate overloads create the view tree and pass
 * its root to bind. bind fetches the five children by id in a fixed order and stores them in
 * public fields. If one is absent, bind throws and no binding is constructed.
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
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind through the private constructor, so all five child fields are
 * always non-null.
 */
public final class ItemMarketExceptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView estimedRevenueTextView;

  /**
   * A separate child with its own id, not the root, even though both are ConstraintLayouts; bind
   * searches only beneath rootView.
   */
  @NonNull
  public final ConstraintLayout marketExceptionConstraintLayout;

  @NonNull
  public final MaterialButton revenueMarketExpectationMaterialButton;

  @NonNull
  public final TextView revenueTextView;

  private ItemMarketExceptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView estimedRevenueTextView,
      @NonNull ConstraintLayout marketExceptionConstraintLayout,
      @NonNull MaterialButton revenueMarketExpectationMaterialButton,
      @NonNull TextView revenueTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.estimedRevenueTextView = estimedRevenueTextView;
    this.marketExceptionConstraintLayout = marketExceptionConstraintLayout;
    this.revenueMarketExpectationMaterialButton = revenueMarketExpectationMaterialButton;
    this.revenueTextView = revenueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here, and the view is added below only on request,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_market_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order below, and only the first absent id is reported. Each typed
   * assignment, including the MaterialButton, throws ClassCastException if the found view has
   * another class. rootView must be a ConstraintLayout for the cast in the return to succeed.
   */
  @NonNull
  public static ItemMarketExceptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.estimed_revenue_textView;
      TextView estimedRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (estimedRevenueTextView == null) {
        break missingId;
      }

      id = R.id.market_exception_constraintLayout;
      ConstraintLayout marketExceptionConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketExceptionConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_market_expectation_materialButton;
      MaterialButton revenueMarketExpectationMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (revenueMarketExpectationMaterialButton == null) {
        break missingId;
      }

      id = R.id.revenue_textView;
      TextView revenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueTextView == null) {
        break missingId;
      }

      // Arguments match the constructor's parameter order; three of them are TextViews, so a swap
      // would still compile.
      return new ItemMarketExceptionBinding((ConstraintLayout) rootView, dateTextView,
          estimedRevenueTextView, marketExceptionConstraintLayout,
          revenueMarketExpectationMaterialButton, revenueTextView);
    }
    // id still holds the first missing view's id, turned into a readable name like
    // "com.privovio.newsflash:id/revenue_textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
