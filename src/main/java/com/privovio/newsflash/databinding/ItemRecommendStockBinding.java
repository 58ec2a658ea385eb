/*
 * Binds the views of the recommended-stock row layout to typed fields, so callers reach each child
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which end in bind, or passes an already inflated root straight to bind. bind resolves
 * all eleven child views by id and builds an instance only after every one is found, so a
 * constructed binding never holds a null field. The root is handed back through getRoot.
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

public final class ItemRecommendStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines only position sibling views inside the ConstraintLayout and draw nothing. bind
   * still treats each of the four as required, just like the visible children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView isAddedImageView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView quoteChangeTextView;

  @NonNull
  public final MaterialButton revenueQuoteAfterMaterialButton;

  @NonNull
  public final TextView stockIdTextView;

  @NonNull
  public final  TextView stockNameTextView;

  @NonNull
  public final TextView stockOrderTextView;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private ItemRecommendStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ImageView isAddedImageView,
      @NonNull TextView priceTextView, @NonNull TextView quoteChangeTextView,
      @NonNull MaterialButton revenueQuoteAfterMaterialButton, @NonNull TextView stockIdTextView,
      @NonNull TextView stockNameTextView, @NonNull TextView stockOrderTextView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.isAddedImageView = isAddedImageView;
    this.priceTextView = priceTextView;
    this.quoteChangeTextView = quoteChangeTextView;
    this.revenueQuoteAfterMaterialButton = revenueQuoteAfterMaterialButton;
    this.stockIdTextView = stockIdTextView;
    this.stockNameTextView = stockNameTextView;
    this.stockOrderTextView = stockOrderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the row, and bind would then search the wrong view. The parent is still passed so that
    // layout params for that container are generated for the row.
    View root = inflater.inflate(R.layout.item_recommend_stock, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before binding, so a caller who asks for attachment
      // gets the row already inside the parent when bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendStockBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.is_added_imageView;
      ImageView isAddedImageView = ViewBindings.findChildViewById(rootView, id);
      if (isAddedImageView == null) {
        break missingId;
      }

      id = R.id.price_textView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.quote_change_textView;
      TextView quoteChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (quoteChangeTextView == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_materialButton;
      MaterialButton revenueQuoteAfterMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterMaterialButton == null) {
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

      id = R.id.stock_order_textView;
      TextView stockOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockOrderTextView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout, for example a root from a different layout.
      return new ItemRecommendStockBinding((ConstraintLayout) rootView, guideline, guideline1,
          guideline2, guideline3, isAddedImageView, priceTextView, quoteChangeTextView,
          revenueQuoteAfterMaterialButton, stockIdTextView, stockNameTextView, stockOrderTextView);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the child that failed. If only the price view is absent, for example, the message ends
    // with the price_textView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
