/*
 * Maps the regular article item layout onto typed fields: text views, image views, three counter
 * groups, a tag container and two included sublayouts. Both inflate methods inflate the layout and
 * pass the root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only after all are found. For the two includes, bind finds their root views and wraps each in
 * its own binding class, so callers reach the preview views through imagePreviewInclude and
 * videoPreviewInclude. The root is a NonOverlapConstraintLayout, and getRoot returns it with that
 * type.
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

public final class ItemRegularArticleBinding implements ViewBinding {
  @NonNull
  private final NonOverlapConstraintLayout rootView;

  @NonNull
  public final TextView articleContentTextView;

  @NonNull
  public final ImageView authorAvatarImageView;

  @NonNull
  public final TextView authorNameTextView;

  /**
   * A Barrier is a ConstraintLayout helper that positions views from the edge of the views it
   * references. It draws nothing, but bind still requires it.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The like, reply and bookmark groups are each a container plus an icon and a count text. Each
   * part is bound separately, so a caller can reach the group container and its parts
   * independently.
   */
  @NonNull
  public final ConstraintLayout bookmarkConstraintLayout;

  @NonNull
  public final TextView bookmarkCountTextView;

  @NonNull
  public final ImageView bookmarkImageView;

  /**
   * Holds a nested binding, not a View. Its own fields reach the views inside the sublayout, and
   * its root is the view found under image_preview_include.
   */
  @NonNull
  public final IncludeImagePreviewBinding imagePreviewInclude;

  @NonNull
  public final ImageView isKolImageView;

  @NonNull
  public final TextView levelTextView;

  @NonNull
  public final ConstraintLayout likeConstraintLayout;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final TextView postTimeTextView;

  @NonNull
  public final ConstraintLayout replyConstraintLayout;

  @NonNull
  public final TextView replyCountTextView;

  @NonNull
  public final ImageView replyImageView;

  @NonNull
  public final FrameLayout tagContainerFrameLayout;

  /**
   * Same arrangement as imagePreviewInclude, for the video preview sublayout.
   */
  @NonNull
  public final IncludeVideoPreviewBinding videoPreviewInclude;

  /**
   * Private so that the only route to an instance is bind, after every lookup has succeeded.
   */
  private ItemRegularArticleBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
      @NonNull TextView authorNameTextView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout bookmarkConstraintLayout, @NonNull TextView bookmarkCountTextView,
      @NonNull ImageView bookmarkImageView, @NonNull IncludeImagePreviewBinding imagePreviewInclude,
      @NonNull ImageView isKolImageView, @NonNull TextView levelTextView,
      @NonNull ConstraintLayout likeConstraintLayout, @NonNull TextView likeCountTextView,
      @NonNull ImageView likeImageView, @NonNull ImageView moreImageView,
      @NonNull TextView postTimeTextView, @NonNull ConstraintLayout replyConstraintLayout,
      @NonNull TextView replyCountTextView, @NonNull ImageView replyImageView,
      @NonNull FrameLayout tagContainerFrameLayout,
      @NonNull IncludeVideoPreviewBinding videoPreviewInclude) {
    this.rootView = rootView;
    this.articleContentTextView = articleContentTextView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorNameTextView = authorNameTextView;
    this.barrier = barrier;
    this.bookmarkConstraintLayout = bookmarkConstraintLayout;
    this.bookmarkCountTextView = bookmarkCountTextView;
    this.bookmarkImageView = bookmarkImageView;
    this.imagePreviewInclude = imagePreviewInclude;
    this.isKolImageView = isKolImageView;
    this.levelTextView = levelTextView;
    this.likeConstraintLayout = likeConstraintLayout;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.moreImageView = moreImageView;
    this.postTimeTextView = postTimeTextView;
    this.replyConstraintLayout = replyConstraintLayout;
    this.replyCountTextView = replyCountTextView;
    this.replyImageView = replyImageView;
    this.tagContainerFrameLayout = tagContainerFrameLayout;
    this.videoPreviewInclude = videoPreviewInclude;
  }

  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegularArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegularArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the article row, not the parent. Attachment,
    // if requested, is done manually before binding.
    View root = inflater.inflate(R.layout.item_regular_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegularArticleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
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

      id = R.id.image_preview_include;
      // Kept as a plain View because only the nested binding below needs its children.
      View imagePreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewInclude == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, its exception leaves this
      // method uncaught, and no later missing id here gets reported.
      IncludeImagePreviewBinding binding_imagePreviewInclude = IncludeImagePreviewBinding.bind(imagePreviewInclude);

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

      id = R.id.like_constraintLayout;
      ConstraintLayout likeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeConstraintLayout == null) {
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

      id = R.id.reply_constraintLayout;
      ConstraintLayout replyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.reply_count_textView;
      TextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_imageView;
      ImageView replyImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyImageView == null) {
        break missingId;
      }

      id = R.id.tag_container_frameLayout;
      // Only the container itself is bound; none of its children are looked up here.
      FrameLayout tagContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.video_preview_include;
      View videoPreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewInclude == null) {
        break missingId;
      }
      // Runs only once the video include's root has been found, and after every other direct child
      // has been checked. An exception from this nested bind therefore means all ids above were
      // present.
      IncludeVideoPreviewBinding binding_videoPreviewInclude = IncludeVideoPreviewBinding.bind(videoPreviewInclude);

      // The cast throws ClassCastException unless the layout's top view is a
      // NonOverlapConstraintLayout, which the typed getRoot depends on.
      return new ItemRegularArticleBinding((NonOverlapConstraintLayout) rootView,
          articleContentTextView, authorAvatarImageView, authorNameTextView, barrier,
          bookmarkConstraintLayout, bookmarkCountTextView, bookmarkImageView,
          binding_imagePreviewInclude, isKolImageView, levelTextView, likeConstraintLayout,
          likeCountTextView, likeImageView, moreImageView, postTimeTextView, replyConstraintLayout,
          replyCountTextView, replyImageView, tagContainerFrameLayout, binding_videoPreviewInclude);
    }
    // Only ids checked directly in this method reach this message. Failures inside the two nested
    // bindings leave through those bindings' own calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
