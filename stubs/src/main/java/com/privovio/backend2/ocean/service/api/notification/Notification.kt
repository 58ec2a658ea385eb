// Stand-in for the maker's backend2 client (ocean service): a member's notifications.
package com.privovio.backend2.ocean.service.api.notification

data class Notification(
    val notifyId: Long?,
    /** The channel that caused it (replied, liked, followed, posted). */
    val channelId: Long?,
    val articleId: Long?,
    /** ReplyArticleNotify, LikeArticle, FollowMemberArticle, Follow, NotifyQuestionAsker, ... */
    val notifyType: String?,
    val title: String?,
    val content: String?,
    val imageUrl: String?,
    /** Created since the member last read the list. */
    val isNew: Boolean?,
    val isRead: Boolean?,
    /** Addressed to this member (true) or to everyone (false). */
    val isSpecific: Boolean?,
    /** Seconds since the epoch. */
    val createTime: Long?
)
