/*
 * Binds one field of an Article to one view each, mostly by handing the field to a setter helper.
 * The question and retweet binders check the article's subtype and do nothing for other articles.
 * Both binder families read author fields through the shared author object, and they read reply
 * counts the same way whether the views show replies or answers.
 */
package com.privovio.newsflash.screen.forum

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privovio.newsflash.module.usecase.forum.Article
import java.util.concurrent.TimeUnit

/**
 * 列表中文章內容最多顯示的行數
 */
private const val CONTENT_MAX_LINES = 5

/**
 * Anonymous questions always show the placeholder avatar.
 */
fun Article.bindAuthorAvatar(imageView: ImageView) {
    // A question that is not anonymous, like every other article type, shows the author's own
    // image.
    if (this is Article.Question && isAnonymous) {
        displayAnonymousAvatar(imageView)
    } else {
        displayAvatar(imageView, author.image)
    }
}

fun Article.bindAuthorName(textView: TextView) {
    setAuthorName(textView, author.channelName)
}

fun Article.bindLevel(textView: TextView) {
    setLevel(textView, author.currentLevel)
}

/**
 * createTime is in seconds.
 */
fun Article.bindPostTime(textView: TextView) {
    setPostTime(textView, createTime, TimeUnit.SECONDS)
}

/**
 * The list shows at most [CONTENT_MAX_LINES] lines and ends a longer text with an ellipsis.
 */
fun Article.bindContentWithFixedLine(textView: TextView) {
    // Limits are set on every bind before the content, so a reused view gets the same cap.
    textView.maxLines = CONTENT_MAX_LINES
    textView.ellipsize = TextUtils.TruncateAt.END
    setContent(textView, content)
}

fun Article.bindContentImage(
    imageView1: ImageView,
    imageView2: ImageView,
    imageView3: ImageView,
    container: View
) {
    setContentImage(imageView1, imageView2, imageView3, container, contentImage)
}

fun Article.bindContentYoutubeVideoPreviewImage(container: View, imageView: ImageView) {
    setContentYoutubeVideoPreviewImage(contentVideoUrl, container, imageView)
}

fun Article.bindBookmarkImage(imageView: ImageView) {
    setBookmarkImage(imageView, isBookmark)
}

fun Article.bindBookmarkCount(textView: TextView) {
    setBookmarkCount(textView, bookmarkCount, isBookmark)
}

fun Article.bindReplyImage(imageView: ImageView) {
    setReplyImage(imageView, replyCount)
}

fun Article.bindReplyCount(textView: TextView) {
    setReplyCount(textView, replyCount)
}

fun Article.bindLikeImage(imageView: ImageView) {
    setLikeImage(imageView, isLiked)
}

fun Article.bindLikeCount(textView: TextView) {
    setLikeCount(textView, likeCount, isLiked)
}

fun Article.bindIsKol(imageView: ImageView) {
    setIsKol(imageView, author.isKol)
}

/**
 * 轉推來源的頻道名稱；非轉推文章不變更
 */
fun Article.bindRetweetSource(textView: TextView) {
    // For other article types the view keeps whatever text it held before.
    if (this is Article.Retweet) {
        setAuthorName(textView, tweetedArticle.channelName)
    }
}

fun Article.bindRetweetContent(textView: TextView) {
    if (this is Article.Retweet) {
        setContent(textView, tweetedArticle.content)
    }
}

/**
 * Answers to a question are its replies.
 */
fun Article.bindAnswerImage(imageView: ImageView) {
    setAnswerImage(imageView, replyCount)
}

/**
 * Reads the same replyCount that bindReplyCount shows.
 */
fun Article.bindAnswerCount(textView: TextView) {
    setAnswerCount(textView, replyCount)
}

/**
 * A question is solved once it has a best answer (a positive article id).
 */
fun Article.bindQuestionState(textView: TextView) {
    if (this is Article.Question) {
        // With bestAnswerArticleId 0 this passes false with totalPoint, and with 42 it passes
        // true.
        setQuestionState(textView, questionState.bestAnswerArticleId > 0L, questionState.totalPoint)
    }
}

fun Article.bindQuestionCoin(imageView: ImageView) {
    if (this is Article.Question) {
        // Takes the same solved test as the state text, so the coin and the text always agree.
        setQuestionCoin(imageView, questionState.bestAnswerArticleId > 0L)
    }
}

fun Article.bindInterestedCount(textView: TextView) {
    if (this is Article.Question) {
        // Does nothing for articles that are not questions.
        setInterestedCount(textView, questionState.interestedCount)
    }
}
