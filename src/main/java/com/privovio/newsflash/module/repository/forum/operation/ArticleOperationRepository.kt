package com.privovio.newsflash.module.repository.forum.operation

import io.reactivex.Completable

/**
 * 文章操作
 */
interface ArticleOperationRepository {
    /**
     * 按讚
     */
    fun likeArticle(articleId: Long): Completable

    /**
     * 刪除文章
     */
    fun deleteArticle(articleId: Long): Completable

    /**
     * 檢舉文章
     */
    fun reportArticle(
        articleId: Long,
        reason: String
    ): Completable

    /**
     * 收藏文章
     */
    fun bookmarkArticle(articleId: Long): Completable

    /**
     * 取消收藏文章
     */
    fun cancelBookmarkArticle(articleId: Long): Completable

    /**
     * 我關注的問與答
     */
    fun interestedInQuestion(articleId: Long): Completable
}
