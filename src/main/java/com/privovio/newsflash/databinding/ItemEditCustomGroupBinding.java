/*
 * Binds the item_edit_custom_group layout under a ConstraintLayout root. The layout holds three
 * image views, a title text view and three Guidelines. Either inflate overload produces the root
 * and passes it to bind. bind resolves the seven children in alphabetical order of their ids and
 * throws on the first one that is absent. Only a complete set reaches the private constructor, so
 * getRoot and every public field return non-null views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemEditCustomGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView editImageView;

  @NonNull
  public final TextView itemTitleTextView;

  /**
   * Guidelines count as required children. Removing one from the layout makes bind throw, even
   * though it is only a layout helper.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final ImageView moveImageView;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final Guideline titleLeftGuideline;

  /**
   * Three ImageView and three Guideline parameters share types. The order used in bind's call must
   * follow this signature exactly, because a swap would compile but bind the wrong views.
   */
  private ItemEditCustomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull ImageView editImageView,
      @NonNull TextView itemTitleTextView, @NonNull Guideline leftMarginGuideline,
      @NonNull ImageView moveImageView, @NonNull Guideline rightMarginGuideline,
      @NonNull Guideline titleLeftGuideline) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.editImageView = editImageView;
    this.itemTitleTextView = itemTitleTextView;
    this.leftMarginGuideline = leftMarginGuideline;
    this.moveImageView = moveImageView;
    this.rightMarginGuideline = rightMarginGuideline;
    this.titleLeftGuideline = titleLeftGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent, no attaching, and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the returned root is always the item.
    // addView attaches it only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_custom_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCustomGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.delete_imageView;
      // findChildViewById looks below the root only. The returned view is cast to ImageView on
      // assignment, so a view of another class under this id throws ClassCastException.
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.edit_imageView;
      ImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      id = R.id.item_title_textView;
      TextView itemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTextView == null) {
        break missingId;
      }

      id = R.id.left_margin_guideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.move_imageView;
      ImageView moveImageView = ViewBindings.findChildViewById(rootView, id);
      if (moveImageView == null) {
        break missingId;
      }

      id = R.id.right_margin_guideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.title_left_guideline;
      Guideline titleLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftGuideline == null) {
        break missingId;
      }

      // Reached once all seven lookups succeed. The cast requires the root element of
      // item_edit_custom_group to be a ConstraintLayout.
      return new ItemEditCustomGroupBinding((ConstraintLayout) rootView, deleteImageView,
          editImageView, itemTitleTextView, leftMarginGuideline, moveImageView,
          rightMarginGuideline, titleLeftGuideline);
    }
    // If, say, move_imageView is absent, id still holds it when the block is left. The two later
    // guidelines are never searched for, and the exception text carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
