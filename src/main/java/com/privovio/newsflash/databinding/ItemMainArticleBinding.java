/*
 * Gives typed access to the views of the item_main_article layout, whose root is a
 * NonOverlapConstraintLayout. Both inflate overloads end in bind, and a view inflated elsewhere
 * can go to bind directly. bind looks up each required child by id in a fixed order and wraps the
 * image and video preview includes in their own binding objects. It then stores everything in
 * public final fields, so later reads need no further lookups. If any child is absent, bind throws
 * instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.components.NonOverlapConstraintLayout;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null
 * because bind never constructs after a failed lookup.
 */
public final class ItemMainArticleBinding implements ViewBinding {
  /**
   * Typed as the layout's own root class so getRoot returns it without a cast; bind performs that
   * cast once, after every child has been found.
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
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout bookmarkConstraintLayout;

  @NonNull
  public final TextView bookmarkCountTextView;

  @NonNull
  public final ImageView bookmarkImageView;

  @NonNull
  public final TextView followAuthorTextView;

  /**
   * Holds a nested binding for the included image preview rather than the bare included view, so
   * callers work through that binding type.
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
  public final RecyclerView stockTagRecyclerView;

  /**
   * Same arrangement as imagePreviewInclude, here for the video preview include.
   */
  @NonNull
  public final IncludeVideoPreviewBinding videoPreviewInclude;

  /**
   * Only bind calls this, passing views it has already checked for null. Many parameters share a
   * type (several TextViews, ImageViews and two ConstraintLayouts), so a swapped pair in bind's
   * argument list would still compile and silently store the wrong view in a field.
   */
  private ItemMainArticleBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
      @NonNull TextView authorNameTextView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout bookmarkConstraintLayout, @NonNull TextView bookmarkCountTextView,
      @NonNull ImageView bookmarkImageView, @NonNull TextView followAuthorTextView,
      @NonNull IncludeImagePreviewBinding imagePreviewInclude, @NonNull ImageView isKolImageView,
      @NonNull TextView levelTextView, @NonNull ConstraintLayout likeConstraintLayout,
      @NonNull TextView likeCountTextView, @NonNull ImageView likeImageView,
      @NonNull ImageView moreImageView, @NonNull TextView postTimeTextView,
      @NonNull RecyclerView stockTagRecyclerView,
      @NonNull IncludeVideoPreviewBinding videoPreviewInclude) {
    this.rootView = rootView;
    this.articleContentTextView = articleContentTextView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorNameTextView = authorNameTextView;
    this.barrier = barrier;
    this.bookmarkConstraintLayout = bookmarkConstraintLayout;
    this.bookmarkCountTextView = bookmarkCountTextView;
    this.bookmarkImageView = bookmarkImageView;
    this.followAuthorTextView = followAuthorTextView;
    this.imagePreviewInclude = imagePreviewInclude;
    this.isKolImageView = isKolImageView;
    this.levelTextView = levelTextView;
    this.likeConstraintLayout = likeConstraintLayout;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.moreImageView = moreImageView;
    this.postTimeTextView = postTimeTextView;
    this.stockTagRecyclerView = stockTagRecyclerView;
    this.videoPreviewInclude = videoPreviewInclude;
  }

  /**
   * Returns the same root object that bind received and cast.
   */
  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so
   * parent-dependent layout attributes on the root are not applied.
   */
  @NonNull
  public static ItemMainArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater create layout params for
    // that parent without adding the view; the add happens separately below. When attachToParent
    // is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_main_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the result goes through bind, so a layout lacking a required child fails
    // here at inflation time.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches beneath rootView and returns
   * null when nothing matches. Each result is assigned to a typed local, so a view with the right
   * id but the wrong class throws ClassCastException at that assignment. When several ids are
   * absent, only the first in this order is reported. rootView itself must be a
   * NonOverlapConstraintLayout, or the cast in the return throws even after every child was found.
   */
  @NonNull
  public static ItemMainArticleBinding bind(@NonNull View rootView) {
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

      id = R.id.follow_author_textView;
      TextView followAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorTextView == null) {
        break missingId;
      }

      id = R.id.image_preview_include;
      // Fetched as a plain View because its typed wrapper is built on the next line.
      View imagePreviewInclude = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewInclude == null) {
        break missingId;
      }
      // The nested bind runs immediately, so anything it throws surfaces before the remaining ids
      // are checked.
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

      // Arguments follow the constructor's parameter order exactly; rootView is cast here only
      // after all lookups have succeeded.
      return new ItemMainArticleBinding((NonOverlapConstraintLayout) rootView, articleContentTextView,
          authorAvatarImageView, authorNameTextView, barrier, bookmarkConstraintLayout,
          bookmarkCountTextView, bookmarkImageView, followAuthorTextView,
          binding_imagePreviewInclude, isKolImageView, levelTextView, likeConstraintLayout,
          likeCountTextView, likeImageView, moreImageView, postTimeTextView, stockTagRecyclerView,
          binding_videoPreviewInclude);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName gives
    // the full form, for example "com.privovio.newsflash:id/barrier".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
