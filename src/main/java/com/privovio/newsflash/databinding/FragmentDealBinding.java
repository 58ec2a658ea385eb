/*
 * Wraps the fragment_deal layout in a typed holder: either inflate overload builds the view tree
 * and then calls bind. bind looks up the header, list and swipe-refresh views by id and keeps them
 * in final fields. A layout lacking any of the three ids fails with a NullPointerException naming
 * that id, never a partly filled object. The header is kept as a nested ItemDealBinding built from
 * the view found under R.id.dealHeader.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class FragmentDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemDealBinding dealHeader;

  @NonNull
  public final RecyclerView dealRecyclerView;

  @NonNull
  public final SwipeRefreshLayout dealSwipeRefreshLayout;

  private FragmentDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDealBinding dealHeader, @NonNull RecyclerView dealRecyclerView,
      @NonNull SwipeRefreshLayout dealSwipeRefreshLayout) {
    this.rootView = rootView;
    this.dealHeader = dealHeader;
    this.dealRecyclerView = dealRecyclerView;
    this.dealSwipeRefreshLayout = dealSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the parent only supplies layout parameters and the returned view
    // is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_deal, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dealHeader;
      View dealHeader = ViewBindings.findChildViewById(rootView, id);
      if (dealHeader == null) {
        break missingId;
      }
      // The header view goes to ItemDealBinding.bind right after its null check, so the recycler
      // and swipe-refresh lookups run only after that call has returned.
      ItemDealBinding binding_dealHeader = ItemDealBinding.bind(dealHeader);

      id = R.id.deal_recyclerView;
      RecyclerView dealRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dealRecyclerView == null) {
        break missingId;
      }

      id = R.id.deal_swipeRefreshLayout;
      SwipeRefreshLayout dealSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type that still holds all
      // three ids throws ClassCastException here.
      return new FragmentDealBinding((ConstraintLayout) rootView, binding_dealHeader,
          dealRecyclerView, dealSwipeRefreshLayout);
    }
    // Example: if only deal_swipeRefreshLayout is absent, id still holds
    // R.id.deal_swipeRefreshLayout when the block is left, and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
