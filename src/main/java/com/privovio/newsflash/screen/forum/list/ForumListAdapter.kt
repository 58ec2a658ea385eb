/*
 * Renders forum list rows: one related-stock row type and three article kinds (regular, question,
 * retweet), each article kind with a tagged variant. The view type is the base type, plus
 * TAGGED_OFFSET when showTags is on, and onCreateViewHolder maps each number back to a holder.
 * Holder events go through an eventSender lambda to ForumListEventListener, together with the item
 * at the holder's current position. DiffUtil matches articles by articleId and treats any two
 * related-stock rows as the same row.
 */
package com.privovio.newsflash.screen.forum.list

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.screen.forum.list.viewholder.ForumListViewHolder
import com.privovio.newsflash.screen.forum.list.viewholder.QuestionArticleViewHolder
import com.privovio.newsflash.screen.forum.list.viewholder.RegularArticleViewHolder
import com.privovio.newsflash.screen.forum.list.viewholder.RelatedStockViewHolder
import com.privovio.newsflash.screen.forum.list.viewholder.RetweetViewHolder
import com.privovio.newsflash.screen.forum.list.viewholder.TaggedQuestionArticleViewHolder
import com.privovio.newsflash.screen.forum.list.viewholder.TaggedRegularArticleViewHolder
import com.privovio.newsflash.screen.forum.list.viewholder.TaggedRetweetViewHolder

/**
 * 論壇列表 Adapter
 *
 * @param showTags 文章列是否顯示股票標籤
 * @param eventListener 項目事件監聽器
 */
class ForumListAdapter(
    private var showTags: Boolean,
    private val eventListener: ForumListEventListener
) : ListAdapter<ForumListItem, ForumListViewHolder>(ForumListItemCallback()) {

    @SuppressLint("NotifyDataSetChanged")
    fun setTagged(showTags: Boolean) {
        if (this.showTags != showTags) {
            this.showTags = showTags
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The related-stock branch returns at once and skips the offset, so that row never gets a
        // tagged type. Example: a question article with showTags on gives 2 + 10 = 12.
        val type = when (val item = getItem(position)) {
            is ForumListItem.RelatedStock -> return VIEW_TYPE_RELATED_STOCK
            is ForumListItem.Article -> when (item.article) {
                is Article.Question -> VIEW_TYPE_QUESTION
                is Article.Retweet -> VIEW_TYPE_RETWEET
                else -> VIEW_TYPE_REGULAR
            }
        }
        // Non-related rows only: a regular article gives 1 untagged or 11 tagged.
        return if (showTags) type + TAGGED_OFFSET else type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumListViewHolder {
        // A viewType that matches no branch, including VIEW_TYPE_REGULAR, falls to
        // RegularArticleViewHolder.
        return when (viewType) {
            VIEW_TYPE_RELATED_STOCK -> RelatedStockViewHolder(parent)
            VIEW_TYPE_QUESTION -> QuestionArticleViewHolder(parent)
            VIEW_TYPE_RETWEET -> RetweetViewHolder(parent)
            VIEW_TYPE_QUESTION + TAGGED_OFFSET -> TaggedQuestionArticleViewHolder(parent)
            VIEW_TYPE_RETWEET + TAGGED_OFFSET -> TaggedRetweetViewHolder(parent)
            VIEW_TYPE_REGULAR + TAGGED_OFFSET -> TaggedRegularArticleViewHolder(parent)
            else -> RegularArticleViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: ForumListViewHolder, position: Int) {
        // Set before bind on every bind, so the lambda always refers to this adapter's current
        // list.
        holder.eventSender = { event ->
            // The position is read when the event happens, so a moved row reports its current item.
            val current = holder.bindingAdapterPosition
            if (current in 0 until itemCount) {
                // The guard drops events from a holder that has no valid position, such as -1
                // while it is detached.
                eventListener.onEvent(event, getItem(current))
            }
        }
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ForumListViewHolder) {
        // Drops the lambda so a recycled holder sends nothing until it is bound again.
        holder.eventSender = null
    }

    private class ForumListItemCallback : DiffUtil.ItemCallback<ForumListItem>() {
        override fun areItemsTheSame(oldItem: ForumListItem, newItem: ForumListItem): Boolean {
            return when {
                oldItem is ForumListItem.Article && newItem is ForumListItem.Article ->
                    oldItem.article.articleId == newItem.article.articleId
                // Any two related-stock rows count as the same row, so a change in their stocks is
                // an in-place content update.
                oldItem is ForumListItem.RelatedStock && newItem is ForumListItem.RelatedStock -> true
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: ForumListItem, newItem: ForumListItem): Boolean {
            // Data-class equality compares every field, so any change in the wrapped article or
            // stock list rebinds the row.
            return oldItem == newItem
        }
    }

    companion object {
        private const val VIEW_TYPE_RELATED_STOCK = 0
        private const val VIEW_TYPE_REGULAR = 1
        private const val VIEW_TYPE_QUESTION = 2
        private const val VIEW_TYPE_RETWEET = 3
        /**
         * The offset is larger than the highest base type (3), so tagged and untagged numbers
         * never overlap.
         */
        private const val TAGGED_OFFSET = 10
    }
}
