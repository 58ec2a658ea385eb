/*
 * Turns each page of an ArticleDTO pagination into a page of article ids. Only DTOs whose state is
 * NONE are kept. Each kept DTO is inserted into the article cache, and its id is appended to a
 * caller-owned list.
 */
package com.privovio.forum.core.repositories.paginations

import com.privovio.forum.core.articles.entities.Article
import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.articles.ArticleCache
import com.privovio.forum.core.repositories.articles.dto.ArticleDTO

/**
 * Cache the results of [Pagination.next] to [ArticleCache]
 *
 * @param pagination original pagination
 * @param cachedIds cached ids
 * @param articleCache cached article
 */
class CachingArticleDTOPagination(
    private val pagination: Pagination<ArticleDTO>,
    private val cachedIds: MutableList<Long>,
    private val articleCache: ArticleCache
) : Pagination<Long> {
    override suspend fun next(): Result<List<Long>> = pagination
        .next()
        .runCatching {
            val ids = getOrThrow()
                .filter { it.state() == Article.State.NONE }
                .map { dto ->
                    articleCache.insert(dto)
                    dto.id()
                }
            // cachedIds grows across successive next() calls. A failed inner page throws at
            // getOrThrow and adds nothing.
            cachedIds.addAll(ids)
            ids
        }
}
