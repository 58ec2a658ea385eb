/*
 * Binds the views of the activity_ask_question layout, rooted in a ConstraintLayout, to typed
 * final fields. Both inflate methods inflate the layout and hand its root to bind. bind looks up
 * fifteen children by id in a fixed order and either returns a fully populated instance or throws,
 * so a caller never sees a binding with a null field. Instances are only read after construction
 * and hold nothing beyond the view references.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ActivityAskQuestionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that class once every child is
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox anonymousCheckBox;

  @NonNull
  public final ImageView askInfoImageView;

  @NonNull
  public final ImageView backImageView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing, yet it
   * has an id and bind requires it like any visible child.
   */
  @NonNull
  public final Barrier barrier14;

  @NonNull
  public final ImageView clearPickImageImageView;

  @NonNull
  public final ConstraintLayout constraintLayout26;

  @NonNull
  public final TextView createQuestionTextView;

  /**
   * Declared as plain View, so bind accepts whatever view class carries the divider14 id, and
   * callers get only View methods on it.
   */
  @NonNull
  public final View divider14;

  @NonNull
  public final LinearLayout pickPictureLinearLayout;

  @NonNull
  public final ConstraintLayout previewPickedImageConstraintLayout;

  @NonNull
  public final ImageView previewPickedImageImageView;

  @NonNull
  public final ConstraintLayout questionBottomMenuConstraintLayout;

  @NonNull
  public final EditText questionInputEditText;

  @NonNull
  public final RecyclerView quickQuestionRecyclerView;

  @NonNull
  public final TextView textView183;

  /**
   * Only bind calls this, after checking every argument for null. Parameters are matched by
   * position and several repeat a type (four ImageViews, three ConstraintLayouts, two TextViews),
   * so swapping two of the same type would compile but bind the wrong views.
   */
  private ActivityAskQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox anonymousCheckBox, @NonNull ImageView askInfoImageView,
      @NonNull ImageView backImageView, @NonNull Barrier barrier14,
      @NonNull ImageView clearPickImageImageView, @NonNull ConstraintLayout constraintLayout26,
      @NonNull TextView createQuestionTextView, @NonNull View divider14,
      @NonNull LinearLayout pickPictureLinearLayout,
      @NonNull ConstraintLayout previewPickedImageConstraintLayout,
      @NonNull ImageView previewPickedImageImageView,
      @NonNull ConstraintLayout questionBottomMenuConstraintLayout,
      @NonNull EditText questionInputEditText, @NonNull RecyclerView quickQuestionRecyclerView,
      @NonNull TextView textView183) {
    this.rootView = rootView;
    this.anonymousCheckBox = anonymousCheckBox;
    this.askInfoImageView = askInfoImageView;
    this.backImageView = backImageView;
    this.barrier14 = barrier14;
    this.clearPickImageImageView = clearPickImageImageView;
    this.constraintLayout26 = constraintLayout26;
    this.createQuestionTextView = createQuestionTextView;
    this.divider14 = divider14;
    this.pickPictureLinearLayout = pickPictureLinearLayout;
    this.previewPickedImageConstraintLayout = previewPickedImageConstraintLayout;
    this.previewPickedImageImageView = previewPickedImageImageView;
    this.questionBottomMenuConstraintLayout = questionBottomMenuConstraintLayout;
    this.questionInputEditText = questionInputEditText;
    this.quickQuestionRecyclerView = quickQuestionRecyclerView;
    this.textView183 = textView183;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then gets no LayoutParams
   * built from a parent.
   */
  @NonNull
  public static ActivityAskQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because with true the
    // inflater would return the parent rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_ask_question, parent, false);
    if (attachToParent) {
      // Here parent must be non-null; attachToParent true with a null parent reaches addView on
      // null.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAskQuestionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress; a break leaves it at the id whose view was null, and the
    // code after the block turns that id into a name.
    missingId: {
      id = R.id.anonymous_checkBox;
      CheckBox anonymousCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (anonymousCheckBox == null) {
        break missingId;
      }

      id = R.id.ask_info_imageView;
      ImageView askInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (askInfoImageView == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.barrier14;
      Barrier barrier14 = ViewBindings.findChildViewById(rootView, id);
      if (barrier14 == null) {
        break missingId;
      }

      id = R.id.clear_pick_image_imageView;
      ImageView clearPickImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearPickImageImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout26;
      ConstraintLayout constraintLayout26 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout26 == null) {
        break missingId;
      }

      id = R.id.create_question_textView;
      TextView createQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (createQuestionTextView == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.pick_picture_linearLayout;
      LinearLayout pickPictureLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickPictureLinearLayout == null) {
        break missingId;
      }

      id = R.id.preview_picked_image_constraintLayout;
      ConstraintLayout previewPickedImageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewPickedImageConstraintLayout == null) {
        break missingId;
      }

      id = R.id.preview_picked_image_imageView;
      ImageView previewPickedImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewPickedImageImageView == null) {
        break missingId;
      }

      id = R.id.question_bottom_menu_constraintLayout;
      ConstraintLayout questionBottomMenuConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionBottomMenuConstraintLayout == null) {
        break missingId;
      }

      id = R.id.question_input_editText;
      EditText questionInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (questionInputEditText == null) {
        break missingId;
      }

      id = R.id.quick_question_recyclerView;
      RecyclerView quickQuestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quickQuestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView183;
      TextView textView183 = ViewBindings.findChildViewById(rootView, id);
      if (textView183 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAskQuestionBinding((ConstraintLayout) rootView, anonymousCheckBox,
          askInfoImageView, backImageView, barrier14, clearPickImageImageView, constraintLayout26,
          createQuestionTextView, divider14, pickPictureLinearLayout,
          previewPickedImageConstraintLayout, previewPickedImageImageView,
          questionBottomMenuConstraintLayout, questionInputEditText, quickQuestionRecyclerView,
          textView183);
    }
    // getResourceName gives the full package:type/entry name; for example, when only the barrier
    // is absent, the name ends in id/barrier14.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout lacking any listed id fails here at bind time rather than later
    // through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
