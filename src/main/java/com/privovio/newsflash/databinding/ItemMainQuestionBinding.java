/*
 * Gives typed access to the views of the item_main_question layout, rooted in a
 * NonOverlapConstraintLayout. The inflate overloads create the view tree and pass its root to
 * bind. bind finds each required child by id in a fixed order, wraps the image and video preview
 * includes in their own binding types and keeps all results in public final fields. A missing
 * child makes bind throw, so a constructed binding always has every field set.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.components.NonOverlapConstraintLayout;

/**
 * Only bind can create an instance, through the private constructor, and only once every lookup
 * has returned a view.
 */
public final class ItemMainQuestionBinding implements ViewBinding {
  /**
   * Declared with the root's concrete class, so getRoot hands it back without a cast; bind does
   * the cast when constructing.
   */
  @NonNull
  private final NonOverlapConstraintLayout rootView;

  @NonNull
  public final TextView articleContentTextView;

  @NonNull
  public final ImageView authorAvatarImageView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final Barrier barrier29;

  @NonNull
  public final ImageView coinImageView;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted; only the id has to
   * match.
   */
  @NonNull
  public final View collectClickView;

  @NonNull
  public final TextView collectCountTextView;

  @NonNull
  public final ImageView collectImageView;

  @NonNull
  public final TextView followAuthorTextView;

  /**
   * Kept as a nested binding object for the included image preview, not as the raw included view.
   */
  @NonNull
  public final IncludeImagePreviewBinding imagePreviewInclude;

  @NonNull
  public final ImageView imageView50;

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
  public final RecyclerView stockTagRecyclerView;

  /**
   * Same pattern as imagePreviewInclude, for the included video preview.
   */
  @NonNull
  public final IncludeVideoPreviewBinding videoPreviewInclude;

  /**
   * Only bind calls this. Several parameters share a type, such as the TextViews and ImageViews,
   * so a reordered argument in bind would compile and silently put one view in another's field.
   */
  private ItemMainQuestionBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
      @NonNull TextView authorNameTextView, @NonNull Barrier barrier29,
      @NonNull ImageView coinImageView, @NonNull View collectClickView,
      @NonNull TextView collectCountTextView, @NonNull ImageView collectImageView,
      @NonNull TextView followAuthorTextView, @NonNull IncludeImagePreviewBinding imagePreviewInclude,
      @NonNull ImageView imageView50, @NonNull ImageView isKolImageView,
      @NonNull TextView levelTextView, @NonNull ImageView moreImageView,
      @NonNull TextView postTimeTextView, @NonNull TextView questionStateTextView,
      @NonNull RecyclerView stockTagRecyclerView,
      @NonNull IncludeVideoPreviewBinding videoPreviewInclude) {
    this.rootView = rootView;
    this.articleContentTextView = articleContentTextView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorNameTextView = authorNameTextView;
    this.barrier29 = barrier29;
    this.coinImageView = coinImageView;
    this.collectClickView = collectClickView;
    this.collectCountTextView = collectCountTextView;
    this.collectImageView = collectImageView;
    this.followAuthorTextView = followAuthorTextView;
    this.imagePreviewInclude = imagePreviewInclude;
    this.imageView50 = imageView50;
    this.isKolImageView = isKolImageView;
    this.levelTextView = levelTextView;
    this.moreImageView = moreImageView;
    this.postTimeTextView = postTimeTextView;
    this.questionStateTextView = questionStateTextView;
    this.stockTagRecyclerView = stockTagRecyclerView;
    this.videoPreviewInclude = videoPreviewInclude;
  }

  /**
   * Returns the stored root, the very view passed to bind.
   */
  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so layout attributes on the root that need a parent to take effect
   * are not applied.
   */
  @NonNull
  public static ItemMainQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can make fitting layout params; attachment is decided
    // just below. attachToParent set to true requires a non-null parent, since addView is called
    // on it without a check.
    View root = inflater.inflate(R.layout.item_main_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and unattached paths finish in bind, so a missing child fails right at
    // inflation.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches beneath rootView and gives
   * null on no match. Each result lands in a typed local, so a view with the right id but an
   * unexpected class throws ClassCastException there. The order below decides which id is reported
   * when several are absent: only the first. The final cast also requires rootView to be a
   * NonOverlapConstraintLayout.
   */
  @NonNull
  public static ItemMainQuestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.barrier29;
      Barrier barrier29 = ViewBindings.findChildViewById(rootView, id);
      if (barrier29 == null) {
        break missingId;
      }

      id = R.id.coin_imageView;
      ImageView coinImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinImageView == null) {
        break missingId;
      }

      id = R.id.collect_click_view;
      View collectClickView = ViewBindings.findChildViewById(rootView, id);
      if (collectClickView == null) {
        break missingId;
      }

      id = R.id.collect_count_textView;
      TextView collectCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (collectCountTextView == null) {
        break missingId;
      }

      id = R.id.collect_imageView;
      ImageView collectImageView = ViewBindings.findChildViewById(rootView, id);
      if (collectImageView == null) {
        break missingId;
      }

      id = R.id.follow_author_textView;
      TextView followAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorTextView == null) {
        break missingId;
      }

      id = R.id.image_preview_include;
      // Kept as a plain View because its own binding is created on the next line.
      View imagePreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewInclude == null) {
        break missingId;
      }
      // This nested bind runs before the lookups that follow, so an exception from it comes before
      // any later id is checked.
      IncludeImagePreviewBinding binding_imagePreviewInclude = IncludeImagePreviewBinding.bind(imagePreviewInclude);

      id = R.id.imageView50;
      ImageView imageView50 = ViewBindings.findChildViewById(rootView, id);
      if (imageView50 == null) {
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

      id = R.id.stock_tag_recyclerView;
      RecyclerView stockTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.video_preview_include;
      View videoPreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewInclude == null) {
        break missingId;
      }
      IncludeVideoPreviewBinding binding_videoPreviewInclude = IncludeVideoPreviewBinding.bind(videoPreviewInclude);

      // The argument order mirrors the constructor; the root cast happens only after every child
      // has been found.
      return new ItemMainQuestionBinding((NonOverlapConstraintLayout) rootView, articleContentTextView,
          authorAvatarImageView, authorNameTextView, barrier29, coinImageView, collectClickView,
          collectCountTextView, collectImageView, followAuthorTextView, binding_imagePreviewInclude,
          imageView50, isKolImageView, levelTextView, moreImageView, postTimeTextView,
          questionStateTextView, stockTagRecyclerView, binding_videoPreviewInclude);
    }
    // Only a break reaches this point, leaving id set to the missing view. The name comes out like
    // "com.privovio.newsflash:id/coin_imageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
