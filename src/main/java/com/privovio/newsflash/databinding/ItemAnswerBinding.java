/*
 * Binds the item_answer layout: author details, answer text, up to three content images, like
 * controls and a best-answer highlight, all under a NonOverlapConstraintLayout root. The inflate
 * overloads create the view tree and call bind. bind resolves all twenty-six child views in one
 * pass, aborts on the first that is missing, and only then builds the instance. That makes every
 * public field non-null after construction. The fields are final and set once, so a binding stays
 * tied to the view tree it was built from. To rebind, make a new instance rather than reassigning.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.components.NonOverlapConstraintLayout;

/**
 * Holds references only. All data filling, click handling and recycling of these views is left to
 * whatever code owns the instance.
 */
public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final NonOverlapConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout answerContentConstraintLayout;

  @NonNull
  public final TextView articleContentTextView;

  @NonNull
  public final ImageView authorAvatarImageView;

  @NonNull
  public final TextView authorNameTextView;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself from the views it references. It
   * is still looked up by ID, and its absence fails bind just like a missing visible view.
   */
  @NonNull
  public final Barrier barrier13;

  @NonNull
  public final View bestAnswerBackgroundView;

  /**
   * A ConstraintLayout Group ties the visibility of its referenced views together. Changing this
   * one field therefore shows or hides the whole best-answer decoration at once.
   */
  @NonNull
  public final Group bestAnswerGroup;

  @NonNull
  public final ImageView blurImageView;

  @NonNull
  public final ConstraintLayout constraintLayout25;

  @NonNull
  public final ConstraintLayout containerContentImageConstraintLayout;

  /**
   * The three content images are separate fields rather than an array. Code that fills them by
   * index must map positions 1, 2 and 3 to these names itself.
   */
  @NonNull
  public final ImageView contentImage1ImageView;

  @NonNull
  public final ImageView contentImage2ImageView;

  @NonNull
  public final ImageView contentImage3ImageView;

  @NonNull
  public final ImageView imageView53;

  @NonNull
  public final ImageView imageView54;

  @NonNull
  public final LinearLayout interestedLinearLayout;

  @NonNull
  public final ImageView isKolImageView;

  @NonNull
  public final TextView levelTextView;

  /**
   * Typed as a plain View because only its bounds and clicks matter here. The like icon and count
   * are separate fields.
   */
  @NonNull
  public final View likeClickView;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final TextView postTimeTextView;

  /**
   * A Space draws nothing and only occupies room in the layout. It is still a required lookup in
   * bind.
   */
  @NonNull
  public final Space space2;

  @NonNull
  public final TextView textView181;

  @NonNull
  public final TextView textView182;

  /**
   * Parameters follow the field order exactly, and bind passes them positionally. Adding, removing
   * or reordering a view means changing the field list, this list and the call in bind together,
   * or values land in the wrong fields.
   */
  private ItemAnswerBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull ConstraintLayout answerContentConstraintLayout,
      @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
      @NonNull TextView authorNameTextView, @NonNull Barrier barrier13,
      @NonNull View bestAnswerBackgroundView, @NonNull Group bestAnswerGroup,
      @NonNull ImageView blurImageView, @NonNull ConstraintLayout constraintLayout25,
      @NonNull ConstraintLayout containerContentImageConstraintLayout,
      @NonNull ImageView contentImage1ImageView, @NonNull ImageView contentImage2ImageView,
      @NonNull ImageView contentImage3ImageView, @NonNull ImageView imageView53,
      @NonNull ImageView imageView54, @NonNull LinearLayout interestedLinearLayout,
      @NonNull ImageView isKolImageView, @NonNull TextView levelTextView,
      @NonNull View likeClickView, @NonNull TextView likeCountTextView,
      @NonNull ImageView likeImageView, @NonNull ImageView moreImageView,
      @NonNull TextView postTimeTextView, @NonNull Space space2, @NonNull TextView textView181,
      @NonNull TextView textView182) {
    this.rootView = rootView;
    this.answerContentConstraintLayout = answerContentConstraintLayout;
    this.articleContentTextView = articleContentTextView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorNameTextView = authorNameTextView;
    this.barrier13 = barrier13;
    this.bestAnswerBackgroundView = bestAnswerBackgroundView;
    this.bestAnswerGroup = bestAnswerGroup;
    this.blurImageView = blurImageView;
    this.constraintLayout25 = constraintLayout25;
    this.containerContentImageConstraintLayout = containerContentImageConstraintLayout;
    this.contentImage1ImageView = contentImage1ImageView;
    this.contentImage2ImageView = contentImage2ImageView;
    this.contentImage3ImageView = contentImage3ImageView;
    this.imageView53 = imageView53;
    this.imageView54 = imageView54;
    this.interestedLinearLayout = interestedLinearLayout;
    this.isKolImageView = isKolImageView;
    this.levelTextView = levelTextView;
    this.likeClickView = likeClickView;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.moreImageView = moreImageView;
    this.postTimeTextView = postTimeTextView;
    this.space2 = space2;
    this.textView181 = textView181;
    this.textView182 = textView182;
  }

  /**
   * Returns the root as NonOverlapConstraintLayout rather than View. Callers can therefore use
   * that type's own members without a cast.
   */
  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done separately, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order the views are listed, and each overwrites id before searching.
    // A break therefore reports the first absent view. For example, if like_click_view is missing,
    // id equals R.id.like_click_view at the break. The eighteen views before it were found, and
    // the eight after it are never searched.
    missingId: {
      id = R.id.answer_content_constraintLayout;
      ConstraintLayout answerContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.article_content_textView;
      TextView articleContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleContentTextView == null) {
        break missingId;
      }

      id = R.id.author_avatar_imageView;
      ImageView authorAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatarImageView == null) {
        break missingId;
      }

      id = R.id.author_name_textView;
      TextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      // Helper objects such as the Barrier and the Group are found through the same child search
      // as drawn views. A layout that drops one of them also makes bind throw.
      id = R.id.barrier13;
      Barrier barrier13 = ViewBindings.findChildViewById(rootView, id);
      if (barrier13 == null) {
        break missingId;
      }

      id = R.id.best_answer_background_view;
      View bestAnswerBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bestAnswerBackgroundView == null) {
        break missingId;
      }

      id = R.id.best_answer_group;
      Group bestAnswerGroup = ViewBindings.findChildViewById(rootView, id);
      if (bestAnswerGroup == null) {
        break missingId;
      }

      id = R.id.blur_imageView;
      ImageView blurImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout25;
      ConstraintLayout constraintLayout25 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout25 == null) {
        break missingId;
      }

      id = R.id.container_content_image_constraintLayout;
      ConstraintLayout containerContentImageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerContentImageConstraintLayout == null) {
        break missingId;
      }

      id = R.id.content_image1_imageView;
      ImageView contentImage1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImage1ImageView == null) {
        break missingId;
      }

      id = R.id.content_image2_imageView;
      ImageView contentImage2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImage2ImageView == null) {
        break missingId;
      }

      id = R.id.content_image3_imageView;
      ImageView contentImage3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImage3ImageView == null) {
        break missingId;
      }

      id = R.id.imageView53;
      ImageView imageView53 = ViewBindings.findChildViewById(rootView, id);
      if (imageView53 == null) {
        break missingId;
      }

      id = R.id.imageView54;
      ImageView imageView54 = ViewBindings.findChildViewById(rootView, id);
      if (imageView54 == null) {
        break missingId;
      }

      id = R.id.interested_linearLayout;
      LinearLayout interestedLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestedLinearLayout == null) {
        break missingId;
      }

      id = R.id.is_kol_imageView;
      ImageView isKolImageView = ViewBindings.findChildViewById(rootView, id);
      if (isKolImageView == null) {
        break missingId;
      }

      id = R.id.level_textView;
      TextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.like_click_view;
      View likeClickView = ViewBindings.findChildViewById(rootView, id);
      if (likeClickView == null) {
        break missingId;
      }

      id = R.id.like_count_textView;
      TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.like_imageView;
      ImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.more_imageView;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.post_time_textView;
      TextView postTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (postTimeTextView == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.textView181;
      TextView textView181 = ViewBindings.findChildViewById(rootView, id);
      if (textView181 == null) {
        break missingId;
      }

      id = R.id.textView182;
      TextView textView182 = ViewBindings.findChildViewById(rootView, id);
      if (textView182 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a NonOverlapConstraintLayout. Any other
      // root type throws a ClassCastException here, even when all children were found.
      return new ItemAnswerBinding((NonOverlapConstraintLayout) rootView,
          answerContentConstraintLayout, articleContentTextView, authorAvatarImageView,
          authorNameTextView, barrier13, bestAnswerBackgroundView, bestAnswerGroup, blurImageView,
          constraintLayout25, containerContentImageConstraintLayout, contentImage1ImageView,
          contentImage2ImageView, contentImage3ImageView, imageView53, imageView54,
          interestedLinearLayout, isKolImageView, levelTextView, likeClickView, likeCountTextView,
          likeImageView, moreImageView, postTimeTextView, space2, textView181, textView182);
    }
    // The message carries the readable resource name of the first missing ID, which points
    // straight at the layout entry that needs restoring.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
