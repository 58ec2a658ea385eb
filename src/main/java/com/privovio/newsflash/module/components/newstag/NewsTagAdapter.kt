/*
 * Turns a list of NewsTag into bound NewsTagViewHolder rows and diffs list updates by tag text. A
 * holder reports a click as an adapter position, and this adapter resolves it to the item and
 * forwards it to the constructor callback.
 */
package com.privovio.newsflash.module.components.newstag

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class NewsTagAdapter(
    private val onItemClickListener: (NewsTag) -> Unit
) : ListAdapter<NewsTag, NewsTagViewHolder>(ItemCallback()) {

    /**
     * Both holders and NewsTagView call this lambda, so a stale or NO_POSITION index (e.g. -1, or
     * 5 after the list shrank to 3 items) is dropped instead of reaching getItem.
     */
    private val onPositionClickListener: (Int) -> Unit = { position ->
        if (position >= 0 && position < itemCount) {
            onItemClickListener(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsTagViewHolder {
        return NewsTagViewHolder(parent)
    }

    override fun onBindViewHolder(holder: NewsTagViewHolder, position: Int) {
        getItem(position)
            .let { newsTag ->
                holder.bind(newsTag, onPositionClickListener)
            }
    }

    override fun onViewRecycled(holder: NewsTagViewHolder) {
        // The holder drops its click callback before the superclass puts it into the pool.
        holder.recycle()
        super.onViewRecycled(holder)
    }

    private class ItemCallback : DiffUtil.ItemCallback<NewsTag>() {
        override fun areItemsTheSame(oldItem: NewsTag, newItem: NewsTag): Boolean {
            // Two tags with equal text count as the same row, so a changed field other than text
            // is treated as an update to that row, not a removal plus an insertion.
            return oldItem.text == newItem.text
        }

        override fun areContentsTheSame(oldItem: NewsTag, newItem: NewsTag): Boolean {
            return oldItem == newItem
        }
    }
}
