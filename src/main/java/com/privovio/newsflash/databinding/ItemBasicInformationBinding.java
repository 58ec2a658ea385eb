/*
 * Binds one item_basic_information row: a title view, a value view, an arrow-style image view and
 * a Guideline used for positioning. The inflate overloads create the row and hand it to bind. bind
 * resolves the four children in order and throws on the first one missing. All public fields are
 * therefore non-null once an instance exists.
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

public final class ItemBasicInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goImageView;

  /**
   * A Guideline is a ConstraintLayout helper that other views align to. It is exposed so callers
   * can move it at runtime, and bind requires it like any other child.
   */
  @NonNull
  public final Guideline guideline53;

  @NonNull
  public final TextView infoTitleTextView;

  @NonNull
  public final TextView infoValueTextView;

  private ItemBasicInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goImageView, @NonNull Guideline guideline53,
      @NonNull TextView infoTitleTextView, @NonNull TextView infoValueTextView) {
    this.rootView = rootView;
    this.goImageView = goImageView;
    this.guideline53 = guideline53;
    this.infoTitleTextView = infoTitleTextView;
    this.infoValueTextView = infoValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_basic_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go image, guideline, title, value. For example, if info_title_textView is missing,
    // id holds that ID at the break, and the value view is never searched.
    missingId: {
      id = R.id.go_imageView;
      ImageView goImageView = ViewBindings.findChildViewById(rootView, id);
      if (goImageView == null) {
        break missingId;
      }

      id = R.id.guideline53;
      Guideline guideline53 = ViewBindings.findChildViewById(rootView, id);
      if (guideline53 == null) {
        break missingId;
      }

      id = R.id.info_title_textView;
      TextView infoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTextView == null) {
        break missingId;
      }

      id = R.id.info_value_textView;
      TextView infoValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoValueTextView == null) {
        break missingId;
      }

      // Arguments match the constructor order. Casting the root fails with a ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ItemBasicInformationBinding((ConstraintLayout) rootView, goImageView, guideline53,
          infoTitleTextView, infoValueTextView);
    }
    // The thrown NullPointerException carries the readable name of the missing view's ID, so the
    // message identifies the layout entry at fault.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
