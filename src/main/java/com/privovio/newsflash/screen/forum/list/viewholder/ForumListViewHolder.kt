package com.privovio.newsflash.screen.forum.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.screen.forum.list.ForumListItem

/**
 * 論壇列表 ViewHolder
 */
abstract class ForumListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by the adapter on bind and cleared on recycle; events sent without it are dropped.
     */
    internal var eventSender: ((ForumListEvent) -> Unit)? = null

    abstract fun bind(item: ForumListItem)

    fun sendForumListEvent(event: ForumListEvent) {
        eventSender?.invoke(event)
    }
}

/**
 * 論壇列表中的文章 ViewHolder
 */
abstract class ArticleViewHolder(itemView: View) : ForumListViewHolder(itemView) {

    override fun bind(item: ForumListItem) {
        (item as? ForumListItem.Article)?.let { bind(it.article) }
    }

    abstract fun bind(article: com.privovio.newsflash.module.usecase.forum.Article)
}
