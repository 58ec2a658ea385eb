/*
 * One-shot events that AskQuestionViewModel sends to the question screen. Toast and
 * CreateQuestionFailed can show themselves; the failure dialog takes its title from errorCode with
 * FORUM_TYPE_ASK, and its message from errorCode alone. The data-less objects ask the screen to
 * show the back or confirm dialog, close, pick a picture, or reflect the progress of creating a
 * question.
 */
package com.privovio.newsflash.screen.forum.ask

import android.content.Context
import com.privovio.newsflash.screen.forum.FORUM_TYPE_ASK
import com.privovio.newsflash.screen.forum.getForumErrorDialogMessage
import com.privovio.newsflash.screen.forum.getForumErrorDialogTitle
import com.privovio.newsflash.screen.forum.showBaseForumErrorDialog

/**
 * 提問頁的一次性事件
 */
sealed class AskQuestionViewEvent {

    data class Toast(val message: String) : AskQuestionViewEvent() {
        fun show(context: Context) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    object ShowBackDialog : AskQuestionViewEvent()

    object FinishActivity : AskQuestionViewEvent()

    object PickPicture : AskQuestionViewEvent()

    object ShowCreateQuestionDialog : AskQuestionViewEvent()

    object CreatingQuestion : AskQuestionViewEvent()

    object CreateQuestionSuccess : AskQuestionViewEvent()

    data class CreateQuestionFailed(val errorCode: Int) : AskQuestionViewEvent() {
        fun show(context: Context) {
            showBaseForumErrorDialog(
                context,
                getForumErrorDialogTitle(errorCode, FORUM_TYPE_ASK),
                getForumErrorDialogMessage(errorCode)
            )
        }
    }
}
