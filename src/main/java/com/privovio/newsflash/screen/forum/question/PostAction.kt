/*
 * Picks the dialog to show when a user's post ability group blocks a posting action on the
 * question screen. Each constant overrides redirectCannotPostDialog, and both constants branch the
 * same way. Guests get a registration prompt, the Default group gets the bind-cellphone error
 * dialog, and every other group gets nothing.
 */
package com.privovio.newsflash.screen.forum.question

import android.content.Context
import com.privovio.newsflash.R
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityGroup
import com.privovio.newsflash.screen.forum.getBindCellphoneDialogMessage
import com.privovio.newsflash.screen.forum.getBindCellphoneDialogTitle
import com.privovio.newsflash.screen.forum.showLuxuriousForumErrorDialog
import com.privovio.newsflash.screen.trial.getForumGuestRegistrationDialog

/**
 * 發文行為
 */
enum class PostAction
{
    // Action of attaching an image to a post.
    PickImage
    {
        // Written as an expression-bodied when, so every branch must produce Unit; the show calls
        // and the else branch all satisfy that.
        override fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup)
            = when (postAbilityGroup)
            {
                // A guest cannot post at all, so the dialog invites them to register and uses the
                // visitor alert drawable.
                PostAbilityGroup.Guest ->
                {
                    getForumGuestRegistrationDialog(
                            context = context, drawableRes = R.drawable.visitors_alert_chat,
                            title = "立即註冊，即可參與討論",
                            message = "您目前為訪客身份，還無法參與討論啦，立即註冊會員吧！"
                    ).show()
                }
                
    
                // For the Default group, the title and message are built by the shared
                // bind-cellphone helpers with the same reply label that InputText uses.
                PostAbilityGroup.Default ->
                {
                    showLuxuriousForumErrorDialog(
                            context,
                            errorTitle = getBindCellphoneDialogTitle("回覆"),
                            errorMessage = getBindCellphoneDialogMessage("回覆")
                    )
                }
    
                else -> Unit
            }
    },
    
    InputText
    {
        // Identical branching to PickImage, so a change to one constant's dialogs usually needs
        // the same change here.
        override fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup)
            = when (postAbilityGroup)
            {
                PostAbilityGroup.Guest ->
                {
                    getForumGuestRegistrationDialog(
                            context = context, drawableRes = R.drawable.visitors_alert_chat,
                            title = "立即註冊，即可參與討論",
                            message = "您目前為訪客身份，還無法參與討論啦，立即註冊會員吧！"
                    ).show()
                }
    
    
                PostAbilityGroup.Default ->
                {
                    showLuxuriousForumErrorDialog(
                            context,
                            errorTitle = getBindCellphoneDialogTitle("回覆"),
                            errorMessage = getBindCellphoneDialogMessage("回覆")
                    )
                }
    
                else -> Unit
            }
    };
    
    // Callers pass the group that already blocked the post; this method only shows feedback and
    // does not decide whether posting is allowed.
    abstract fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup)
}
