/*
 * Binds the item_answer_header layout, which has an answer count text view and a layout holding a
 * best-answer hint. The inflate overloads create the header and delegate to bind. bind checks that
 * both children exist before building the instance. The first absent child stops the process with
 * an exception that names it.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * The root is kept private and returned through getRoot. The two public fields give direct access
 * to the children that callers update.
 */
public final class ItemAnswerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerCountTextView;

  @NonNull
  public final LinearLayout choiceBestAnswerHintLinearLayout;

  private ItemAnswerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerCountTextView,
      @NonNull LinearLayout choiceBestAnswerHintLinearLayout) {
    this.rootView = rootView;
    this.answerCountTextView = answerCountTextView;
    this.choiceBestAnswerHintLinearLayout = choiceBestAnswerHintLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout params during inflation. A true attachToParent with a null
    // parent throws when addView is called.
    View root = inflater.inflate(R.layout.item_answer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The count view is searched first. If it is missing, id still holds its ID at the break, and
    // the hint layout is never searched.
    missingId: {
      id = R.id.answer_count_textView;
      TextView answerCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerCountTextView == null) {
        break missingId;
      }

      id = R.id.choice_best_answer_hint_linearLayout;
      LinearLayout choiceBestAnswerHintLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceBestAnswerHintLinearLayout == null) {
        break missingId;
      }

      // The cast assumes the header's root is a ConstraintLayout, and it throws a
      // ClassCastException if the layout's top element changes type.
      return new ItemAnswerHeaderBinding((ConstraintLayout) rootView, answerCountTextView,
          choiceBestAnswerHintLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
