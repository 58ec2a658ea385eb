/*
 * Flattens an answer into the fields the question screen shows, plus display flags for blur, best
 * answer and lock. The secondary constructor maps a use-case Article.Answer, taking the author
 * fields from its author.
 */
package com.privovio.newsflash.screen.forum.question.viewitem

/**
 * 回答
 *
 * @param isBlur 是否模糊顯示
 * @param isBestAnswer 是否為最佳解答
 * @param isLocked 是否需要付費才能查看
 */
data class AnswerArticle(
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
    override val isFromUser: Boolean,
    override val isKol: Boolean,
    val isBlur: Boolean,
    val isBestAnswer: Boolean,
    val isLocked: Boolean
) : Article {

    override val viewType = QuestionViewType.Answer
    /**
     * The list item id reuses articleId.
     */
    override val id: Long = articleId

    /**
     * isBlur and isBestAnswer come from the caller, not from the answer; isLocked is true exactly
     * when isUnlock is false.
     */
    constructor(
        answer: com.privovio.newsflash.module.usecase.forum.Article.Answer,
        isBlur: Boolean,
        isBestAnswer: Boolean
    ) : this(
        articleId = answer.articleId,
        authorChannelId = answer.author.channelId,
        authorName = answer.author.channelName,
        authorImage = answer.author.image,
        createTime = answer.createTime,
        content = answer.content,
        contentImage = answer.contentImage,
        likeCount = answer.likeCount,
        isLiked = answer.isLiked,
        authorLevel = answer.author.currentLevel,
        isFromUser = answer.isFromUser,
        isKol = answer.author.isKol,
        isBlur = isBlur,
        isBestAnswer = isBestAnswer,
        isLocked = !answer.isUnlock
    )
}
