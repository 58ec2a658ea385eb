/*
 * Binds the item_unexecuted_order_summary layout to seven typed view fields, each found by id
 * under the root. The inflate methods feed the inflated root into bind. bind checks the ids one
 * after another and builds the instance only when all seven are present; otherwise it throws with
 * the resource name of the first id it could not find. Unlike some layouts, the root is not also
 * exposed as a named field and is reachable only through getRoot.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemUnexecutedOrderSummaryBinding implements ViewBinding {
  /**
   * Set only by the constructor from bind's argument, cast to ConstraintLayout, and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline163;

  @NonNull
  public final TextView unexecutedAskSumTextView;

  @NonNull
  public final ConstraintLayout unexecutedBarContainerConstraintLayout;

  @NonNull
  public final Guideline unexecutedBidPercentageGuideline;

  @NonNull
  public final TextView unexecutedBidSumTextView;

  @NonNull
  public final View view56;

  @NonNull
  public final View view57;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views whose lookup
   * succeeded.
   */
  private ItemUnexecutedOrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline163, @NonNull TextView unexecutedAskSumTextView,
      @NonNull ConstraintLayout unexecutedBarContainerConstraintLayout,
      @NonNull Guideline unexecutedBidPercentageGuideline,
      @NonNull TextView unexecutedBidSumTextView, @NonNull View view56, @NonNull View view57) {
    this.rootView = rootView;
    this.guideline163 = guideline163;
    this.unexecutedAskSumTextView = unexecutedAskSumTextView;
    this.unexecutedBarContainerConstraintLayout = unexecutedBarContainerConstraintLayout;
    this.unexecutedBidPercentageGuideline = unexecutedBidPercentageGuideline;
    this.unexecutedBidSumTextView = unexecutedBidSumTextView;
    this.view56 = view56;
    this.view57 = view57;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnexecutedOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params must be supplied
    // later by whatever container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnexecutedOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the call returns the layout root for bind. The optional
    // attach is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_unexecuted_order_summary, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnexecutedOrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with view56 and view57 both absent, the message
      // names view56.
      id = R.id.guideline163;
      Guideline guideline163 = ViewBindings.findChildViewById(rootView, id);
      if (guideline163 == null) {
        break missingId;
      }

      id = R.id.unexecuted_ask_sum_textView;
      TextView unexecutedAskSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (unexecutedAskSumTextView == null) {
        break missingId;
      }

      id = R.id.unexecuted_bar_container_constraintLayout;
      // The lookup is generic, so the cast happens at this assignment. A view of another class
      // carrying this id throws ClassCastException here instead of breaking out to the missing-id
      // error.
      ConstraintLayout unexecutedBarContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (unexecutedBarContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.unexecuted_bid_percentage_guideline;
      Guideline unexecutedBidPercentageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (unexecutedBidPercentageGuideline == null) {
        break missingId;
      }

      id = R.id.unexecuted_bid_sum_textView;
      TextView unexecutedBidSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (unexecutedBidSumTextView == null) {
        break missingId;
      }

      id = R.id.view56;
      View view56 = ViewBindings.findChildViewById(rootView, id);
      if (view56 == null) {
        break missingId;
      }

      id = R.id.view57;
      View view57 = ViewBindings.findChildViewById(rootView, id);
      if (view57 == null) {
        break missingId;
      }

      // The root is cast without any check, so bind needs a ConstraintLayout root just as
      // getRoot's return type does.
      return new ItemUnexecutedOrderSummaryBinding((ConstraintLayout) rootView, guideline163,
          unexecutedAskSumTextView, unexecutedBarContainerConstraintLayout,
          unexecutedBidPercentageGuideline, unexecutedBidSumTextView, view56, view57);
    }
    // id is the value assigned just before the failed lookup. getResourceName gives a
    // package:type/entry name, such as one ending ":id/view57", and it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
