/*
 * Events a forum list item's views report upward. The objects carry no data. The data classes
 * carry the tapped view (menu anchor, like icon, image) or the index, stock key or name the tap
 * refers to.
 */
package com.privovio.newsflash.screen.forum.list.viewholder

import android.view.View
import android.widget.ImageView

/**
 * 論壇列表項目內的事件
 */
sealed class ForumListEvent {

    /**
     * 查看完整內容
     */
    sealed class ViewFullContent : ForumListEvent() {
        /**
         * Tells which part of the item was tapped to open the full article or question.
         */
        abstract val from: From

        data class Article(override val from: From) : ViewFullContent()

        data class Question(override val from: From) : ViewFullContent()

        /**
         * 點擊的位置
         */
        enum class From {
            Background,
            Comment,
            Article
        }
    }

    object PlayYoutubeVideo : ForumListEvent()

    object BookmarkArticle : ForumListEvent()

    object ViewPersonalChannel : ForumListEvent()

    object InterestedInQuestion : ForumListEvent()

    object AnswerQuestion : ForumListEvent()

    object ViewRetweetSource : ForumListEvent()

    data class ShowActionMenu(val anchor: View) : ForumListEvent()

    data class LikeArticle(val likeImageView: ImageView) : ForumListEvent()

    data class ViewContentImage(val imageView: ImageView, val imageIndex: Int) : ForumListEvent()

    data class ViewStock(val commKey: String, val commName: String) : ForumListEvent()

    data class ViewRelatedStock(val index: Int) : ForumListEvent()
}
