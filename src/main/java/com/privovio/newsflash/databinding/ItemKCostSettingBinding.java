/*
 * Binds the item_k_cost_setting layout, which has two required children: a plain View and a
 * CheckedTextView. inflate creates the tree and defers to bind. bind resolves both children by id
 * before building the binding, and throws if either is missing.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemKCostSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorLineView;

  /**
   * A CheckedTextView carries its own checked state along with its text, so the checked flag lives
   * on this view rather than in the binding.
   */
  @NonNull
  public final CheckedTextView costCheckedTextView;

  private ItemKCostSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View colorLineView, @NonNull CheckedTextView costCheckedTextView) {
    this.rootView = rootView;
    this.colorLineView = colorLineView;
    this.costCheckedTextView = costCheckedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKCostSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKCostSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the inflated root as the value passed to bind, with any
    // attachment done by the addView below.
    View root = inflater.inflate(R.layout.item_k_cost_setting, parent, false);
    // Passing true with a null parent is not supported, because parent.addView is called
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKCostSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // If color_line_view is absent, id still equals R.id.color_line_view at the break, so that
      // is the name in the exception. The checked text view is then never searched.
      id = R.id.color_line_view;
      View colorLineView = ViewBindings.findChildViewById(rootView, id);
      if (colorLineView == null) {
        break missingId;
      }

      id = R.id.cost_checkedTextView;
      CheckedTextView costCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (costCheckedTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though both children were found.
      return new ItemKCostSettingBinding((ConstraintLayout) rootView, colorLineView,
          costCheckedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
