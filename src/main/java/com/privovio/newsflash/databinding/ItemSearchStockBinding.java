/*
 * Binds the item_search_stock layout: an ImageView under add_imageButton, two text views for the
 * stock ID and name, and the ConstraintLayout root. The root is exposed both through getRoot and
 * as searchConstraintLayout. Each inflate overload hands the new root to bind, which looks up
 * three IDs in order and throws a NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemSearchStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so any ImageView subclass under add_imageButton binds.
   */
  @NonNull
  public final ImageView addImageButton;

  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  @NonNull
  public final TextView stockIdTextView;

  @NonNull
  public final TextView stockNameTextView;

  private ItemSearchStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageButton, @NonNull ConstraintLayout searchConstraintLayout,
      @NonNull TextView stockIdTextView, @NonNull TextView stockNameTextView) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.searchConstraintLayout = searchConstraintLayout;
    this.stockIdTextView = stockIdTextView;
    this.stockNameTextView = stockNameTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchStockBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_imageButton;
      ImageView addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      // Taken from the root itself instead of being looked up, so it is the same object getRoot
      // returns, needs no null check and leaves id unchanged; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout searchConstraintLayout = (ConstraintLayout) rootView;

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

      // The root is passed twice, once as the private root field and once as
      // searchConstraintLayout.
      return new ItemSearchStockBinding((ConstraintLayout) rootView, addImageButton,
          searchConstraintLayout, stockIdTextView, stockNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
