/*
 * Holds one notification as the repository passes it around. It carries the channel, the linked
 * article and image, read and new flags, a posting time in seconds, and a kind taken from
 * NotifyType.
 */
package com.privovio.newsflash.module.repository.notification

/**
 * As a data class, its equality, hashCode and copy cover every constructor field, including type.
 */
data class RepositoryNotify(
    val notifyId: Long,
    val channelId: Long,
    val isNew: Boolean,
    val title: String,
    val content: String,
    val articleId: Long,
    val imageUrl: String,
    val isRead: Boolean,
    val isSpecific: Boolean,
    val timeInSecond: Long,
    val type: NotifyType
) {
    /**
     * These are the notification kinds. Each constant except Unknown has its own meaning comment.
     */
    enum class NotifyType {
        Unknown,

        /**
         * 某人於我的討論區文章回覆
         */
        ReplyArticleNotify,

        /**
         * 按讚我的文章(原始)
         */
        LikeArticle,

        /**
         * 追蹤的會員有新文章(推文)
         */
        FollowMemberArticle,

        /**
         * 某人追蹤我
         */
        Follow,

        /**
         * 某人回答我的問題
         */
        NotifyQuestionAsker,

        /**
         * 我回答的問題,有新會員回答
         */
        NotifyMemberInterestedInQuestion,

        /**
         * 決定最佳解答會通知提問者
         */
        BestAnswerForAsker,

        /**
        我追蹤的會員,有新問題(我沒回答過的問題也會通知我)
         */
        FollowMemberAskArticle,

        /**
         * 有人回覆我的建議
         */
        ReplySuggest
    }
}
