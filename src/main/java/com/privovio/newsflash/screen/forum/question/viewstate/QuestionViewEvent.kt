/*
 * Defines the closed set of outcomes for the question screen: loading and reply results, follow,
 * unfollow and interest failures, a point shortage, a toast, and the result of checking whether a
 * post action is allowed. Most cases are data-free objects. The two that carry data and a show
 * method render themselves on a given Context, so handling them needs only a when over the sealed
 * type.
 */
package com.privovio.newsflash.screen.forum.question.viewstate

import android.content.Context
import com.privovio.newsflash.module.usecase.forum.postability.PostAbility
import com.privovio.newsflash.screen.forum.getForumErrorDialogMessage
import com.privovio.newsflash.screen.forum.getForumErrorDialogTitle
import com.privovio.newsflash.screen.forum.showBaseForumErrorDialog
import com.privovio.newsflash.screen.forum.showLuxuriousForumErrorDialog
import com.privovio.newsflash.screen.forum.question.PostAction

sealed class QuestionViewEvent {

    object ArticleNotFound: QuestionViewEvent()

    object ReplyingArticle : QuestionViewEvent()

    object ReplyArticleSuccess : QuestionViewEvent()

    data class ReplyArticleFailed(
        val errorCode: Int
    ) : QuestionViewEvent() {

        /**
         * The message always comes from errorCode; only the title and the dialog style depend on
         * the branch below.
         */
        fun show(context: Context) {
            val message = getForumErrorDialogMessage(errorCode)

            // 267992 gets the richer error dialog with the reply action in its title
            if (errorCode == 267992) {
                val messageTitle = getForumErrorDialogTitle(
                    errorCode = errorCode,
                    forumType = "回覆"
                )
                showLuxuriousForumErrorDialog(
                    context = context,
                    errorTitle = messageTitle,
                    errorMessage = message
                )
            } else {
                // Every other code gets a title with no forum type and the basic dialog.
                val messageTitle = getForumErrorDialogTitle(errorCode = errorCode)
                showBaseForumErrorDialog(
                    context,
                    errorTitle = messageTitle,
                    errorMessage = message
                )
            }
        }
    }

    data class Toast(val message: String) : QuestionViewEvent() {
        fun show(context: Context) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    object FollowFailed : QuestionViewEvent()

    object UnfollowFailed : QuestionViewEvent()

    object InterestedInFailed : QuestionViewEvent()

    object NotEnoughPoint: QuestionViewEvent()

    /**
     * Carries the requested action together with its PostAbility, so both arrive in one event.
     */
    data class TryPostActionResult(
        val postAction: PostAction,
        val postAbility: PostAbility,
    ) : QuestionViewEvent()
}
