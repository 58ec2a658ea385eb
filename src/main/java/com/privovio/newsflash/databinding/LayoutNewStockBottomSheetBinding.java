/*
 * Holds the layout_new_stock_bottom_sheet tree and its ImageView and TextView children for direct
 * typed access. inflate builds the tree and delegates to bind, which looks up both children in
 * order. bind constructs the holder only when both exist; otherwise it throws, naming the first
 * missing id.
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

public final class LayoutNewStockBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gotoImagevView;

  @NonNull
  public final TextView newStockTextView;

  private LayoutNewStockBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gotoImagevView, @NonNull TextView newStockTextView) {
    this.rootView = rootView;
    this.gotoImagevView = gotoImagevView;
    this.newStockTextView = newStockTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewStockBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewStockBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching is explicit below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_new_stock_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewStockBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the shared error path below reports exactly the
    // lookup that failed; for example, if gotoImagevView is found but newStockTextView is not, id
    // equals R.id.newStockTextView.
    missingId: {
      id = R.id.gotoImagevView;
      ImageView gotoImagevView = ViewBindings.findChildViewById(rootView, id);
      if (gotoImagevView == null) {
        break missingId;
      }

      id = R.id.newStockTextView;
      TextView newStockTextView = ViewBindings.findChildViewById(rootView, id);
      if (newStockTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after both lookups
      // succeeded.
      return new LayoutNewStockBottomSheetBinding((ConstraintLayout) rootView, gotoImagevView,
          newStockTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
