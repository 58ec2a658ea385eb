/*
 * Builds an object that holds typed references to every child view of the item_reply_article
 * layout, so callers can reach them without their own lookups. The inflate methods create the view
 * tree from the layout resource and pass its root to bind. bind looks up each required child by id
 * and throws as soon as one is missing. On success it hands every found view to the private
 * constructor. The result wraps one view tree, and its getRoot is the view to attach or recycle.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.components.NonOverlapConstraintLayout;

/**
 * Instances come only from bind, because the constructor is private; every field is set once from
 * a single lookup pass and is final.
 */
public final class ItemReplyArticleBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the NonOverlapConstraintLayout type, so callers of
   * getRoot need no cast.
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
  public final ConstraintLayout constraintLayout31;

  @NonNull
  public final ConstraintLayout containerContentImageConstraintLayout;

  @NonNull
  public final ImageView contentImage1ImageView;

  @NonNull
  public final ImageView contentImage2ImageView;

  @NonNull
  public final ImageView contentImage3ImageView;

  @NonNull
  public final ImageView isKolImageView;

  @NonNull
  public final TextView levelTextView;

  /**
   * Typed as a plain View, so the lookup accepts any view class under like_click_view; only its id
   * has to match.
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
   * Only stores the references; bind has already checked each one for null.
   */
  private ItemReplyArticleBinding(@NonNull NonOverlapConstraintLayout rootView,
      @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
      @NonNull TextView authorNameTextView, @NonNull ConstraintLayout constraintLayout31,
      @NonNull ConstraintLayout containerContentImageConstraintLayout,
      @NonNull ImageView contentImage1ImageView, @NonNull ImageView contentImage2ImageView,
      @NonNull ImageView contentImage3ImageView, @NonNull ImageView isKolImageView,
      @NonNull TextView levelTextView, @NonNull View likeClickView,
      @NonNull TextView likeCountTextView, @NonNull ImageView likeImageView,
      @NonNull ImageView moreImageView, @NonNull TextView postTimeTextView) {
    this.rootView = rootView;
    this.articleContentTextView = articleContentTextView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorNameTextView = authorNameTextView;
    this.constraintLayout31 = constraintLayout31;
    this.containerContentImageConstraintLayout = containerContentImageConstraintLayout;
    this.contentImage1ImageView = contentImage1ImageView;
    this.contentImage2ImageView = contentImage2ImageView;
    this.contentImage3ImageView = contentImage3ImageView;
    this.isKolImageView = isKolImageView;
    this.levelTextView = levelTextView;
    this.likeClickView = likeClickView;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.moreImageView = moreImageView;
    this.postTimeTextView = postTimeTextView;
  }

  @Override
  @NonNull
  public NonOverlapConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent: the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemReplyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout params that
    // match that parent, while it still returns the inflated root, not the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.item_reply_article, parent, false);
    // The attach is done here instead, so the returned binding always wraps the item root; a true
    // flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyArticleBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Every lookup either succeeds or leaves this labeled block with break; the block ends in a
    // return, so the code after it runs only when a view was missing.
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

      id = R.id.constraintLayout31;
      ConstraintLayout constraintLayout31 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout31 == null) {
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

      // The cast requires the given root to be a NonOverlapConstraintLayout; any other view type
      // fails here with ClassCastException, even when all fifteen ids were found.
      return new ItemReplyArticleBinding((NonOverlapConstraintLayout) rootView,
          articleContentTextView, authorAvatarImageView, authorNameTextView, constraintLayout31,
          containerContentImageConstraintLayout, contentImage1ImageView, contentImage2ImageView,
          contentImage3ImageView, isKolImageView, levelTextView, likeClickView, likeCountTextView,
          likeImageView, moreImageView, postTimeTextView);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view, e.g. the post time view, instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
