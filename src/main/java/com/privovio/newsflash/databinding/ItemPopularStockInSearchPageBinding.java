/*
 * Binds the item_popular_stock_in_search_page layout, whose FrameLayout root holds a
 * ConstraintLayout, a stock name text and a trend image. inflate builds the tree and hands the
 * root to bind. bind searches below that root for the three ids in a fixed order and returns a
 * holder only when all three are found. The holder's fields are final and set once, so they stay
 * tied to the views of the one tree they were bound from.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemPopularStockInSearchPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout popularStockConstraintLayout;

  @NonNull
  public final TextView stockNameTextView;

  @NonNull
  public final ImageView stockTrendImageView;

  private ItemPopularStockInSearchPageBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout popularStockConstraintLayout, @NonNull TextView stockNameTextView,
      @NonNull ImageView stockTrendImageView) {
    this.rootView = rootView;
    this.popularStockConstraintLayout = popularStockConstraintLayout;
    this.stockNameTextView = stockNameTextView;
    this.stockTrendImageView = stockTrendImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularStockInSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularStockInSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false still gives the root layout params for that
    // parent. The flag decides whether addView adds the root, and that step needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_popular_stock_in_search_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularStockInSearchPageBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.popular_stock_constraintLayout;
      ConstraintLayout popularStockConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularStockConstraintLayout == null) {
        break missingId;
      }

      id = R.id.stock_name_textView;
      TextView stockNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTextView == null) {
        break missingId;
      }

      id = R.id.stock_trend_imageView;
      ImageView stockTrendImageView = ViewBindings.findChildViewById(rootView, id);
      if (stockTrendImageView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemPopularStockInSearchPageBinding((FrameLayout) rootView,
          popularStockConstraintLayout, stockNameTextView, stockTrendImageView);
    }
    // Example: if the container is found but stock_name_textView is not, the break happens with id
    // set to the name view's id, and the trend image is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
