/*
 * Decides which dialog explains why a user may not post, depending on the gated action and the
 * user's PostAbilityGroup. Both constants behave the same way. Guest users get a registration
 * prompt with an illustration. Default users get a bind-cellphone error dialog built for replying.
 * Any other group gets no dialog, so the caller sees nothing happen.
 */
package com.privovio.newsflash.screen.forum.article

import android.content.Context
import com.privovio.newsflash.R
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityGroup
import com.privovio.newsflash.screen.forum.getBindCellphoneDialogMessage
import com.privovio.newsflash.screen.forum.getBindCellphoneDialogTitle
import com.privovio.newsflash.screen.forum.showLuxuriousForumErrorDialog
import com.privovio.newsflash.screen.trial.getForumGuestRegistrationDialog

/**
 * 權限行為
 */
enum class PostAction {
    /**
     * 選擇圖片
     */
    PickImage {
        // Only the Guest and Default groups produce a dialog; every other group falls through to
        // the empty branch.
        override fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup) {
            when (postAbilityGroup) {
                PostAbilityGroup.Guest -> {
                    // The registration dialog is built here and shown straight away; no reference
                    // to it is kept.
                    getForumGuestRegistrationDialog(
                        context = context,
                        drawableRes = R.drawable.visitors_alert_chat,
                        title =  "立即註冊，即可參與討論",
                        message = "您目前為訪客身份，還無法參與討論唷，立即註冊會員吧！"
                    ).show()
                }
                // The title and message are both built from the same reply label, so they stay
                // consistent with each other.
                PostAbilityGroup.Default -> {
                    showLuxuriousForumErrorDialog(
                        context,
                        errorTitle = getBindCellphoneDialogTitle("回覆"),
                        errorMessage = getBindCellphoneDialogMessage("回覆")
                    )
                }
                else -> {

                }
            }
        }
    },

    /**
     * 輸入文字
     */
    InputText {
        // Uses the same group-to-dialog mapping as PickImage.
        override fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup) {
            when (postAbilityGroup) {
                PostAbilityGroup.Guest -> {
                    getForumGuestRegistrationDialog(
                        context = context,
                        drawableRes = R.drawable.visitors_alert_chat,
                        title =  "立即註冊，即可參與討論",
                        message = "您目前為訪客身份，還無法參與討論唷，立即註冊會員吧！"
                    ).show()
                }
                // Uses the same reply label as PickImage, so both actions show identical wording
                // for Default users.
                PostAbilityGroup.Default -> {
                    showLuxuriousForumErrorDialog(
                        context,
                        errorTitle = getBindCellphoneDialogTitle("回覆"),
                        errorMessage = getBindCellphoneDialogMessage("回覆")
                    )
                }
                else -> {

                }
            }
        }
    };

    /**
     * Each constant must supply its own dialog choice. Callers invoke this only after deciding the
     * user cannot post.
     */
    abstract fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup)
}
