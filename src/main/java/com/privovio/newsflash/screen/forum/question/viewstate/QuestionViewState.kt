/*
 * Immutable snapshot of the question screen, with defaults for each field before anything is
 * loaded.
 */
package com.privovio.newsflash.screen.forum.question.viewstate

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionListItem

data class QuestionViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val questionList: List<QuestionListItem> = emptyList(),
    val selectedImagePath: String = ""
)
