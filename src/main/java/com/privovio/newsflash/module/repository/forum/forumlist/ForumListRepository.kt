/*
 * Declares fetching the list of forum articles for a given request as a Single.
 */
package com.privovio.newsflash.module.repository.forum.forumlist

import com.privovio.newsflash.module.repository.forum.Article
import io.reactivex.Single

interface ForumListRepository {
    /**
     * 取得文章
     *
     * @param forumRequest 文章請求
     * @return 文章列表
     */
    fun getArticles(forumRequest: ForumRequest): Single<List<Article>>
}
