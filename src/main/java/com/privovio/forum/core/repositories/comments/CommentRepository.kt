package com.privovio.forum.core.repositories.comments

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.comments.dto.CommentDTO

/**
 * Write operations report failure through Result rather than by throwing; the paged get returns a
 * Pagination directly.
 */
interface CommentRepository {
    /**
     * 分頁取得文章底下的留言
     *
     * @param articleId 文章編號
     * @param asc true：由舊到新；false由新到舊
     */
    suspend fun get(articleId: Long, asc: Boolean): Pagination<CommentDTO>

    /**
     * 取得文章底下指定編號的留言
     *
     * @param articleId 文章編號
     * @param ids 留言編號
     */
    suspend fun get(articleId: Long, ids: List<Long>): Result<List<CommentDTO>>

    /**
     * CachedCommentRepository uses the returned Long as the new comment's index and adds it to
     * myCommentIndexes().
     */
    suspend fun reply(articleId: Long, content: String, imageUris: List<String>): Result<Long>

    suspend fun replySpaceArticle(
        articleId: Long,
        content: String,
        imageUris: List<String>
    ): Result<Long>

    suspend fun update(articleId: Long, commentId: Long, content: String): Result<Unit>

    /**
     * When wrapped by CachedCommentRepository, a successful delete lowers the cached comment count
     * by one.
     */
    suspend fun delete(articleId: Long, commentId: Long): Result<Unit>

    /**
     * 刪除 Space 文章的留言
     *
     * @param articleId 文章Id
     * @param commentId 留言Id
     */
    suspend fun deleteSpaceComment(articleId: Long, commentId: Long): Result<Unit>
}
