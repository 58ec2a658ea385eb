/*
 * Turns a forum question from the use-case layer into a fixed row model for the question screen.
 * Every missing value becomes zero, an empty string, an empty list or false, so the row holds no
 * nulls. The secondary constructor does this mapping. The row reports the Question view type,
 * whose factory builds the main question view holder.
 */
package com.privovio.newsflash.screen.forum.question.viewitem

import com.privovio.newsflash.module.usecase.forum.MentionTag

data class QuestionArticle(
    override val articleId: Long,
    override val authorChannelId: Long,
    override val authorName: String,
    override val authorImage: String,
    override val createTime: Long,
    override val content: String,
    override val contentImage: List<String>,
    override val likeCount: Int,
    override val isLiked: Boolean,
    override val authorLevel: Int,
    val totalPoint: Int,
    val isBookmark: Boolean,
    val bookmarkCount: Int,
    val contentVideoUrl: String,
    override val isFromUser: Boolean,
    override val isKol: Boolean,
    val tags: List<MentionTag>,
    val isFollowing: Boolean
) : Article {

    override val viewType = QuestionViewType.Question
    /**
     * The id is always the same as articleId, so a null question gives id 0.
     */
    override val id: Long = articleId

    /**
     * A null question gives a row of defaults only. When just author is null, each author field
     * falls back to its own default. Tags come from stockTags.
     */
    constructor(question: com.privovio.newsflash.module.usecase.forum.Article.Question?) : this(
        articleId = question?.articleId ?: 0,
        authorChannelId = question?.author?.channelId ?: 0,
        authorName = question?.author?.channelName ?: "",
        authorImage = question?.author?.image ?: "",
        createTime = question?.createTime ?: 0,
        content = question?.content ?: "",
        contentImage = question?.contentImage ?: emptyList(),
        likeCount = question?.likeCount ?: 0,
        isLiked = question?.isLiked ?: false,
        authorLevel = question?.author?.currentLevel ?: 0,
        totalPoint = question?.questionState?.totalPoint ?: 0,
        isBookmark = question?.isBookmark ?: false,
        bookmarkCount = question?.bookmarkCount ?: 0,
        contentVideoUrl = question?.contentVideoUrl ?: "",
        isFromUser = question?.isFromUser ?: false,
        isKol = question?.author?.isKol ?: false,
        tags = question?.stockTags ?: emptyList(),
        isFollowing = question?.author?.isFollowing ?: false
    )
}
