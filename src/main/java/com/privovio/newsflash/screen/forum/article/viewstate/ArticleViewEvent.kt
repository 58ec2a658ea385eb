/*
 * One-shot events the article page emits to its screen. Toast shows a short Android toast of its
 * message. ReplyArticleFailed opens the base forum error dialog; its title is chosen from
 * errorCode together with FORUM_TYPE_REPLY, and its message from errorCode alone.
 * TryPostArticleResult pairs the requested PostAction with the PostAbility that came back. The
 * remaining objects carry no data and only mark what happened.
 */
package com.privovio.newsflash.screen.forum.article.viewstate

import android.content.Context
import com.privovio.newsflash.module.usecase.forum.postability.PostAbility
import com.privovio.newsflash.screen.forum.FORUM_TYPE_REPLY
import com.privovio.newsflash.screen.forum.article.PostAction
import com.privovio.newsflash.screen.forum.getForumErrorDialogMessage
import com.privovio.newsflash.screen.forum.getForumErrorDialogTitle
import com.privovio.newsflash.screen.forum.showBaseForumErrorDialog

/**
 * 文章頁的一次性事件
 */
sealed class ArticleViewEvent {

    data class Toast(val message: String) : ArticleViewEvent() {
        fun show(context: Context) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    object ReplyingArticle : ArticleViewEvent()

    object ReplyArticleSuccess : ArticleViewEvent()

    /**
     * Only the errorCode is kept; the title and message are looked up when show is called.
     */
    data class ReplyArticleFailed(val errorCode: Int) : ArticleViewEvent() {
        fun show(context: Context) {
            showBaseForumErrorDialog(
                context,
                getForumErrorDialogTitle(errorCode, FORUM_TYPE_REPLY),
                getForumErrorDialogMessage(errorCode)
            )
        }
    }

    object FollowFailed : ArticleViewEvent()

    object UnfollowFailed : ArticleViewEvent()

    data class TryPostArticleResult(
        val postAction: PostAction,
        val postAbility: PostAbility
    ) : ArticleViewEvent()

    object ArticleNotFound : ArticleViewEvent()

    /**
     * 文章是問答，改開問答頁
     */
    object RedirectQuestion : ArticleViewEvent()
}
