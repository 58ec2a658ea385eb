/*
 * Binds an AnswerHeader row, reading its views through a binding that is created once for each
 * holder.
 */
package com.privovio.newsflash.screen.forum.question.viewholder

import android.view.View
import android.view.ViewGroup
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemAnswerHeaderBinding
import com.privovio.newsflash.screen.forum.question.viewitem.AnswerHeader
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionListItem
import com.privovio.tools_android.extension.inflate

/**
 * Shows the answer count and, when enabled, the hint for choosing the best answer.
 */
class AnswerHeaderViewHolder(viewGroup: ViewGroup) :
    QuestionViewHolder(viewGroup.inflate(R.layout.item_answer_header))
{
    private val binding = ItemAnswerHeaderBinding.bind(itemView)
    override fun bind(questionItem: QuestionListItem)
    {
        // Any other item type leaves the views unchanged.
        questionItem as? AnswerHeader
            ?: return
        binding.run {
            // The count is passed as the format argument of the reply_count string resource.
            answerCountTextView.text =
                itemView.context.getString(R.string.reply_count, questionItem.answerCount)
            choiceBestAnswerHintLinearLayout.visibility =
                if (questionItem.showLikeHint) { View.VISIBLE } else { View.GONE }
        }
    }
    
}
