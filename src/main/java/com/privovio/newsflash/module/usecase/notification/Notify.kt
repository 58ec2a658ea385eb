/*
 * Holds one notification: its ids, title and content, image URL, new, read and specific flags, a
 * time in seconds and a category.
 */
package com.privovio.newsflash.module.usecase.notification

data class Notify(
    val id: Long,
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
     * Categories a notification can belong to, each described by its comment; Unknown has no
     * description.
     */
    enum class NotifyType {
        Unknown,

        /** 回復留言 */
        ReplyArticleNotify,

        /** 按讚文章 */
        LikeArticle,

        /** 發表文章 */
        FollowMemberArticle,

        /** 追蹤會員 */
        Follow,

        /** 提問 */
        NotifyQuestionAsker,

        /** 提問者回答 */
        NotifyMemberInterestedInQuestion,

        /** 回答被採納 */
        BestAnswerForAsker,

        /** 發問 */
        FollowMemberAskArticle,

        /** 建議被回復 */
        ReplySuggest
    }
}
