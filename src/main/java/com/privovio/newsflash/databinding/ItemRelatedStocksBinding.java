/*
 * Binds the related-stocks item layout: one title text view and five StockTagView slots, each a
 * separate fixed field rather than a list. The inflate methods produce the view, and bind resolves
 * the six children by id. An instance is constructed only when all six are present, so a layout
 * with fewer than five tag views fails at bind time rather than when a slot is first used.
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
import com.privovio.newsflash.screen.forum.tag.StockTagView;

public final class ItemRelatedStocksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView relatedStockTitleTextView;

  /**
   * Slots are numbered 1 to 5 and addressed individually. There is no array, so code that walks
   * them has to name all five fields.
   */
  @NonNull
  public final StockTagView stockTagView1;

  @NonNull
  public final StockTagView stockTagView2;

  @NonNull
  public final StockTagView stockTagView3;

  @NonNull
  public final StockTagView stockTagView4;

  @NonNull
  public final StockTagView stockTagView5;

  private ItemRelatedStocksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView relatedStockTitleTextView, @NonNull StockTagView stockTagView1,
      @NonNull StockTagView stockTagView2, @NonNull StockTagView stockTagView3,
      @NonNull StockTagView stockTagView4, @NonNull StockTagView stockTagView5) {
    this.rootView = rootView;
    this.relatedStockTitleTextView = relatedStockTitleTextView;
    this.stockTagView1 = stockTagView1;
    this.stockTagView2 = stockTagView2;
    this.stockTagView3 = stockTagView3;
    this.stockTagView4 = stockTagView4;
    this.stockTagView5 = stockTagView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedStocksBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item rather than the parent. The optional
    // attachment follows by hand before bind.
    View root = inflater.inflate(R.layout.item_related_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedStocksBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.related_stock_title_textView;
      TextView relatedStockTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (relatedStockTitleTextView == null) {
        break missingId;
      }

      // Tag views are checked in numeric order after the title. With slots 3 and 5 both absent,
      // for example, the exception names stockTagView3.
      id = R.id.stockTagView1;
      StockTagView stockTagView1 = ViewBindings.findChildViewById(rootView, id);
      if (stockTagView1 == null) {
        break missingId;
      }

      id = R.id.stockTagView2;
      StockTagView stockTagView2 = ViewBindings.findChildViewById(rootView, id);
      if (stockTagView2 == null) {
        break missingId;
      }

      id = R.id.stockTagView3;
      StockTagView stockTagView3 = ViewBindings.findChildViewById(rootView, id);
      if (stockTagView3 == null) {
        break missingId;
      }

      id = R.id.stockTagView4;
      StockTagView stockTagView4 = ViewBindings.findChildViewById(rootView, id);
      if (stockTagView4 == null) {
        break missingId;
      }

      id = R.id.stockTagView5;
      StockTagView stockTagView5 = ViewBindings.findChildViewById(rootView, id);
      if (stockTagView5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed in is a ConstraintLayout.
      return new ItemRelatedStocksBinding((ConstraintLayout) rootView, relatedStockTitleTextView,
          stockTagView1, stockTagView2, stockTagView3, stockTagView4, stockTagView5);
    }
    // Turns the failing numeric id into its package:type/entry resource name, so the exception
    // message identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
