package com.privovio.newsflash.module.usecase.forum.operation

import io.reactivex.Completable

/**
 * Forum article actions keyed by article id. Each Completable only signals success or failure,
 * with no result value.
 */
interface ArticleOperationUseCase {

    /**
     * 讀取完該篇文章
     */
    fun bookmarkArticle(articleId: Long): Completable

    /**
     * 取消讀取
     */
    fun cancelBookmarkArticle(articleId: Long): Completable

    /**
     * 按讚
     */
    fun likeArticle(articleId: Long): Completable

    /**
     * 刪除文章
     */
    fun deleteArticle(articleId: Long) : Completable

    /**
     * 檢舉文章
     *
     * @param articleId 文章Id
     * @param reason 檢舉原因
     */
    fun reportArticle(articleId: Long, reason: String): Completable

    /**
     * 有興趣問問題
     *
     * @param articleId 文章Id
     */
    fun interestedInQuestion(articleId: Long): Completable
}
