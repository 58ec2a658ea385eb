/*
 * Implements CommentRepository by holding another CommentRepository and returning its results
 * unchanged, so failures stay inside the returned Result values. The class keeps no state of its
 * own and imposes no call order.
 */
package com.privovio.forum.core.repositories.comments

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.comments.dto.CommentDTO

/**
 * Forwards every call to [repo]; subclasses can override single operations.
 */
open class WrappedCommentRepository(private val repo: CommentRepository) :
    CommentRepository {
    override suspend fun delete(articleId: Long, commentId: Long): Result<Unit> {
        return repo.delete(articleId, commentId)
    }

    /**
     * Goes straight to repo rather than through delete, so overriding delete leaves space-comment
     * deletion untouched.
     */
    override suspend fun deleteSpaceComment(articleId: Long, commentId: Long): Result<Unit> {
        return repo.deleteSpaceComment(articleId, commentId)
    }

    override suspend fun get(articleId: Long, asc: Boolean): Pagination<CommentDTO> {
        return repo.get(articleId, asc)
    }

    /**
     * Kotlin picks between the two get overloads by the type of the second argument, so overriding
     * one leaves the other forwarding.
     */
    override suspend fun get(articleId: Long, ids: List<Long>): Result<List<CommentDTO>> {
        return repo.get(articleId, ids)
    }

    override suspend fun reply(
        articleId: Long,
        content: String,
        imageUris: List<String>
    ): Result<Long> {
        return repo.reply(articleId, content, imageUris)
    }

    override suspend fun replySpaceArticle(
        articleId: Long,
        content: String,
        imageUris: List<String>
    ): Result<Long> {
        // Like space deletion, this does not pass through reply, so each needs its own override.
        return repo.replySpaceArticle(articleId, content, imageUris)
    }

    override suspend fun update(
        articleId: Long,
        commentId: Long,
        content: String
    ): Result<Unit> {
        return repo.update(articleId, commentId, content)
    }
}
