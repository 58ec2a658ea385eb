/*
 * Posts a reply to an article. It checks the user's ban status, loads the article, sends the reply
 * through the space-specific or general repository call chosen by article type, then refetches the
 * new comment by its id.
 */
package com.privovio.forum.core.comments

import com.privovio.forum.core.articles.BannedChecked
import com.privovio.forum.core.articles.GetArticle
import com.privovio.forum.core.articles.entities.Article
import com.privovio.forum.core.comments.entities.Comment
import com.privovio.forum.core.comments.entities.DummyComment
import com.privovio.forum.core.repositories.comments.CommentRepository
import com.privovio.forum.core.repositories.users.UserRepository

/**
 * 回復文章
 *
 * @property userRepo [UserRepository]
 * @property repo [CommentRepository]
 * @property getArticle [GetArticle]
 */
class Reply(
    private val userRepo: UserRepository,
    private val repo: CommentRepository,
    private val getArticle: GetArticle
) {

    suspend fun execute(articleId: Long, content: String, imageUri: List<String>): Result<Comment> =
        runCatching {
            // A failed ban check throws here, so no article is loaded and no reply is sent.
            BannedChecked(userRepo).execute().getOrThrow()
            val article = getArticle.execute(articleId).getOrThrow()

            val result = if (article.type() == Article.Type.SPACE) {
                repo.replySpaceArticle(articleId, content, imageUri)
            } else {
                repo.reply(articleId, content, imageUri)
            }

            // A failed reply throws here. After a successful reply, a failed or empty refetch
            // falls back to a DummyComment holding the new id and the submitted content.
            val commentId = result.getOrThrow()

            // get new comment
            GetCommentByIds(userRepo, repo).execute(
                articleId,
                listOf(commentId)
            ).getOrNull()?.let { list ->
                list.firstOrNull()
            } ?: DummyComment(commentId, content)
        }
}
