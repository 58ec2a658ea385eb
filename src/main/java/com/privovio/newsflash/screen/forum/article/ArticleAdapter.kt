/*
 * Shows a forum article as a list of rows, choosing a view holder for each row from the row item's
 * view type. Each item's viewType value becomes the RecyclerView view type, and onCreateViewHolder
 * turns it back into an ArticleViewType that builds the holder. Every bound holder gets the same
 * internal listener. That listener maps the holder's reported position back to its item and
 * forwards the event to the optional outer ArticleEventListener. Recycling a holder removes that
 * link again. DiffUtil matches rows by id and redraws a row only when the items are not equal.
 */
package com.privovio.newsflash.screen.forum.article

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.screen.forum.article.viewholder.ArticleEvent
import com.privovio.newsflash.screen.forum.article.viewholder.ArticleViewHolder
import com.privovio.newsflash.screen.forum.article.viewitem.ArticleListItem
import com.privovio.newsflash.screen.forum.article.viewitem.ArticleViewType

/**
 * 文章 Adapter
 *
 * @param articleEventListener 文章內部事件監聽器
 */
class ArticleAdapter(
    private val articleEventListener: ArticleEventListener? = null
) : ListAdapter<ArticleListItem, ArticleViewHolder>(
    ArticleItemCallback()
) {
    /**
     * 文章 ViewHolder 事件監聽器
     */
    private val articleViewHolderEventListener = object : ArticleViewHolder.ArticleEventListener {
        // The position comes from the holder's bindingAdapterPosition, which can be
        // RecyclerView.NO_POSITION (-1) or stale after the list has changed. The range check drops
        // such events rather than letting getItem throw.
        override fun onEvent(event: ArticleEvent, position: Int) {
            if (position in 0 until itemCount) {
                val articleListItem = getItem(position)
                // With no outer listener, events are silently ignored.
                articleEventListener?.onEvent(
                    event = event,
                    articleItem = articleListItem,
                    position = position
                )
            }
        }
    }

    /**
     * viewType is the value returned by getItemViewType, so ArticleViewType.fromInt must map every
     * viewType value back to its constant.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val articleViewType = ArticleViewType.fromInt(viewType)
        return articleViewType.createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val articleListItem = getItem(position)
        holder.bind(
            articleItem = articleListItem,
            articleEventListener = articleViewHolderEventListener
        )
    }

    /**
     * Rows with different viewType values get separate holder types, and RecyclerView never reuses
     * a holder across them.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.value
    }

    /**
     * Clearing the holder's listener stops a pooled holder from forwarding events until the next
     * bind gives it a listener again.
     */
    override fun onViewRecycled(holder: ArticleViewHolder) {
        holder.recycle()
    }

    /**
     * ArticleItem DiffUtil.ItemCallback
     */
    private class ArticleItemCallback : DiffUtil.ItemCallback<ArticleListItem>() {
        /**
         * Matching ids mark the same row, so DiffUtil can update or move it instead of removing
         * and inserting it.
         */
        override fun areItemsTheSame(
            oldItem: ArticleListItem,
            newItem: ArticleListItem
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ArticleListItem,
            newItem: ArticleListItem
        ): Boolean {
            // Uses ArticleListItem's equals. When this returns false for matching ids, the row is
            // bound again.
            return oldItem == newItem
        }
    }

    /**
     * 文章內部事件監聽器
     */
    interface ArticleEventListener {
        fun onEvent(event: ArticleEvent, articleItem: ArticleListItem, position: Int)
    }
}
