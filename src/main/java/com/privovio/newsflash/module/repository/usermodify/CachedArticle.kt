/*
 * Pairs a created article with the stock id passed alongside it.
 */
package com.privovio.newsflash.module.repository.usermodify

data class CachedArticle(
    val stockId: String,
    val article: ArticleParam
)
