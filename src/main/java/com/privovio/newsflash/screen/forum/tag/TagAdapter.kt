/*
 * List adapter of mention tags that turns row clicks into callbacks carrying the tag itself. Every
 * bound holder gets one shared position-based listener, and the adapter resolves that position to
 * its current item. DiffUtil matches rows by commKey.
 */
package com.privovio.newsflash.screen.forum.tag

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.module.usecase.forum.MentionTag

class TagAdapter(
    private val onForumListEventListener: ((TagEvent, MentionTag) -> Unit)?
) : ListAdapter<MentionTag, TagViewHolder>(MentionTagItemCallback()) {

    /**
     * Drops positions outside the current list, such as RecyclerView's -1 for a holder that is no
     * longer bound, so getItem never throws. Without an outer listener, clicks are ignored.
     */
    private val onPositionEventListener = { tagEvent: TagEvent, position: Int ->
        if (position in 0 until itemCount) {
            onForumListEventListener?.let { listener ->
                val mentionTag = getItem(position)
                listener(tagEvent, mentionTag)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TagViewHolder = TagViewHolder(viewGroup = parent)

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(
            item = item,
            onPositionEventListener = onPositionEventListener
        )
    }

    /**
     * Clears the holder's callback so a view parked in the shared pool cannot report clicks to
     * this adapter.
     */
    override fun onViewRecycled(holder: TagViewHolder) {
        holder.recycle()
    }

    override fun getItemViewType(position: Int): Int = TagViewHolder.VIEW_TYPE

    private class MentionTagItemCallback : DiffUtil.ItemCallback<MentionTag>() {
        override fun areItemsTheSame(
            oldItem: MentionTag,
            newItem: MentionTag
        ): Boolean = oldItem.commKey == newItem.commKey

        override fun areContentsTheSame(
            oldItem: MentionTag,
            newItem: MentionTag
        ): Boolean = oldItem == newItem
    }
}
