/*
 * Wraps another article pagination and keeps only articles whose state is NONE and that are not
 * reported on each next() call.
 */
package com.privovio.forum.core.pagination.articles

import com.privovio.forum.core.articles.entities.Article
import com.privovio.forum.core.pagination.Pagination

class NoneStatePagination(
    private val original: Pagination<Article>
) : Pagination<Article> {

    override suspend fun next(): Result<List<Article>> {
        val articlesRes = original.next()
        return if (articlesRes.isSuccess) {
            // runCatching turns an exception from state() or isReported() into a failed Result.
            kotlin.runCatching {
                val articles = articlesRes.getOrThrow()
                // Filtering can leave a page shorter than the original, or empty, and nothing
                // fetches more to fill it.
                articles.filter { it.state() == Article.State.NONE && !it.isReported() }
            }
        } else {
            articlesRes
        }
    }
}
