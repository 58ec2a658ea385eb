/*
 * Binds the item_industry_performance layout, which has four required children: a name text, a
 * quote price text, and a bar view inside its own container. inflate creates the tree and defers
 * to bind. bind finds each child by id and passes them to the private constructor, which only
 * stores them. A missing child, or a root that is not a ConstraintLayout, makes bind throw instead
 * of returning a binding.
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

public final class ItemIndustryPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView industryNameTextView;

  /**
   * The bar view and its container are bound separately, so callers can reach the container and
   * the bar independently.
   */
  @NonNull
  public final ConstraintLayout performanceBarContainerConstraintLayout;

  @NonNull
  public final View performanceBarView;

  @NonNull
  public final TextView quotePriceTextView;

  private ItemIndustryPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView industryNameTextView,
      @NonNull ConstraintLayout performanceBarContainerConstraintLayout,
      @NonNull View performanceBarView, @NonNull TextView quotePriceTextView) {
    this.rootView = rootView;
    this.industryNameTextView = industryNameTextView;
    this.performanceBarContainerConstraintLayout = performanceBarContainerConstraintLayout;
    this.performanceBarView = performanceBarView;
    this.quotePriceTextView = quotePriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached, so the caller must add it to a parent
   * itself.
   */
  @NonNull
  public static ItemIndustryPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndustryPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflated root, not the parent, is returned and
    // searched by bind, while parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_industry_performance, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndustryPerformanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // Assigning id first keeps the failing id available after a break. If performance_bar_view
      // is missing, the first two lookups succeed and the error names that third id.
      id = R.id.industry_name_textView;
      TextView industryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryNameTextView == null) {
        break missingId;
      }

      id = R.id.performance_bar_container_constraintLayout;
      ConstraintLayout performanceBarContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (performanceBarContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.performance_bar_view;
      View performanceBarView = ViewBindings.findChildViewById(rootView, id);
      if (performanceBarView == null) {
        break missingId;
      }

      id = R.id.quote_price_textView;
      TextView quotePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (quotePriceTextView == null) {
        break missingId;
      }

      return new ItemIndustryPerformanceBinding((ConstraintLayout) rootView, industryNameTextView,
          performanceBarContainerConstraintLayout, performanceBarView, quotePriceTextView);
    }
    // getResourceName turns the int id into its resource name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
