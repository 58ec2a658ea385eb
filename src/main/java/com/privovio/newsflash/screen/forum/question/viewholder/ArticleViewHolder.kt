/*
 * Narrows the generic bind to Article with an unchecked cast. Binding any other QuestionListItem
 * throws ClassCastException.
 */
package com.privovio.newsflash.screen.forum.question.viewholder

import android.view.View
import com.privovio.newsflash.screen.forum.question.viewitem.Article
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionListItem

abstract class ArticleViewHolder(
    itemView: View
): QuestionViewHolder(itemView) {

    override fun bind(questionItem: QuestionListItem) {
        bind(questionItem as Article)
    }

    abstract fun bind(article: Article)
}
