/*
 * A single prompt row with the fixed id -2; NotifyUserViewHolder switches its button by isOpen.
 */
package com.privovio.newsflash.screen.forum.question.viewitem

/**
 * 尚無回答時的通知列
 *
 * @param isOpen 使用者是否已可查看此問題的回答
 */
data class NotifyUser(
    val isOpen: Boolean
) : QuestionListItem {
    override val viewType = QuestionViewType.NotifyUser
    override val id: Long = NOTIFY_USER_ID

    companion object {
        private const val NOTIFY_USER_ID = -2L
    }
}
