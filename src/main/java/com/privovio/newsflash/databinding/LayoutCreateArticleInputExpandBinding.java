/*
 * Binds the layout_create_article_input_expand layout to the same eight typed views the collapse
 * binding uses, looked up by the same ids. Each inflate path inflates this layout and calls bind.
 * bind checks the ids in order and throws with the name of the first one it cannot find. bind
 * never checks which layout produced the root, so it also succeeds on any tree that has all eight
 * ids with matching view classes.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class LayoutCreateArticleInputExpandBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot and set once from bind's argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText articleInputEditText;

  @NonNull
  public final TextView askQuestionTextView;

  @NonNull
  public final ImageView createArticleImageView;

  @NonNull
  public final ImageView expandImageView;

  @NonNull
  public final ImageView pickImageImageView;

  @NonNull
  public final ImageView pickVideoImageView;

  @NonNull
  public final CoordinatorLayout snackbarCoodinatorLayout;

  @NonNull
  public final View view28;

  /**
   * Reached only from bind after every lookup has returned a view, so no field is ever null.
   */
  private LayoutCreateArticleInputExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText articleInputEditText, @NonNull TextView askQuestionTextView,
      @NonNull ImageView createArticleImageView, @NonNull ImageView expandImageView,
      @NonNull ImageView pickImageImageView, @NonNull ImageView pickVideoImageView,
      @NonNull CoordinatorLayout snackbarCoodinatorLayout, @NonNull View view28) {
    this.rootView = rootView;
    this.articleInputEditText = articleInputEditText;
    this.askQuestionTextView = askQuestionTextView;
    this.createArticleImageView = createArticleImageView;
    this.expandImageView = expandImageView;
    this.pickImageImageView = pickImageImageView;
    this.pickVideoImageView = pickVideoImageView;
    this.snackbarCoodinatorLayout = snackbarCoodinatorLayout;
    this.view28 = view28;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateArticleInputExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateArticleInputExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach. This returns the layout root, and
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_create_article_input_expand, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateArticleInputExpandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with article_input_editText and view28 both missing,
      // article_input_editText is named.
      id = R.id.article_input_editText;
      EditText articleInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (articleInputEditText == null) {
        break missingId;
      }

      id = R.id.ask_question_textView;
      TextView askQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (askQuestionTextView == null) {
        break missingId;
      }

      id = R.id.create_article_imageView;
      ImageView createArticleImageView = ViewBindings.findChildViewById(rootView, id);
      if (createArticleImageView == null) {
        break missingId;
      }

      id = R.id.expand_imageView;
      ImageView expandImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandImageView == null) {
        break missingId;
      }

      id = R.id.pick_image_imageView;
      ImageView pickImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (pickImageImageView == null) {
        break missingId;
      }

      id = R.id.pick_video_imageView;
      ImageView pickVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (pickVideoImageView == null) {
        break missingId;
      }

      id = R.id.snackbar_coodinatorLayout;
      // Assigning the generic lookup result to a CoordinatorLayout casts it. A view of another
      // class with this id throws ClassCastException, not the missing-view error.
      CoordinatorLayout snackbarCoodinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoodinatorLayout == null) {
        break missingId;
      }

      id = R.id.view28;
      View view28 = ViewBindings.findChildViewById(rootView, id);
      if (view28 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout with no check beforehand.
      return new LayoutCreateArticleInputExpandBinding((ConstraintLayout) rootView,
          articleInputEditText, askQuestionTextView, createArticleImageView, expandImageView,
          pickImageImageView, pickVideoImageView, snackbarCoodinatorLayout, view28);
    }
    // Reached only through a break. getResourceName converts the stored id into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
