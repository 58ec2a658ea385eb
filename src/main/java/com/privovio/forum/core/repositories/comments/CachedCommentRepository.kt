/*
 * Keeps the article cache in step with comment writes. Each reply or delete goes through the
 * wrapped repository first. Only when that call succeeds is the cached article replaced by a
 * WrappedArticleDTO whose comment count is one higher or lower, and replies also record the new
 * comment index.
 */
package com.privovio.forum.core.repositories.comments

import com.privovio.forum.core.repositories.articles.ArticleCache
import com.privovio.forum.core.repositories.articles.dto.WrappedArticleDTO

class CachedCommentRepository(
    private val articleCache: ArticleCache,
    private val repo: CommentRepository
) : WrappedCommentRepository(repo) {

    /**
     * mapCatching runs only on success, so a failed reply leaves the cache untouched. An exception
     * thrown while updating the cache turns the successful Result into a failure.
     */
    override suspend fun reply(articleId: Long, content: String, imageUris: List<String>): Result<Long> =
        super.reply(articleId, content, imageUris).mapCatching { commentIndex ->
            addMyComment(articleId, commentIndex)
        }

    override suspend fun replySpaceArticle(
        articleId: Long,
        content: String,
        imageUris: List<String>
    ): Result<Long> = super.replySpaceArticle(articleId, content, imageUris).mapCatching { commentIndex ->
        // Same cache adjustment as reply(), applied to Space article replies.
        addMyComment(articleId, commentIndex)
    }

    override suspend fun delete(articleId: Long, commentId: Long): Result<Unit> =
        super.delete(articleId, commentId).mapCatching {
            // An article absent from the cache gets no adjustment; a cached count of 3 reads 2
            // through the new wrapper.
            articleCache.get(articleId)?.let { articleDTO ->
                articleCache.update(object : WrappedArticleDTO(articleDTO) {
                    override fun commentCount(): Int {
                        return super.commentCount() - 1
                    }
                })
            }
        }

    override suspend fun deleteSpaceComment(
        articleId: Long,
        commentId: Long
    ): Result<Unit> = super.deleteSpaceComment(articleId, commentId).mapCatching {
        articleCache.get(articleId)?.let { articleDTO ->
            articleCache.update(object : WrappedArticleDTO(articleDTO) {
                override fun commentCount(): Int {
                    return super.commentCount() - 1
                }
            })
        }
    }

    /**
     * Returns commentIndex unchanged so the caller's Result still carries the new comment's index.
     */
    private fun addMyComment(articleId: Long, commentIndex: Long): Long {
        articleCache.get(articleId)?.let { articleDTO ->
            articleCache.update(object : WrappedArticleDTO(articleDTO) {
                override fun commentCount(): Int {
                    return super.commentCount() + 1
                }

                override fun myCommentIndexes(): List<Int> {
                    // The set stops an index from appearing twice, but the resulting order need
                    // not match the wrapped list.
                    val set = HashSet(super.myCommentIndexes())
                    set.add(commentIndex.toInt())
                    return set.toList()
                }
            })
        }
        return commentIndex
    }
}
