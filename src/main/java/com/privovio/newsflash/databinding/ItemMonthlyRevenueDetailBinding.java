/*
 * Binds the item_monthly_revenue_detail layout, a ConstraintLayout root with five TextViews. The
 * inflate overloads build the view tree and hand its root to bind. bind fetches each TextView by
 * id in a fixed order and keeps them in public final fields. Any missing id makes bind throw
 * instead of constructing.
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

public final class ItemMonthlyRevenueDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView momTextView;

  @NonNull
  public final TextView monthlyRevenueTextView;

  @NonNull
  public final TextView totalYoyTextView;

  @NonNull
  public final TextView yoyTextView;

  /**
   * Every child parameter is a TextView, so the compiler cannot catch a swapped argument in bind;
   * the order must match the fields by hand.
   */
  private ItemMonthlyRevenueDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView momTextView,
      @NonNull TextView monthlyRevenueTextView, @NonNull TextView totalYoyTextView,
      @NonNull TextView yoyTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.momTextView = momTextView;
    this.monthlyRevenueTextView = monthlyRevenueTextView;
    this.totalYoyTextView = totalYoyTextView;
    this.yoyTextView = yoyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthlyRevenueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthlyRevenueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true requires a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_monthly_revenue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView and yields null on no match, and the first absent id in
   * this order is the one reported. rootView must itself be a ConstraintLayout for the cast in the
   * return.
   */
  @NonNull
  public static ItemMonthlyRevenueDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.mom_textView;
      TextView momTextView = ViewBindings.findChildViewById(rootView, id);
      if (momTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_textView;
      TextView monthlyRevenueTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueTextView == null) {
        break missingId;
      }

      id = R.id.total_yoy_textView;
      TextView totalYoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalYoyTextView == null) {
        break missingId;
      }

      id = R.id.yoy_textView;
      TextView yoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (yoyTextView == null) {
        break missingId;
      }

      // Argument order must follow the constructor's, as all five children share one type.
      return new ItemMonthlyRevenueDetailBinding((ConstraintLayout) rootView, dateTextView,
          momTextView, monthlyRevenueTextView, totalYoyTextView, yoyTextView);
    }
    // Reached only by a break, for example giving "com.privovio.newsflash:id/yoy_textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
