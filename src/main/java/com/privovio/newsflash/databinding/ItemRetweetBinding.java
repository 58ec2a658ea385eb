/*
 * Builds an object that holds typed references to the child views of the item_retweet layout,
 * including two included sub-layouts that have their own binding types. inflate creates the view
 * tree from the layout resource and passes its root to bind. bind looks up each required id in a
 * fixed order and stops at the first one that is absent. For the image and video preview includes,
 * bind passes the found view to that include's own bind. Only after every lookup succeeds does it
 * call the private constructor, so a returned object never has a null field. getRoot returns the
 * same root view that was bound.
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

/**
 * Constructed only through bind, which checks every argument first; the fields are final and point
 * into one view tree.
 */
public final class ItemRetweetBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the NonOverlapConstraintLayout type, so callers get the concrete
   * root class without casting.
   */
  @NonNull
  private final NonOverlapConstraintLayout rootView;

  @NonNull
  public final TextView articleContentTextView;

  @NonNull
  public final ImageView authorAvatarImageView;

  @NonNull
  public final TextView authorNameTextView;

  /**
   * Barrier is a ConstraintLayout helper that takes its position from the views it references; it
   * is held like any other child so its settings can be changed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier12;

  @NonNull
  public final ConstraintLayout bookmarkConstraintLayout;

  @NonNull
  public final TextView bookmarkCountTextView;

  @NonNull
  public final ImageView bookmarkImageView;

  /**
   * Holds a nested binding rather than a view; the included layout's children are reached through
   * this object, and its root is the view found under image_preview_include.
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
  public final ConstraintLayout retweetContainerConstraintLayout;

  @NonNull
  public final TextView retweetContentTextView;

  @NonNull
  public final TextView retweetSourceTextView;

  @NonNull
  public final FrameLayout tagContainerFrameLayout;

  @NonNull
  public final TextView textView165;

  /**
   * Also a nested binding, built from the view found under video_preview_include in the same way
   * as the image preview.
   */
  @NonNull
  public final IncludeVideoPreviewBinding videoPreviewInclude;

  /**
   * Only assigns fields; the order of its parameters must match the order of the arguments in
   * bind's return statement.
   */
  private ItemRetweetBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
      @NonNull TextView authorNameTextView, @NonNull Barrier barrier, @NonNull Barrier barrier12,
      @NonNull ConstraintLayout bookmarkConstraintLayout, @NonNull TextView bookmarkCountTextView,
      @NonNull ImageView bookmarkImageView, @NonNull IncludeImagePreviewBinding imagePreviewInclude,
      @NonNull ImageView isKolImageView, @NonNull TextView levelTextView,
      @NonNull ConstraintLayout likeConstraintLayout, @NonNull TextView likeCountTextView,
      @NonNull ImageView likeImageView, @NonNull ImageView moreImageView,
      @NonNull TextView postTimeTextView, @NonNull ConstraintLayout replyConstraintLayout,
      @NonNull TextView replyCountTextView, @NonNull ImageView replyImageView,
      @NonNull ConstraintLayout retweetContainerConstraintLayout,
      @NonNull TextView retweetContentTextView, @NonNull TextView retweetSourceTextView,
      @NonNull FrameLayout tagContainerFrameLayout, @NonNull TextView textView165,
      @NonNull IncludeVideoPreviewBinding videoPreviewInclude) {
    this.rootView = rootView;
    this.articleContentTextView = articleContentTextView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorNameTextView = authorNameTextView;
    this.barrier = barrier;
    this.barrier12 = barrier12;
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
    this.retweetContainerConstraintLayout = retweetContainerConstraintLayout;
    this.retweetContentTextView = retweetContentTextView;
    this.retweetSourceTextView = retweetSourceTextView;
    this.tagContainerFrameLayout = tagContainerFrameLayout;
    this.textView165 = textView165;
    this.videoPreviewInclude = videoPreviewInclude;
  }

  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no container layout params.
   */
  @NonNull
  public static ItemRetweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for, so inflate returns the item root
    // itself; the parent is only used to make fitting layout params.
    View root = inflater.inflate(R.layout.item_retweet, parent, false);
    // Attaching by hand keeps the return value the item root; a true flag needs a non-null parent,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetweetBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, so whichever lookup breaks out leaves its own id here for
    // the error message.
    int id;
    // Each failed lookup breaks out of this labeled block; the only other way out is the return at
    // its end, so the code after the block is reached only on failure.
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

      // The barriers are required like the other views, so a layout without either of them fails
      // here and no binding is created.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier12;
      Barrier barrier12 = ViewBindings.findChildViewById(rootView, id);
      if (barrier12 == null) {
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

      // The include tag's id is looked up as a plain View because its type depends on the included
      // layout's root.
      id = R.id.image_preview_include;
      View imagePreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewInclude == null) {
        break missingId;
      }
      // The include's own bind checks that layout's children; any exception it throws leaves this
      // method before the remaining ids are checked.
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

      id = R.id.retweet_container_constraintLayout;
      ConstraintLayout retweetContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (retweetContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.retweet_content_textView;
      TextView retweetContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (retweetContentTextView == null) {
        break missingId;
      }

      id = R.id.retweet_source_textView;
      TextView retweetSourceTextView = ViewBindings.findChildViewById(rootView, id);
      if (retweetSourceTextView == null) {
        break missingId;
      }

      id = R.id.tag_container_frameLayout;
      // Typed as FrameLayout, so the view found under this id must be a FrameLayout for the
      // assignment to work.
      FrameLayout tagContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.textView165;
      TextView textView165 = ViewBindings.findChildViewById(rootView, id);
      if (textView165 == null) {
        break missingId;
      }

      id = R.id.video_preview_include;
      View videoPreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewInclude == null) {
        break missingId;
      }
      // The video preview is bound last, after all plain views have been found, using the same
      // approach as the image preview.
      IncludeVideoPreviewBinding binding_videoPreviewInclude = IncludeVideoPreviewBinding.bind(videoPreviewInclude);

      // The cast requires the root to be a NonOverlapConstraintLayout; any other view type throws
      // ClassCastException here even though every lookup passed.
      return new ItemRetweetBinding((NonOverlapConstraintLayout) rootView, articleContentTextView,
          authorAvatarImageView, authorNameTextView, barrier, barrier12, bookmarkConstraintLayout,
          bookmarkCountTextView, bookmarkImageView, binding_imagePreviewInclude, isKolImageView,
          levelTextView, likeConstraintLayout, likeCountTextView, likeImageView, moreImageView,
          postTimeTextView, replyConstraintLayout, replyCountTextView, replyImageView,
          retweetContainerConstraintLayout, retweetContentTextView, retweetSourceTextView,
          tagContainerFrameLayout, textView165, binding_videoPreviewInclude);
    }
    // getResourceName maps the int id to its full resource name, so the exception names the first
    // missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
