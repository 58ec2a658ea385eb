/*
 * Binds a list of QuestionListItem to view holders chosen by each item's view type, and diffs
 * updates by id and then by equality. A holder reports events with an adapter position. The
 * adapter turns that position back into the item before forwarding the event to the optional outer
 * listener.
 */
package com.privovio.newsflash.screen.forum.question

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.screen.forum.question.viewholder.ArticleEvent
import com.privovio.newsflash.screen.forum.question.viewholder.QuestionViewHolder
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionListItem
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionViewType

class QuestionAdapter(
        private val articleEventListener: ArticleEventListener? = null
    ) :
    ListAdapter<QuestionListItem, QuestionViewHolder>(QuestionItemCallback())
{
    interface ArticleEventListener
    {
        fun onEvent(event: ArticleEvent, questionItem: QuestionListItem)
    }
    
    /**
     * One listener instance is shared by every holder. A position outside 0 until itemCount, such
     * as -1 or an index past a list that has since shrunk, is dropped so that getItem does not
     * throw.
     */
    private val questionViewHolderEventListener = object : QuestionViewHolder.ArticleEventListener
    {
        override fun onEvent(event: ArticleEvent, position: Int)
        {
            if (position in 0 until itemCount)
            {
                articleEventListener?.onEvent(event, getItem(position))
            }
        }
    }
    
    /**
     * viewType is the int produced by getItemViewType, so QuestionViewType.fromInt must map back
     * every value that an item's viewType can hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
        QuestionViewType.fromInt(viewType)
            .createViewHolder(parent)
    
    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int)
    {
        holder.bind(getItem(position), questionViewHolderEventListener)
    }
    
    override fun getItemViewType(position: Int): Int =
        getItem(position).viewType.value
    
    
    private class QuestionItemCallback : DiffUtil.ItemCallback<QuestionListItem>()
    {
        /**
         * Rows with equal ids count as the same row, so a changed item is updated in place rather
         * than removed and re-inserted.
         */
        override fun areItemsTheSame(
                oldItem: QuestionListItem, newItem: QuestionListItem
            ): Boolean = oldItem.id == newItem.id
        
        /**
         * Relies on QuestionListItem equality; items that compare equal are not rebound.
         */
        override fun areContentsTheSame(
                oldItem: QuestionListItem, newItem: QuestionListItem
            ): Boolean = oldItem == newItem
    }
}
