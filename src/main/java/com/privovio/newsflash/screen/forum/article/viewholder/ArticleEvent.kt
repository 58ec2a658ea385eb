package com.privovio.newsflash.screen.forum.article.viewholder

import android.view.View
import android.widget.ImageView

/**
 * 文章內部事件
 */
sealed class ArticleEvent {

    /**
     * 讚事件
     *
     * @param likeImageView 按讚的 View
     */
    data class LikeArticle(val likeImageView: ImageView) : ArticleEvent()

    /**
     * 點閱個人頁事件
     */
    object ViewPersonalChannel : ArticleEvent()

    /**
     * 追蹤事件
     */
    object ToggleFollowState : ArticleEvent()

    /**
     * 書籤事件
     */
    object BookmarkArticle : ArticleEvent()

    /**
     * 查看個股事件
     *
     * @param stockId 股票 id
     * @param stockName 股票名稱
     */
    data class ViewStock(val stockId: String, val stockName: String) : ArticleEvent()

    /**
     * 點閱 Youtube 影片事件
     */
    object PlayYoutubeVideo : ArticleEvent()

    /**
     * 顯示文章 icon menu 事件
     *
     * @param anchor 按鈕
     */
    data class ShowActionMenu(val anchor: View) : ArticleEvent()

    /**
     * 查看文章內圖片事件
     *
     * @param imageView View
     * @param imageIndex 圖片位置
     */
    data class ViewContentImage(val imageView: View, val imageIndex: Int) : ArticleEvent()
}
