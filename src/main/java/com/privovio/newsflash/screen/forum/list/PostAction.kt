/*
 * Models the forum-list actions that need post permission, each with the forum type that sets the
 * wording of the refusal dialog. ForumEvent.TryPostActionResult pairs an action with its
 * post-ability result. On refusal, redirectCannotPostDialog picks a dialog by the user's ability
 * group, and the Default case reads the action's forumType for its title and message.
 */
package com.privovio.newsflash.screen.forum.list

import android.content.Context
import com.privovio.newsflash.R
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityGroup
import com.privovio.newsflash.screen.forum.FORUM_TYPE_ASK
import com.privovio.newsflash.screen.forum.FORUM_TYPE_CREATE_ARTICLE
import com.privovio.newsflash.screen.forum.getBindCellphoneDialogMessage
import com.privovio.newsflash.screen.forum.getBindCellphoneDialogTitle
import com.privovio.newsflash.screen.forum.post.OpenAction
import com.privovio.newsflash.screen.forum.showLuxuriousForumErrorDialog
import com.privovio.newsflash.screen.trial.getForumGuestRegistrationDialog

/**
 * 論壇列表上需要發文權限的行為
 */
sealed class PostAction {

    /**
     * Passed to getBindCellphoneDialogTitle and getBindCellphoneDialogMessage, so each subclass
     * decides which bind-cellphone wording it gets.
     */
    protected abstract val forumType: String

    /**
     * 輸入文字發文
     */
    object InputText : PostAction() {
        override val forumType: String get() = FORUM_TYPE_CREATE_ARTICLE
    }

    /**
     * 提問
     */
    object AskQuestion : PostAction() {
        override val forumType: String get() = FORUM_TYPE_ASK
    }

    /**
     * 開啟發文頁(可同時選圖片或影片)
     */
    data class PostFromOpenAction(val openAction: OpenAction) : PostAction() {
        /**
         * Opening the post page counts as creating an article, like InputText, whatever openAction
         * asks for.
         */
        override val forumType: String get() = FORUM_TYPE_CREATE_ARTICLE
    }

    /**
     * Guests get the registration prompt and Default users the bind-cellphone prompt; other groups
     * get no dialog.
     */
    fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup) {
        when (postAbilityGroup) {
            PostAbilityGroup.Guest -> {
                // The guest dialog has fixed artwork and text, the same for every action.
                getForumGuestRegistrationDialog(
                    context = context,
                    drawableRes = R.drawable.visitors_alert_chat,
                    title = "立即註冊，即可參與討論",
                    message = "您目前為訪客身份，還無法參與討論唷，立即註冊會員吧！"
                ).show()
            }
            PostAbilityGroup.Default -> {
                showLuxuriousForumErrorDialog(
                    context,
                    errorTitle = getBindCellphoneDialogTitle(forumType),
                    errorMessage = getBindCellphoneDialogMessage(forumType)
                )
            }
            else -> {
            }
        }
    }
}
