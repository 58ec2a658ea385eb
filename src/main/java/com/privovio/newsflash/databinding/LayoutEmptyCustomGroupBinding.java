/*
 * Binds the layout_empty_custom_group layout, holding its ConstraintLayout root and two TextViews.
 * Inflating goes through bind, which finds both TextViews by id or throws naming the first one
 * that is missing.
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

public final class LayoutEmptyCustomGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so only TextView members are reachable without a cast, and bind fails
   * if the view with this id is not a TextView.
   */
  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView emptyCustomGroupItemTitleTextView;

  /**
   * Private, so instances come only from bind with both views present.
   */
  private LayoutEmptyCustomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addButton, @NonNull TextView emptyCustomGroupItemTitleTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.emptyCustomGroupItemTitleTextView = emptyCustomGroupItemTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_empty_custom_group, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyCustomGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so it is the id reported when both are missing.
      id = R.id.add_button;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.empty_custom_group_item_title_textView;
      TextView emptyCustomGroupItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCustomGroupItemTitleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new LayoutEmptyCustomGroupBinding((ConstraintLayout) rootView, addButton,
          emptyCustomGroupItemTitleTextView);
    }
    // id still holds the failed lookup, and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
