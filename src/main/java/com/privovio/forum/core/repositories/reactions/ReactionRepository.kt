package com.privovio.forum.core.repositories.reactions

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.reactions.dto.ReactionDTO

/**
 * Reads return Pagination directly, while deletes and reactions report their outcome as
 * Result<Unit>. Comment operations always take the owning articleId together with the commentId.
 */
interface ReactionRepository {
    /**
     * 取得文章按讚列表
     *
     * @param articleId 文章id
     * @param reactionTypes 按讚的type list
     */
    suspend fun getArticleReactions(
        articleId: Long,
        reactionTypes: List<ReactionType>
    ): Pagination<ReactionDTO>

    /**
     * 取得留言按讚列表
     *
     * @param articleId 文章id
     * @param commentId 留言id
     * @param reactionTypes 按讚的type list
     */
    suspend fun getCommentReactions(
        articleId: Long,
        commentId: Long,
        reactionTypes: List<ReactionType>
    ): Pagination<ReactionDTO>

    /**
     * 刪除文章按讚
     *
     * @param articleId 文章id
     */
    suspend fun deleteArticleReaction(articleId: Long): Result<Unit>

    /**
     * 刪除留言按讚
     *
     * @param articleId 文章id
     * @param commentId 留言id
     */
    suspend fun deleteCommentReaction(articleId: Long, commentId: Long): Result<Unit>

    /**
     * 文章按讚
     *
     * @param articleId 文章id
     * @param newReaction 按讚的type
     */
    suspend fun reactToArticle(articleId: Long, newReaction: ReactionType): Result<Unit>

    /**
     * 留言按讚
     *
     * @param articleId 文章id
     * @param commentId 留言id
     * @param newReaction 按讚的type
     */
    suspend fun reactToComment(
        articleId: Long,
        commentId: Long,
        newReaction: ReactionType
    ): Result<Unit>
}
