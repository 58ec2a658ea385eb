/*
 * Binds the item_question_article layout: a NonOverlapConstraintLayout root holding author
 * details, article text, a tag container, answer, bookmark and interested counters, and image and
 * video preview blocks. inflate builds the tree and passes its root to bind. bind searches below
 * the root for twenty-three ids in a fixed order and fails with a NullPointerException on the
 * first one missing. Two of those ids mark included sub-layouts, whose roots are handed to their
 * own binding classes, so the holder exposes nested bindings rather than raw views for those two.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.components.NonOverlapConstraintLayout;

public final class ItemQuestionArticleBinding implements ViewBinding {
  @NonNull
  private final NonOverlapConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout answerConstraintLayout;

  @NonNull
  public final TextView answerCountTextView;

  @NonNull
  public final ImageView answerImageView;

  @NonNull
  public final TextView articleContentTextView;

  @NonNull
  public final ImageView authorAvatarImageView;

  @NonNull
  public final TextView authorNameTextView;

  /**
   * A Barrier is a ConstraintLayout helper rather than drawn content, but it is found by id and
   * required here just like the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout bookmarkConstraintLayout;

  @NonNull
  public final TextView bookmarkCountTextView;

  @NonNull
  public final ImageView bookmarkImageView;

  @NonNull
  public final ImageView coinImageView;

  /**
   * Nested binding built by IncludeImagePreviewBinding.bind from the view found at
   * image_preview_include; the views inside that include are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final IncludeImagePreviewBinding imagePreviewInclude;

  @NonNull
  public final ImageView imageView50;

  @NonNull
  public final ConstraintLayout interestedConstraintLayout;

  @NonNull
  public final TextView interestedCountTextView;

  @NonNull
  public final ImageView interestedImageView;

  @NonNull
  public final ImageView isKolImageView;

  @NonNull
  public final TextView levelTextView;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final TextView postTimeTextView;

  @NonNull
  public final TextView questionStateTextView;

  @NonNull
  public final FrameLayout tagContainerFrameLayout;

  /**
   * Nested binding built the same way from the view found at video_preview_include.
   */
  @NonNull
  public final IncludeVideoPreviewBinding videoPreviewInclude;

  /**
   * Takes every child already resolved by bind and does no lookups or checks of its own. It is
   * private, and bind is the only caller, so every instance has passed the full lookup sequence.
   */
  private ItemQuestionArticleBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull ConstraintLayout answerConstraintLayout, @NonNull TextView answerCountTextView,
      @NonNull ImageView answerImageView, @NonNull TextView articleContentTextView,
      @NonNull ImageView authorAvatarImageView, @NonNull TextView authorNameTextView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout bookmarkConstraintLayout,
      @NonNull TextView bookmarkCountTextView, @NonNull ImageView bookmarkImageView,
      @NonNull ImageView coinImageView, @NonNull IncludeImagePreviewBinding imagePreviewInclude,
      @NonNull ImageView imageView50, @NonNull ConstraintLayout interestedConstraintLayout,
      @NonNull TextView interestedCountTextView, @NonNull ImageView interestedImageView,
      @NonNull ImageView isKolImageView, @NonNull TextView levelTextView,
      @NonNull ImageView moreImageView, @NonNull TextView postTimeTextView,
      @NonNull TextView questionStateTextView, @NonNull FrameLayout tagContainerFrameLayout,
      @NonNull IncludeVideoPreviewBinding videoPreviewInclude) {
    this.rootView = rootView;
    this.answerConstraintLayout = answerConstraintLayout;
    this.answerCountTextView = answerCountTextView;
    this.answerImageView = answerImageView;
    this.articleContentTextView = articleContentTextView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorNameTextView = authorNameTextView;
    this.barrier = barrier;
    this.bookmarkConstraintLayout = bookmarkConstraintLayout;
    this.bookmarkCountTextView = bookmarkCountTextView;
    this.bookmarkImageView = bookmarkImageView;
    this.coinImageView = coinImageView;
    this.imagePreviewInclude = imagePreviewInclude;
    this.imageView50 = imageView50;
    this.interestedConstraintLayout = interestedConstraintLayout;
    this.interestedCountTextView = interestedCountTextView;
    this.interestedImageView = interestedImageView;
    this.isKolImageView = isKolImageView;
    this.levelTextView = levelTextView;
    this.moreImageView = moreImageView;
    this.postTimeTextView = postTimeTextView;
    this.questionStateTextView = questionStateTextView;
    this.tagContainerFrameLayout = tagContainerFrameLayout;
    this.videoPreviewInclude = videoPreviewInclude;
  }

  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the inflater never attaches it here,
    // and any attaching happens through addView below.
    View root = inflater.inflate(R.layout.item_question_article, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionArticleBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one that is missing.
    int id;
    missingId: {
      // Lookups run in the order written below. When several children are missing, the error names
      // the earliest one in this list, not every missing id.
      id = R.id.answer_constraintLayout;
      ConstraintLayout answerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.answer_count_textView;
      TextView answerCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerCountTextView == null) {
        break missingId;
      }

      id = R.id.answer_imageView;
      ImageView answerImageView = ViewBindings.findChildViewById(rootView, id);
      if (answerImageView == null) {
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

      // The Barrier is just as required as the other children: if it is absent, the whole bind
      // fails even though it draws nothing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bookmark_constraintLayout;
      ConstraintLayout bookmarkConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bookmark_count_textView;
      TextView bookmarkCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkCountTextView == null) {
        break missingId;
      }

      id = R.id.bookmark_imageView;
      ImageView bookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImageView == null) {
        break missingId;
      }

      id = R.id.coin_imageView;
      ImageView coinImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinImageView == null) {
        break missingId;
      }

      id = R.id.image_preview_include;
      // Found as a plain View because the include's root type is defined by the included layout.
      // Only its presence is checked here before the nested bind wraps it.
      View imagePreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewInclude == null) {
        break missingId;
      }
      // Any exception thrown by IncludeImagePreviewBinding.bind leaves this method directly,
      // without passing through the missingId handler below, so its message comes from that class.
      IncludeImagePreviewBinding binding_imagePreviewInclude = IncludeImagePreviewBinding.bind(imagePreviewInclude);

      id = R.id.imageView50;
      ImageView imageView50 = ViewBindings.findChildViewById(rootView, id);
      if (imageView50 == null) {
        break missingId;
      }

      id = R.id.interested_constraintLayout;
      ConstraintLayout interestedConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestedConstraintLayout == null) {
        break missingId;
      }

      id = R.id.interested_count_textView;
      TextView interestedCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (interestedCountTextView == null) {
        break missingId;
      }

      id = R.id.interested_imageView;
      ImageView interestedImageView = ViewBindings.findChildViewById(rootView, id);
      if (interestedImageView == null) {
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

      id = R.id.question_state_textView;
      TextView questionStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionStateTextView == null) {
        break missingId;
      }

      id = R.id.tag_container_frameLayout;
      FrameLayout tagContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.video_preview_include;
      // Same pattern as the image preview: the include's root is checked for presence here, and
      // its contents are resolved by the nested bind.
      View videoPreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewInclude == null) {
        break missingId;
      }
      // As with the image preview, any exception thrown by this nested bind propagates straight
      // out of this method.
      IncludeVideoPreviewBinding binding_videoPreviewInclude = IncludeVideoPreviewBinding.bind(videoPreviewInclude);

      // Reached only after all twenty-three lookups succeed. The constructor stores the two nested
      // bindings, not the include root views. The root cast throws ClassCastException if the
      // layout's root is some other class.
      return new ItemQuestionArticleBinding((NonOverlapConstraintLayout) rootView,
          answerConstraintLayout, answerCountTextView, answerImageView, articleContentTextView,
          authorAvatarImageView, authorNameTextView, barrier, bookmarkConstraintLayout,
          bookmarkCountTextView, bookmarkImageView, coinImageView, binding_imagePreviewInclude,
          imageView50, interestedConstraintLayout, interestedCountTextView, interestedImageView,
          isKolImageView, levelTextView, moreImageView, postTimeTextView, questionStateTextView,
          tagContainerFrameLayout, binding_videoPreviewInclude);
    }
    // Example: if answer_constraintLayout through bookmark_imageView are present but
    // coin_imageView is absent, id is R.id.coin_imageView at the break and the message names it.
    // In that case the image preview include and every later child are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
