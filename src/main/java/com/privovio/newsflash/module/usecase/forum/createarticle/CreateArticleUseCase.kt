/*
 * Declares posting an article, either a regular article or a question.
 */
package com.privovio.newsflash.module.usecase.forum.createarticle

import io.reactivex.Single

/**
 * 發文(一般文章或問答)
 */
interface CreateArticleUseCase {
    fun createArticle(param: CreateArticleParam): Single<CreateArticleResult>
}
