/*
 * Contract for question screen rows: view type, id and equality.
 */
package com.privovio.newsflash.screen.forum.question.viewitem

interface QuestionListItem {
    val viewType : QuestionViewType
    val id: Long
    override fun equals(other: Any?): Boolean
}
