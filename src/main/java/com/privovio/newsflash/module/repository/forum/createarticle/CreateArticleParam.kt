/*
 * Carries what the user wrote for a new post. Article is a plain post; Question adds the stock
 * picture, bonus points and anonymity, and the repository sends it through a separate service
 * call.
 */
package com.privovio.newsflash.module.repository.forum.createarticle

import java.io.File

/**
 * 發文參數(repository 層)
 */
sealed class CreateArticleParam {
    abstract val content: String
    /**
     * May be null; the repository merges it with mentionStockIds into one deduplicated tag list.
     */
    abstract val stockId: String?
    abstract val mentionStockIds: List<String>
    abstract val images: List<File>
    abstract val videoUrl: String?

    data class Article(
        override val content: String,
        override val stockId: String?,
        override val mentionStockIds: List<String>,
        override val images: List<File>,
        override val videoUrl: String?
    ) : CreateArticleParam()

    data class Question(
        override val content: String,
        override val stockId: String?,
        override val mentionStockIds: List<String>,
        override val images: List<File>,
        override val videoUrl: String?,
        val stockImage: File?,
        val askBonus: Int,
        val isAnonymous: Boolean
    ) : CreateArticleParam()
}

/**
 * 發文結果
 */
data class CreateArticleResult(
    val newArticleId: Long
)
