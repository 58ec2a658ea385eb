/*
 * Posts a new article or question and emits the new article's id.
 */
package com.privovio.newsflash.module.repository.forum.createarticle

import io.reactivex.Single

/**
 * 發文
 */
interface CreateArticleRepository {
    fun createArticle(param: CreateArticleParam): Single<CreateArticleResult>
}
