/*
 * Updates a comment's content by passing the call straight to the comment repository and returning
 * its Result unchanged.
 */
package com.privovio.forum.core.comments

import com.privovio.forum.core.repositories.comments.CommentRepository

/**
 * 更新留言
 *
 * @property repo [CommentRepository]
 */
class UpdateComment(private val repo: CommentRepository) {

    suspend fun execute(articleId: Long, commentId: Long, content: String): Result<Unit> =
        repo.update(articleId, commentId, content)
}
