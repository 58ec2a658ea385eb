/*
 * Binds the item_deal layout, a row of five text views for the buy, sell and deal prices, deal
 * time and deal volume, under a ConstraintLayout root. inflate creates the root and calls bind.
 * bind fetches the views by id, in field order, and gives them to the private constructor. A
 * missing child stops binding with an exception that names it.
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

public final class ItemDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is assigned once in the constructor from a non-null lookup, so the five text views
   * can be used without null checks.
   */
  @NonNull
  public final TextView buyPriceTextView;

  @NonNull
  public final TextView dealPriceTextView;

  @NonNull
  public final TextView dealTimeTextView;

  @NonNull
  public final TextView dealVolumeTextView;

  @NonNull
  public final TextView sellPriceTextView;

  private ItemDealBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buyPriceTextView,
      @NonNull TextView dealPriceTextView, @NonNull TextView dealTimeTextView,
      @NonNull TextView dealVolumeTextView, @NonNull TextView sellPriceTextView) {
    this.rootView = rootView;
    this.buyPriceTextView = buyPriceTextView;
    this.dealPriceTextView = dealPriceTextView;
    this.dealTimeTextView = dealTimeTextView;
    this.dealVolumeTextView = dealVolumeTextView;
    this.sellPriceTextView = sellPriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root therefore keeps no parent layout
    // params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the root take the parent's layout params without being
    // attached. The attachToParent flag is honoured by the addView call, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.buyPrice_textView;
      // The result is narrowed to TextView on assignment. A non-TextView carrying this id raises
      // ClassCastException instead of the missing-view error.
      TextView buyPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceTextView == null) {
        break missingId;
      }

      id = R.id.dealPrice_textView;
      TextView dealPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealPriceTextView == null) {
        break missingId;
      }

      id = R.id.dealTime_textView;
      TextView dealTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealTimeTextView == null) {
        break missingId;
      }

      id = R.id.dealVolume_textView;
      TextView dealVolumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealVolumeTextView == null) {
        break missingId;
      }

      id = R.id.sellPrice_textView;
      TextView sellPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (sellPriceTextView == null) {
        break missingId;
      }

      // All five lookups have passed by this point. The cast fails if the layout's root is not a
      // ConstraintLayout.
      return new ItemDealBinding((ConstraintLayout) rootView, buyPriceTextView, dealPriceTextView,
          dealTimeTextView, dealVolumeTextView, sellPriceTextView);
    }
    // For example, with dealTime_textView absent, binding stops there, and dealVolume_textView and
    // sellPrice_textView are never looked up. The message names dealTime_textView by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
