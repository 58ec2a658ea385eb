/*
 * Forwards every ReactionRepository call unchanged to the wrapped instance and returns its result.
 * Because the class is open, a subclass can override selected calls and keep delegating the rest
 * through super.
 */
package com.privovio.forum.core.repositories.reactions

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.reactions.dto.ReactionDTO

/**
 * The wrapped repo is private, so subclasses reach it only through these super implementations.
 */
open class WrappedReactionRepository(private val repo: ReactionRepository) : ReactionRepository{
    override suspend fun getArticleReactions(
        articleId: Long,
        reactionTypes: List<ReactionType>
    ): Pagination<ReactionDTO> =
        repo.getArticleReactions(articleId = articleId, reactionTypes = reactionTypes)
    override suspend fun getCommentReactions(
        articleId: Long,
        commentId: Long,
        reactionTypes: List<ReactionType>
    ): Pagination<ReactionDTO> =
        repo.getCommentReactions(
            articleId = articleId,
            commentId = commentId,
            reactionTypes = reactionTypes
        )
    /**
     * Results come back from repo as they are; failures are neither caught nor altered here.
     */
    override suspend fun deleteArticleReaction(articleId: Long): Result<Unit> =
        repo.deleteArticleReaction(articleId)
    override suspend fun deleteCommentReaction(articleId: Long, commentId: Long): Result<Unit> =
        repo.deleteCommentReaction(articleId, commentId)
    override suspend fun reactToArticle(articleId: Long, newReaction: ReactionType): Result<Unit> =
        repo.reactToArticle(articleId, newReaction)
    override suspend fun reactToComment(
        articleId: Long,
        commentId: Long,
        newReaction: ReactionType
    ): Result<Unit> =
        repo.reactToComment(articleId, commentId, newReaction)
}
