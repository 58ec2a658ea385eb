/*
 * User actions that an article row can report, as a sealed hierarchy so handlers can match every
 * case. Objects carry no data; data classes carry the clicked view, image position, or stock key
 * and name.
 */
package com.privovio.newsflash.screen.forum.question.viewholder

import android.view.View
import android.widget.ImageView

sealed class ArticleEvent {

    object ViewPersonalChannel: ArticleEvent()

    data class ShowActionMenu(
        val anchor: View
    ): ArticleEvent()

    data class LikeAnswer(
        val likeImageView: ImageView
    ): ArticleEvent()

    /**
     * imageIndex is the position of the tapped preview among the content images.
     */
    data class ViewContentImage(
        val imageView: View,
        val imageIndex: Int
    ): ArticleEvent()

    object PlayYoutubeVideo: ArticleEvent()

    object BookmarkArticle: ArticleEvent()

    object ToggleFollowState: ArticleEvent()

    data class ViewStock(
        val stockId: String,
        val stockName: String
    ): ArticleEvent()

    object InterestedInQuestion: ArticleEvent()

    object NotifyUserWhenAnswered: ArticleEvent()

}
