/*
 * Binds the fragment_empty_custom_group layout, a ConstraintLayout root whose nine required
 * children are kept in public final fields. Those children are an add Button, the LinearLayout
 * around it, four Guidelines, a header ConstraintLayout, a rank TextView and a recommend-stock
 * RecyclerView. Both inflate overloads end in bind, which looks the ids up in the fixed order
 * shown and stops at the first one missing. The result is either a binding with every field set or
 * a NullPointerException naming one id.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class FragmentEmptyCustomGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button here, so the view under add_button in this layout must be a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button addButton;

  @NonNull
  public final LinearLayout addLinearLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  /**
   * guideline through guideline3 all share the Guideline type and differ only by the id each was
   * found under.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final RecyclerView recommendStockRecyclerView;

  private FragmentEmptyCustomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addButton, @NonNull LinearLayout addLinearLayout,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull TextView rankTextView, @NonNull RecyclerView recommendStockRecyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addLinearLayout = addLinearLayout;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.headerConstraintLayout = headerConstraintLayout;
    this.rankTextView = rankTextView;
    this.recommendStockRecyclerView = recommendStockRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent from receiving the root during inflation, so the optional addView
    // below is the only place it gets attached.
    View root = inflater.inflate(R.layout.fragment_empty_custom_group, parent, false);
    // A true flag with a null parent throws on this call before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyCustomGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_button;
      // A view under add_button that is not a Button throws ClassCastException on this assignment
      // rather than being treated as missing.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_linearLayout;
      LinearLayout addLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLinearLayout == null) {
        break missingId;
      }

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

      // This nested ConstraintLayout is a child found by id and is distinct from the root
      // ConstraintLayout that the constructor receives.
      id = R.id.header_constraintLayout;
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.rank_textView;
      TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all nine views were found.
      id = R.id.recommend_stock_recyclerView;
      RecyclerView recommendStockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendStockRecyclerView == null) {
        break missingId;
      }

      // Four arguments share the Guideline type, so swapping any two of them still compiles; the
      // order here must match the constructor's parameter order.
      return new FragmentEmptyCustomGroupBinding((ConstraintLayout) rootView, addButton,
          addLinearLayout, guideline, guideline1, guideline2, guideline3, headerConstraintLayout,
          rankTextView, recommendStockRecyclerView);
    }
    // Example: if guideline2 is absent, the add button, its layout, guideline and guideline1 were
    // found. id holds R.id.guideline2, and guideline3 onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
