/*
 * Binds the fragment_index_composite layout, a LinearLayout root that holds a composite
 * RecyclerView, three Guidelines and three header TextViews. The header TextViews are for the
 * stock id, the price and the price change. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the seven ids in the order shown and hands them to the private
 * constructor only when every lookup succeeded. Otherwise it throws a NullPointerException naming
 * the first id it could not find.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class FragmentIndexCompositeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only list in this layout; the header TextViews sit beside it as separate views, not as
   * items inside it.
   */
  @NonNull
  public final RecyclerView compositeRecyclerView;

  /**
   * guideline67 to guideline69 share one type and are told apart only by the id each was found
   * under.
   */
  @NonNull
  public final Guideline guideline67;

  @NonNull
  public final Guideline guideline68;

  @NonNull
  public final Guideline guideline69;

  @NonNull
  public final TextView priceChangedHeaderTextView;

  @NonNull
  public final TextView priceHeaderTextView;

  /**
   * The stock id header, looked up last in bind, so it is reported only when all six earlier ids
   * were found.
   */
  @NonNull
  public final TextView stockidHeaderTextView;

  private FragmentIndexCompositeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView compositeRecyclerView, @NonNull Guideline guideline67,
      @NonNull Guideline guideline68, @NonNull Guideline guideline69,
      @NonNull TextView priceChangedHeaderTextView, @NonNull TextView priceHeaderTextView,
      @NonNull TextView stockidHeaderTextView) {
    this.rootView = rootView;
    this.compositeRecyclerView = compositeRecyclerView;
    this.guideline67 = guideline67;
    this.guideline68 = guideline68;
    this.guideline69 = guideline69;
    this.priceChangedHeaderTextView = priceChangedHeaderTextView;
    this.priceHeaderTextView = priceHeaderTextView;
    this.stockidHeaderTextView = stockidHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no container layout parameters
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root itself, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.fragment_index_composite, parent, false);
    // A null parent together with a true flag throws here, before any view lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexCompositeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.composite_recyclerView;
      // A view under composite_recyclerView that is not a RecyclerView throws ClassCastException
      // on this assignment instead of counting as missing.
      RecyclerView compositeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (compositeRecyclerView == null) {
        break missingId;
      }

      id = R.id.guideline67;
      Guideline guideline67 = ViewBindings.findChildViewById(rootView, id);
      if (guideline67 == null) {
        break missingId;
      }

      id = R.id.guideline68;
      Guideline guideline68 = ViewBindings.findChildViewById(rootView, id);
      if (guideline68 == null) {
        break missingId;
      }

      id = R.id.guideline69;
      Guideline guideline69 = ViewBindings.findChildViewById(rootView, id);
      if (guideline69 == null) {
        break missingId;
      }

      // The three header TextViews are checked price-changed, price, stock id, which is not their
      // field order in the class.
      id = R.id.price_changed_header_textView;
      TextView priceChangedHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceChangedHeaderTextView == null) {
        break missingId;
      }

      id = R.id.price_header_textView;
      TextView priceHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceHeaderTextView == null) {
        break missingId;
      }

      id = R.id.stockid_header_textView;
      TextView stockidHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockidHeaderTextView == null) {
        break missingId;
      }

      // Three Guideline and three TextView arguments are adjacent, so a swapped pair would still
      // compile; the order must match the constructor's parameters.
      return new FragmentIndexCompositeBinding((LinearLayout) rootView, compositeRecyclerView,
          guideline67, guideline68, guideline69, priceChangedHeaderTextView, priceHeaderTextView,
          stockidHeaderTextView);
    }
    // The name has the form package:type/entry, for example "com.privovio.newsflash:id/guideline67"
    // when that Guideline is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no return on this path, so bind either yields a binding with all seven views or
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
