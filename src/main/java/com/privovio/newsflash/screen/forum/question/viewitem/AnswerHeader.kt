/*
 * The header row above the answers.
 */
package com.privovio.newsflash.screen.forum.question.viewitem

/**
 * 回答數標題列
 *
 * @param answerCount 回答數
 * @param showLikeHint 是否顯示選擇最佳解答的提示
 */
data class AnswerHeader(
    val answerCount: Int,
    val showLikeHint: Boolean
) : QuestionListItem {
    override val viewType = QuestionViewType.AnswerHeader
    override val id: Long = HEADER_ID

    companion object {
        /**
         * Fixed at -1, and NotifyUser uses -2, so the two rows' ids never clash.
         */
        private const val HEADER_ID = -1L
    }
}
