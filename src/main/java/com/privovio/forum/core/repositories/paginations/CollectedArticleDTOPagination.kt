/*
 * Passes the inner ArticleDTO pages through unchanged, with one exception: the first page when any
 * channel name contains "collection" (case-insensitive). For that page, locally collected ids
 * missing from the page are looked up in the article cache and placed ahead of the fetched
 * articles. The combined list then keeps only entries that report being collected.
 */
package com.privovio.forum.core.repositories.paginations

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.articles.ArticleCache
import com.privovio.forum.core.repositories.articles.CollectedArticleIdCache
import com.privovio.forum.core.repositories.articles.dto.ArticleDTO

/**
 * 利用本地的收藏元件抓取 [Article]
 *
 * @param channelNames list of channelNames
 * @param articleCache article cache
 * @param collectedIdCache collected article
 * @param original original pagination
 */
class CollectedArticleDTOPagination(
    private val channelNames: List<String>,
    private val articleCache: ArticleCache,
    private val collectedIdCache: CollectedArticleIdCache,
    private val original: Pagination<ArticleDTO>
) : Pagination<ArticleDTO> {

    /**
     * Set only on the first successful collection-channel page. For non-collection channels it
     * stays false, but the merge still never runs.
     */
    private var firstPageFetched = false

    override suspend fun next(): Result<List<ArticleDTO>> = original
        .next()
        .runCatching {
            val articles = getOrThrow()
            val isCollectionChannel = channelNames
                .firstOrNull {
                    it.contains("collection", ignoreCase = true)
                } != null

            if (firstPageFetched.not() && isCollectionChannel) {
                firstPageFetched = true
                // 抓第一頁資料，本地收藏中抓不到的就要去加進來
                val lastFetchedIds = articles.map { it.id() }
                // For example, page ids {3,5} and local collected ids [5,7] leave only 7 to look
                // up. An id absent from the cache is dropped by mapNotNull.
                val versDiff = lastFetchedIds.toSet()
                collectedIdCache
                    .getLocalCollected()
                    .filter {
                        versDiff.contains(it).not()
                    }.mapNotNull {
                        articleCache.get(it)
                    }.plus(articles)
                    .filter {
                        it.isCollected()
                    }
            } else {
                articles
            }
        }
}
