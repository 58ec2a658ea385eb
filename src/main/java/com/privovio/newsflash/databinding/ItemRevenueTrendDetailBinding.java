/*
 * Holds the ConstraintLayout root of item_revenue_trend_detail and four text views inside it,
 * found under date_textView, six_months_avg_textView, three_months_avg_textView and
 * twelves_months_avg_textView. Each inflate overload passes the new root to bind. bind checks the
 * four IDs in declaration order and builds the instance only when all of them are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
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

/**
 * The fields are final and set once by the private constructor, so a bound instance always points
 * at the same views.
 */
public final class ItemRevenueTrendDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView sixMonthsAvgTextView;

  @NonNull
  public final TextView threeMonthsAvgTextView;

  @NonNull
  public final TextView twelvesMonthsAvgTextView;

  private ItemRevenueTrendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView sixMonthsAvgTextView,
      @NonNull TextView threeMonthsAvgTextView, @NonNull TextView twelvesMonthsAvgTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.sixMonthsAvgTextView = sixMonthsAvgTextView;
    this.threeMonthsAvgTextView = threeMonthsAvgTextView;
    this.twelvesMonthsAvgTextView = twelvesMonthsAvgTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRevenueTrendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRevenueTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item's own root rather than parent,
    // since bind needs that root.
    View root = inflater.inflate(R.layout.item_revenue_trend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRevenueTrendDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If three_months_avg_textView and twelves_months_avg_textView are both absent, the break at
    // the first one leaves id at three_months_avg_textView, and only that name is reported.
    missingId: {
      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.six_months_avg_textView;
      TextView sixMonthsAvgTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsAvgTextView == null) {
        break missingId;
      }

      id = R.id.three_months_avg_textView;
      TextView threeMonthsAvgTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthsAvgTextView == null) {
        break missingId;
      }

      id = R.id.twelves_months_avg_textView;
      TextView twelvesMonthsAvgTextView = ViewBindings.findChildViewById(rootView, id);
      if (twelvesMonthsAvgTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even though all
      // four lookups succeeded.
      return new ItemRevenueTrendDetailBinding((ConstraintLayout) rootView, dateTextView,
          sixMonthsAvgTextView, threeMonthsAvgTextView, twelvesMonthsAvgTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
