/*
 * Shows the row for a question with no answers. Tapping its text sends NotifyUserWhenAnswered
 * through sendArticleEvent, which hands it, with the holder's adapter position, to the listener
 * set on bind.
 */
package com.privovio.newsflash.screen.forum.question.viewholder

import android.view.View
import android.view.ViewGroup
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemNotifyUserBinding
import com.privovio.newsflash.screen.forum.question.viewitem.NotifyUser
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionListItem
import com.privovio.tools_android.extension.inflate

/**
 * 尚無回答時的提示列：可請系統在有人回答時通知使用者
 */
class NotifyUserViewHolder(viewGroup: ViewGroup) :
    QuestionViewHolder(viewGroup.inflate(R.layout.item_notify_user)) {

    private val binding = ItemNotifyUserBinding.bind(itemView)

    init {
        // Registered once at creation; the event reaches whichever listener the latest bind set.
        binding.notifyUserTextView.setOnClickListener {
            sendArticleEvent(ArticleEvent.NotifyUserWhenAnswered)
        }
    }

    /**
     * Once the question is open to the user the request is done, so the clicked text replaces the
     * button.
     */
    override fun bind(questionItem: QuestionListItem) {
        // Any item other than NotifyUser leaves the views as they were.
        val notifyUser = questionItem as? NotifyUser ?: return
        binding.notifyUserTextView.visibility = if (notifyUser.isOpen) View.GONE else View.VISIBLE
        binding.clickedNotifyUserTextView.visibility = if (notifyUser.isOpen) View.VISIBLE else View.GONE
    }
}
