/*
 * Fetches one article's comments by id, then loads all their authors with a single GetUsers call
 * and pairs each comment with its author in a DTOComment.
 */
package com.privovio.forum.core.comments

import com.privovio.forum.core.comments.entities.Comment
import com.privovio.forum.core.comments.entities.DTOComment
import com.privovio.forum.core.repositories.comments.CommentRepository
import com.privovio.forum.core.repositories.users.UserRepository
import com.privovio.forum.core.users.GetUsers
import com.privovio.forum.core.users.entities.DummyUser

/**
 * 以 id 取得文章底下的留言與其作者；查不到的作者以 DummyUser 代替
 */
class GetCommentByIds(
    private val userRepo: UserRepository,
    private val repo: CommentRepository
) {

    /**
     * Only a failed comment fetch fails the result, because a failed user fetch is dropped by
     * getOrNull.
     */
    suspend fun execute(articleId: Long, ids: List<Long>): Result<List<Comment>> =
        repo.get(articleId, ids).mapCatching { dtos ->
            val users = GetUsers(userRepo).execute(dtos.map { it.authorId() }).getOrNull()
                ?.associateBy { it.id() }
                .orEmpty()
            dtos.map { DTOComment(it, users[it.authorId()] ?: DummyUser()) }
        }
}
