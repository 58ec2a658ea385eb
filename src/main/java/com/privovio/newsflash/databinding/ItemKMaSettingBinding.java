/*
 * Wraps the item_k_ma_setting layout: a ConstraintLayout root holding a color line view, two
 * Guidelines, a CheckedTextView, a SeekBar and two ImageButtons, each exposed as a final field.
 * inflate builds the view tree and hands it to bind. bind looks up all seven children before
 * constructing the binding, so an instance exists only when every one is present.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemKMaSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated root itself, not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorLineView;

  @NonNull
  public final Guideline guideline148;

  @NonNull
  public final Guideline guideline153;

  @NonNull
  public final ImageButton maAddImageButton;

  @NonNull
  public final CheckedTextView maCheckedTextView;

  @NonNull
  public final ImageButton maMinusImageButton;

  @NonNull
  public final SeekBar maSeekBar;

  private ItemKMaSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View colorLineView, @NonNull Guideline guideline148,
      @NonNull Guideline guideline153, @NonNull ImageButton maAddImageButton,
      @NonNull CheckedTextView maCheckedTextView, @NonNull ImageButton maMinusImageButton,
      @NonNull SeekBar maSeekBar) {
    this.rootView = rootView;
    this.colorLineView = colorLineView;
    this.guideline148 = guideline148;
    this.guideline153 = guideline153;
    this.maAddImageButton = maAddImageButton;
    this.maCheckedTextView = maCheckedTextView;
    this.maMinusImageButton = maMinusImageButton;
    this.maSeekBar = maSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKMaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKMaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being passed to the inflater,
    // so the value returned here is always the inflated layout and not the parent. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_k_ma_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKMaSettingBinding bind(@NonNull View rootView) {

    // Holds the id of the first child that could not be found, and is read only after the labeled
    // block is left by a break.
    int id;
    // Each lookup below breaks out of this block on its first null, so later children are not
    // searched and only one missing id is reported. Reaching the end of the block means every
    // lookup succeeded, and the method returns from inside it.
    missingId: {
      View colorLineView = ViewBindings.findChildViewById(rootView, R.id.color_line_view);
      if (colorLineView == null) {
        id = R.id.color_line_view;
        break missingId;
      }

      Guideline guideline148 = ViewBindings.findChildViewById(rootView, R.id.guideline148);
      if (guideline148 == null) {
        id = R.id.guideline148;
        break missingId;
      }

      Guideline guideline153 = ViewBindings.findChildViewById(rootView, R.id.guideline153);
      if (guideline153 == null) {
        id = R.id.guideline153;
        break missingId;
      }

      ImageButton maAddImageButton = ViewBindings.findChildViewById(rootView, R.id.ma_add_imageButton);
      if (maAddImageButton == null) {
        id = R.id.ma_add_imageButton;
        break missingId;
      }

      CheckedTextView maCheckedTextView = ViewBindings.findChildViewById(rootView, R.id.ma_checkedTextView);
      if (maCheckedTextView == null) {
        id = R.id.ma_checkedTextView;
        break missingId;
      }

      ImageButton maMinusImageButton = ViewBindings.findChildViewById(rootView, R.id.ma_minus_imageButton);
      if (maMinusImageButton == null) {
        id = R.id.ma_minus_imageButton;
        break missingId;
      }

      SeekBar maSeekBar = ViewBindings.findChildViewById(rootView, R.id.ma_seekBar);
      if (maSeekBar == null) {
        id = R.id.ma_seekBar;
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; otherwise ClassCastException is thrown,
      // and only after all seven lookups have passed.
      return new ItemKMaSettingBinding((ConstraintLayout) rootView, colorLineView, guideline148,
          guideline153, maAddImageButton, maCheckedTextView, maMinusImageButton, maSeekBar);
    }
    // Converts the stored id to its resource name in package:type/entry form, for example one
    // ending in id/ma_seekBar when only the SeekBar is absent, so the exception names the layout
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
