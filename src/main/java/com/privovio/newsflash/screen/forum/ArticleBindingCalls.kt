/*
 * Gives each article binder as a top-level function whose first parameter is the article, for
 * callers that pass the article as an argument rather than calling an extension. Each is an
 * expression body, so it returns whatever the extension returns and adds no logic. Views are
 * passed on in the same order they are received, so the subtype checks and null handling are those
 * of the extensions.
 */
package com.privovio.newsflash.screen.forum

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privovio.newsflash.module.usecase.forum.Article

/*
 * The article binders called with the article as first argument; each hands on to the extension
 * of the same name in ArticleBinding.kt.
 */

fun bindAuthorAvatar(article: Article, imageView: ImageView) = article.bindAuthorAvatar(imageView)

fun bindAuthorName(article: Article, textView: TextView) = article.bindAuthorName(textView)

fun bindLevel(article: Article, textView: TextView) = article.bindLevel(textView)

fun bindPostTime(article: Article, textView: TextView) = article.bindPostTime(textView)

fun bindContentWithFixedLine(article: Article, textView: TextView) = article.bindContentWithFixedLine(textView)

/**
 * Parameters are the three preview image slots and then their container, passed on in that order.
 */
fun bindContentImage(
    article: Article,
    imagePreview1ImageView: ImageView,
    imagePreview2ImageView: ImageView,
    imagePreview3ImageView: ImageView,
    imagePreviewConstraintLayout: View
) = article.bindContentImage(
    imagePreview1ImageView,
    imagePreview2ImageView,
    imagePreview3ImageView,
    imagePreviewConstraintLayout
)

/**
 * The container view comes before the preview image view, matching the extension's order.
 */
fun bindContentYoutubeVideoPreviewImage(
    article: Article,
    videoPreview: View,
    videoPreviewImageView: ImageView
) = article.bindContentYoutubeVideoPreviewImage(videoPreview, videoPreviewImageView)

fun bindBookmarkImage(article: Article, imageView: ImageView) = article.bindBookmarkImage(imageView)

fun bindBookmarkCount(article: Article, textView: TextView) = article.bindBookmarkCount(textView)

fun bindReplyImage(article: Article, imageView: ImageView) = article.bindReplyImage(imageView)

fun bindReplyCount(article: Article, textView: TextView) = article.bindReplyCount(textView)

fun bindLikeImage(article: Article, imageView: ImageView) = article.bindLikeImage(imageView)

fun bindLikeCount(article: Article, textView: TextView) = article.bindLikeCount(textView)

fun bindIsKol(article: Article, imageView: ImageView) = article.bindIsKol(imageView)

/**
 * Does nothing for articles that are not retweets, so the view keeps its earlier text.
 */
fun bindRetweetSource(article: Article, textView: TextView) = article.bindRetweetSource(textView)

fun bindRetweetContent(article: Article, textView: TextView) = article.bindRetweetContent(textView)

fun bindAnswerImage(article: Article, imageView: ImageView) = article.bindAnswerImage(imageView)

fun bindAnswerCount(article: Article, textView: TextView) = article.bindAnswerCount(textView)

/**
 * Does nothing for articles that are not questions, as do the coin and interested-count binders
 * below.
 */
fun bindQuestionState(article: Article, textView: TextView) = article.bindQuestionState(textView)

fun bindQuestionCoin(article: Article, imageView: ImageView) = article.bindQuestionCoin(imageView)

fun bindInterestedCount(article: Article, textView: TextView) = article.bindInterestedCount(textView)
