/*
 * Holds direct references to the views of the activity_article layout, so callers reach them
 * through typed fields instead of repeated id lookups. A caller either inflates the layout with
 * one of the inflate methods or passes an already inflated tree to bind. Both paths end in bind,
 * which finds every required child by id and then builds the immutable instance through the
 * private constructor. The instance holds nothing beyond these view references. If any required
 * child is absent, no binding is returned and bind throws.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityArticleBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the view it receives to that class; reachable
   * from outside only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText articleInputEditText;

  /**
   * Refers to the stub itself: once inflated, a ViewStub removes itself from the hierarchy, so
   * views from its layout must be reached through the View that ViewStub.inflate returns, and
   * inflating it a second time throws.
   */
  @NonNull
  public final ViewStub articleNotFoundViewStub;

  @NonNull
  public final SwipeRefreshLayout articleRefreshSwipeRefreshLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView clearPickImageImageView;

  @NonNull
  public final ConstraintLayout constraintLayout21;

  @NonNull
  public final ConstraintLayout constraintLayout22;

  @NonNull
  public final ExtendedFloatingActionButton goTopFloatingActionButton;

  @NonNull
  public final ImageView pickImageImageView;

  @NonNull
  public final ConstraintLayout previewPickedImageConstraintLayout;

  @NonNull
  public final ImageView previewPickedImageImageView;

  @NonNull
  public final ImageView replyArticleImageView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final RecyclerView singleArticleContentRecyclerView;

  /**
   * A Space takes up room and draws nothing, but it is bound like every other child with an id, so
   * removing it from the layout makes bind fail.
   */
  @NonNull
  public final Space space;

  /**
   * Private, so bind is the only way to get an instance and every field is non-null. Arguments are
   * matched by position and several share a type (six ImageViews, three ConstraintLayouts), so a
   * swapped pair would compile and silently bind the wrong views.
   */
  private ActivityArticleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText articleInputEditText, @NonNull ViewStub articleNotFoundViewStub,
      @NonNull SwipeRefreshLayout articleRefreshSwipeRefreshLayout, @NonNull ImageView backImageView,
      @NonNull ImageView clearPickImageImageView, @NonNull ConstraintLayout constraintLayout21,
      @NonNull ConstraintLayout constraintLayout22,
      @NonNull ExtendedFloatingActionButton goTopFloatingActionButton,
      @NonNull ImageView pickImageImageView,
      @NonNull ConstraintLayout previewPickedImageConstraintLayout,
      @NonNull ImageView previewPickedImageImageView, @NonNull ImageView replyArticleImageView,
      @NonNull ImageView shareImageView, @NonNull RecyclerView singleArticleContentRecyclerView,
      @NonNull Space space) {
    this.rootView = rootView;
    this.articleInputEditText = articleInputEditText;
    this.articleNotFoundViewStub = articleNotFoundViewStub;
    this.articleRefreshSwipeRefreshLayout = articleRefreshSwipeRefreshLayout;
    this.backImageView = backImageView;
    this.clearPickImageImageView = clearPickImageImageView;
    this.constraintLayout21 = constraintLayout21;
    this.constraintLayout22 = constraintLayout22;
    this.goTopFloatingActionButton = goTopFloatingActionButton;
    this.pickImageImageView = pickImageImageView;
    this.previewPickedImageConstraintLayout = previewPickedImageConstraintLayout;
    this.previewPickedImageImageView = previewPickedImageImageView;
    this.replyArticleImageView = replyArticleImageView;
    this.shareImageView = shareImageView;
    this.singleArticleContentRecyclerView = singleArticleContentRecyclerView;
    this.space = space;
  }

  /**
   * Returns the same view that was inflated or passed to bind, so placing it in a window places
   * all bound children with it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the layout file are not turned
   * into LayoutParams; the caller or the container it is added to supplies them.
   */
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below, because with true the inflater would return the
    // parent instead of the new root that bind needs; passing parent still lets the inflater build
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing child throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets every failed lookup jump past the constructor call; id is set before
    // each lookup, so at the jump it still holds the id whose view was null.
    missingId: {
      id = R.id.article_input_editText;
      EditText articleInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (articleInputEditText == null) {
        break missingId;
      }

      id = R.id.article_not_found_viewStub;
      ViewStub articleNotFoundViewStub = ViewBindings.findChildViewById(rootView, id);
      if (articleNotFoundViewStub == null) {
        break missingId;
      }

      id = R.id.article_refresh_swipeRefreshLayout;
      SwipeRefreshLayout articleRefreshSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleRefreshSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.clear_pick_image_imageView;
      ImageView clearPickImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearPickImageImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout21;
      ConstraintLayout constraintLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout21 == null) {
        break missingId;
      }

      id = R.id.constraintLayout22;
      ConstraintLayout constraintLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout22 == null) {
        break missingId;
      }

      id = R.id.go_top_floatingActionButton;
      ExtendedFloatingActionButton goTopFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (goTopFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.pick_image_imageView;
      ImageView pickImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (pickImageImageView == null) {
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

      id = R.id.reply_article_imageView;
      ImageView replyArticleImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyArticleImageView == null) {
        break missingId;
      }

      id = R.id.share_imageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.single_article_content_recyclerView;
      RecyclerView singleArticleContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (singleArticleContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a CoordinatorLayout, and that check comes only after every child has been
      // found.
      return new ActivityArticleBinding((CoordinatorLayout) rootView, articleInputEditText,
          articleNotFoundViewStub, articleRefreshSwipeRefreshLayout, backImageView,
          clearPickImageImageView, constraintLayout21, constraintLayout22, goTopFloatingActionButton,
          pickImageImageView, previewPickedImageConstraintLayout, previewPickedImageImageView,
          replyArticleImageView, shareImageView, singleArticleContentRecyclerView, space);
    }
    // Only the first missing id is reported, so the order of the lookups above decides which name
    // appears. The name has the form package:type/entry, e.g. "com.privovio.newsflash:id/space".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no handler; a layout missing one of these ids
    // fails here at bind time rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
