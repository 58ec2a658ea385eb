/*
 * Holds the root and the five TextViews of the item_yoy_detail layout. Inflating goes through
 * bind, which looks up each TextView by id in order and throws with the resource name of the first
 * missing one. Instances are immutable holders; every field is final and set once by the private
 * constructor.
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

public final class ItemYoyDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from bind's argument through a cast, so it is the exact view
   * that was bound.
   */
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
   * Reached only from bind, after all five lookups have returned non-null views.
   */
  private ItemYoyDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView momTextView, @NonNull TextView monthlyRevenueTextView,
      @NonNull TextView totalYoyTextView, @NonNull TextView yoyTextView) {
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
  public static ItemYoyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYoyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value, which bind requires, while
    // still letting the parent shape its layout params.
    View root = inflater.inflate(R.layout.item_yoy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYoyDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first: if every id were missing, the message would name date_textView.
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

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemYoyDetailBinding((ConstraintLayout) rootView, dateTextView, momTextView,
          monthlyRevenueTextView, totalYoyTextView, yoyTextView);
    }
    // id holds the last value assigned before the break. getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
