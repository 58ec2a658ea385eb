package com.privovio.newsflash.screen.forum.question.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionListItem

/**
 * 問答頁 ViewHolder
 */
abstract class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var articleEventListener: ArticleEventListener? = null

    /**
     * The listener is set before the subclass binds, so events sent while binding reach the adapter.
     */
    fun bind(questionItem: QuestionListItem, articleEventListener: ArticleEventListener?) {
        this.articleEventListener = articleEventListener
        bind(questionItem)
    }

    abstract fun bind(questionItem: QuestionListItem)

    fun sendArticleEvent(event: ArticleEvent) {
        articleEventListener?.onEvent(event, bindingAdapterPosition)
    }

    interface ArticleEventListener {
        fun onEvent(event: ArticleEvent, position: Int)
    }
}
