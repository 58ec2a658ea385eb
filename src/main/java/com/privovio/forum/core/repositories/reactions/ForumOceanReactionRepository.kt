/*
 * Connects the reaction operations to the ForumOceanWeb service. Each write converts the
 * ReactionType with toBackend2Type, calls the matching service method, and passes the service
 * result through backend2ExceptionParsed to get a Result<Unit>. A type with no backend value is
 * treated as removing the reaction. Listing operations return the service's article or comment
 * pagination, wrapped in ForumOceanFailurePagination.
 */
package com.privovio.forum.core.repositories.reactions

import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.backend2ExceptionParsed
import com.privovio.forum.core.repositories.paginations.ArticleReactionsPagination
import com.privovio.forum.core.repositories.paginations.CommentReactionsPagination
import com.privovio.forum.core.repositories.paginations.ForumOceanFailurePagination
import com.privovio.forum.core.repositories.reactions.dto.ReactionDTO

class ForumOceanReactionRepository(
    private val forumOceanWeb: ForumOceanWeb
) : ReactionRepository {

    override suspend fun reactToArticle(articleId: Long, newReaction: ReactionType): Result<Unit> {
        val type = newReaction.toBackend2Type()
        // A reaction type with no backend counterpart becomes a delete of the article reaction
        // instead of a create.
        if (type == null) {
            return deleteArticleReaction(articleId)
        }
        val result = forumOceanWeb.createArticleReaction(
            articleId = articleId,
            type = type
        )
        // Every write method returns through backend2ExceptionParsed, so callers always receive
        // the same Result<Unit> shape.
        return result.backend2ExceptionParsed()
    }

    override suspend fun reactToComment(
        articleId: Long,
        commentId: Long,
        newReaction: ReactionType
    ): Result<Unit> {
        val type = newReaction.toBackend2Type()
        // For comments, the same fallback calls the delete, which needs both the article id and
        // the comment id.
        if (type == null) {
            return deleteCommentReaction(articleId, commentId)
        }
        val result = forumOceanWeb.reactionComment(
            articleId = articleId,
            commentId = commentId,
            type = type
        )
        return result.backend2ExceptionParsed()
    }

    override suspend fun deleteArticleReaction(articleId: Long): Result<Unit> {
        // Deleting takes only the article id and no reaction type.
        val result = forumOceanWeb.deleteArticleReaction(articleId = articleId)
        return result.backend2ExceptionParsed()
    }

    override suspend fun deleteCommentReaction(articleId: Long, commentId: Long): Result<Unit> {
        val result = forumOceanWeb.removeReactionComment(articleId, commentId)
        return result.backend2ExceptionParsed()
    }

    /**
     * reactionTypes is passed unchanged to CommentReactionsPagination as its reactionType
     * argument.
     */
    override suspend fun getCommentReactions(
        articleId: Long,
        commentId: Long,
        reactionTypes: List<ReactionType>
    ): Pagination<ReactionDTO> {
        // Both listings come back inside ForumOceanFailurePagination rather than as the bare
        // pagination, so callers get that wrapper's behaviour on page loads.
        return ForumOceanFailurePagination(
            pagination = CommentReactionsPagination(
                service = forumOceanWeb,
                articleId = articleId,
                commentId = commentId,
                reactionType = reactionTypes
            )
        )
    }

    override suspend fun getArticleReactions(
        articleId: Long,
        reactionTypes: List<ReactionType>
    ): Pagination<ReactionDTO> {
        // Article listing builds ArticleReactionsPagination the same way, passing reactionTypes as
        // types.
        return ForumOceanFailurePagination(
            pagination = ArticleReactionsPagination(
                forumOceanWeb = forumOceanWeb,
                articleId = articleId,
                types = reactionTypes
            )
        )
    }
}
