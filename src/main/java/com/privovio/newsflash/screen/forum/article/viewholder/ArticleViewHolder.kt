package com.privovio.newsflash.screen.forum.article.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.screen.forum.article.viewitem.ArticleListItem

/**
 * 文章 ViewHolder 抽象類別
 *
 * @param itemView View
 */
abstract class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * 文章內部事件監聽器
     */
    private var articleEventListener: ArticleEventListener? = null

    /**
     * 綁定 [ArticleListItem]
     *
     * @param articleItem [ArticleListItem]
     * @param articleEventListener 文章內部事件監聽器
     */
    fun bind(
        articleItem: ArticleListItem,
        articleEventListener: ArticleEventListener?
    ) {
        // The listener is set before the subclass binds, so events sent while binding still reach
        // the adapter.
        this.articleEventListener = articleEventListener
        bind(articleItem)
    }

    /**
     * 綁定 [ArticleListItem]
     *
     * @param articleItem [ArticleListItem]
     */
    abstract fun bind(articleItem: ArticleListItem)

    /**
     * 清除文章內部事件監聽器
     */
    fun recycle() {
        // Until the next bind, sendArticleEvent does nothing.
        articleEventListener = null
    }

    /**
     * 傳送文章事件
     *
     * @param event [ArticleEvent]
     */
    fun sendArticleEvent(event: ArticleEvent) {
        // The position may be NO_POSITION, and the adapter checks it before using it.
        articleEventListener?.onEvent(event, bindingAdapterPosition)
    }

    /**
     * 文章 ViewHolder 事件監聽器
     */
    interface ArticleEventListener {
        fun onEvent(event: ArticleEvent, position: Int)
    }
}
