/*
 * Declares fetching an article by id, returned as a list, with a flag to force a network read,
 * plus a shared label for anonymous authors.
 */
package com.privovio.newsflash.module.repository.forum.singlearticle

import com.privovio.newsflash.module.repository.forum.Article
import io.reactivex.Single

interface SingleArticleRepository {

    companion object {
        const val ANONYMOUS_AUTHOR_NAME = "匿名"
    }

    fun getArticle(articleId: Long, forceFromNetwork: Boolean): Single<List<Article>>
}
