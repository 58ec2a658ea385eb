/*
 * Wraps the item_unexecuted_bid layout and keeps typed references to its required views, so
 * callers need no repeated id lookups. Both inflate methods inflate the layout and pass the root
 * to bind. bind looks up each required id in a fixed order and either builds the instance or
 * throws an error naming the first id it could not find. Every field is final and is set once by
 * the private constructor, so an instance stays tied to the one view tree it was bound from.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemUnexecutedBidBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind stores the same object here and in
   * unexecutedRootConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barContainer;

  @NonNull
  public final View barView;

  @NonNull
  public final View flashView;

  @NonNull
  public final Guideline guideline74;

  @NonNull
  public final Guideline guideline75;

  @NonNull
  public final AppCompatTextView priceTextView;

  /**
   * This field is not found by id. bind casts the root itself into it, so it and getRoot() are the
   * same view.
   */
  @NonNull
  public final ConstraintLayout unexecutedRootConstraintLayout;

  @NonNull
  public final TextView volumeChangedTextView;

  @NonNull
  public final TextView volumeTextView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is how the
   * NonNull fields end up filled.
   */
  private ItemUnexecutedBidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barContainer, @NonNull View barView, @NonNull View flashView,
      @NonNull Guideline guideline74, @NonNull Guideline guideline75,
      @NonNull AppCompatTextView priceTextView,
      @NonNull ConstraintLayout unexecutedRootConstraintLayout,
      @NonNull TextView volumeChangedTextView, @NonNull TextView volumeTextView) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.barView = barView;
    this.flashView = flashView;
    this.guideline74 = guideline74;
    this.guideline75 = guideline75;
    this.priceTextView = priceTextView;
    this.unexecutedRootConstraintLayout = unexecutedRootConstraintLayout;
    this.volumeChangedTextView = volumeChangedTextView;
    this.volumeTextView = volumeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnexecutedBidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached; the
    // caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnexecutedBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without attaching. The return value is then the layout root, not the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.item_unexecuted_bid, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnexecutedBidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, and only the first failure is reported. If bar_view and
      // price_textView were both missing, the error would name bar_view alone.
      id = R.id.bar_container;
      ConstraintLayout barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.bar_view;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.flash_view;
      View flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.guideline74;
      Guideline guideline74 = ViewBindings.findChildViewById(rootView, id);
      if (guideline74 == null) {
        break missingId;
      }

      id = R.id.guideline75;
      Guideline guideline75 = ViewBindings.findChildViewById(rootView, id);
      if (guideline75 == null) {
        break missingId;
      }

      id = R.id.price_textView;
      AppCompatTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never leave the block. The cast requires the
      // layout root to be a ConstraintLayout; otherwise it throws ClassCastException.
      ConstraintLayout unexecutedRootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.volume_changed_textView;
      TextView volumeChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumeChangedTextView == null) {
        break missingId;
      }

      id = R.id.volume_textView;
      TextView volumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumeTextView == null) {
        break missingId;
      }

      return new ItemUnexecutedBidBinding((ConstraintLayout) rootView, barContainer, barView,
          flashView, guideline74, guideline75, priceTextView, unexecutedRootConstraintLayout,
          volumeChangedTextView, volumeTextView);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into a package:type/entry string; a missing flash_view gives a message ending in
    // ":id/flash_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
