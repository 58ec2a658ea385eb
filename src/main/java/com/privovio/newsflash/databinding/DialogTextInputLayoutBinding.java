/*
 * Wraps the dialog text-input layout, whose root is itself the one bound widget, so getRoot and
 * dialogTextInputLayout return the same TextInputLayout object. Callers either inflate, which
 * builds the tree from the layout resource and then binds it, or call bind on an existing root;
 * both paths end in the private constructor with no child lookup.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogTextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout dialogTextInputLayout;

  private DialogTextInputLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout dialogTextInputLayout) {
    this.rootView = rootView;
    this.dialogTextInputLayout = dialogTextInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextInputLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind only checks for null and casts, so a root of any other view type throws
    // ClassCastException here; the layout's root must be a TextInputLayout.
    TextInputLayout dialogTextInputLayout = (TextInputLayout) rootView;

    return new DialogTextInputLayoutBinding((TextInputLayout) rootView, dialogTextInputLayout);
  }
}
