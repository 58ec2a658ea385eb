/*
 * One-time events for the forum list screen. Toast and CreateArticleFailed can show themselves
 * given a Context, while the others only carry their data.
 */
package com.privovio.newsflash.screen.forum.list.viewstate

import android.content.Context
import com.privovio.newsflash.module.usecase.forum.postability.PostAbility
import com.privovio.newsflash.screen.forum.getForumErrorDialogMessage
import com.privovio.newsflash.screen.forum.getForumErrorDialogTitle
import com.privovio.newsflash.screen.forum.FORUM_TYPE_CREATE_ARTICLE
import com.privovio.newsflash.screen.forum.list.PostAction
import com.privovio.newsflash.screen.forum.showBaseForumErrorDialog

/**
 * 論壇列表的一次性事件
 */
sealed class ForumEvent {

    data class Toast(val message: String) : ForumEvent() {
        fun show(context: Context) {
            // Uses the platform Toast by full name, because this sealed class's own Toast subclass
            // shadows the short name.
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    object CreatingArticle : ForumEvent()

    object CreateArticleSuccess : ForumEvent()

    data class CreateArticleFailed(val errorCode: Int) : ForumEvent() {
        fun show(context: Context) {
            // Both texts come from errorCode, and the title is always resolved for the
            // create-article forum type.
            showBaseForumErrorDialog(
                context,
                getForumErrorDialogTitle(errorCode, FORUM_TYPE_CREATE_ARTICLE),
                getForumErrorDialogMessage(errorCode)
            )
        }
    }

    /**
     * 嘗試發文的權限檢查結果
     */
    data class TryPostActionResult(
        val action: PostAction,
        val result: PostAbility
    ) : ForumEvent()
}
