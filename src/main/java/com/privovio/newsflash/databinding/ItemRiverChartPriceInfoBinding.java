/*
 * Binds the item_river_chart_price_info layout: a ConstraintLayout root, a plain View under
 * price_info_color_view, and two text views for the price info and its title. Both inflate
 * overloads inflate without attaching, add the root to parent if asked, and then call bind. bind
 * resolves the three IDs in order and throws a NullPointerException naming the first one it cannot
 * find.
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

public final class ItemRiverChartPriceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view type under price_info_color_view is accepted.
   */
  @NonNull
  public final View priceInfoColorView;

  @NonNull
  public final TextView priceInfoTextView;

  @NonNull
  public final TextView priceInfoTitleTextView;

  private ItemRiverChartPriceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View priceInfoColorView, @NonNull TextView priceInfoTextView,
      @NonNull TextView priceInfoTitleTextView) {
    this.rootView = rootView;
    this.priceInfoColorView = priceInfoColorView;
    this.priceInfoTextView = priceInfoTextView;
    this.priceInfoTitleTextView = priceInfoTitleTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRiverChartPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiverChartPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, which the one-argument inflate passes, the root's layout_ attributes get
    // no LayoutParams from a container.
    View root = inflater.inflate(R.layout.item_river_chart_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRiverChartPriceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.price_info_color_view;
      View priceInfoColorView = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoColorView == null) {
        break missingId;
      }

      id = R.id.price_info_textView;
      TextView priceInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoTextView == null) {
        break missingId;
      }

      id = R.id.price_info_title_textView;
      TextView priceInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoTitleTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root must still be a
      // ConstraintLayout, or the cast throws.
      return new ItemRiverChartPriceInfoBinding((ConstraintLayout) rootView, priceInfoColorView,
          priceInfoTextView, priceInfoTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
