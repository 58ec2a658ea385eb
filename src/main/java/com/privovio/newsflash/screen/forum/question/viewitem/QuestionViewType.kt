/*
 * Links each kind of question screen row to an integer code and to the view holder that draws it.
 * Each constant overrides createViewHolder to build its own holder class. fromInt turns a stored
 * code back into a constant.
 */
package com.privovio.newsflash.screen.forum.question.viewitem

import android.view.ViewGroup
import com.privovio.newsflash.screen.forum.question.viewholder.AnswerHeaderViewHolder
import com.privovio.newsflash.screen.forum.question.viewholder.AnswerViewHolder
import com.privovio.newsflash.screen.forum.question.viewholder.MainQuestionViewHolder
import com.privovio.newsflash.screen.forum.question.viewholder.NotifyUserViewHolder
import com.privovio.newsflash.screen.forum.question.viewholder.QuestionViewHolder

enum class QuestionViewType(val value: Int) {
    Question(1) {
        override fun createViewHolder(viewGroup: ViewGroup): QuestionViewHolder {
            return MainQuestionViewHolder(viewGroup)
        }
    },
    AnswerHeader(2) {
        override fun createViewHolder(viewGroup: ViewGroup): QuestionViewHolder {
            return AnswerHeaderViewHolder(viewGroup)
        }
    },
    Answer(3) {
        override fun createViewHolder(viewGroup: ViewGroup): QuestionViewHolder {
            return AnswerViewHolder(viewGroup)
        }
    },
    NotifyUser(4) {
        override fun createViewHolder(viewGroup: ViewGroup): QuestionViewHolder {
            return NotifyUserViewHolder(viewGroup)
        }
    };

    companion object {
        /**
         * An unknown code such as 7 falls back to Question instead of throwing, so it is drawn by
         * the main question holder.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Question
    }

    abstract fun createViewHolder(viewGroup: ViewGroup): QuestionViewHolder
}
