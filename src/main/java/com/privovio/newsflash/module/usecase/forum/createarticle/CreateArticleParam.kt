/*
 * Use case level post parameters with the same fields as the repository's CreateArticleParam; the
 * plain post is named RegularArticle and the question QuestionArticle.
 */
package com.privovio.newsflash.module.usecase.forum.createarticle

import java.io.File

/**
 * 發文參數
 */
sealed class CreateArticleParam {
    abstract val content: String

    /**
     * 發文所在的股票，null 表示不在個股頁發文
     */
    abstract val stockId: String?
    abstract val mentionStockIds: List<String>
    abstract val images: List<File>
    /**
     * Null when the post has no video.
     */
    abstract val videoUrl: String?

    data class RegularArticle(
        override val content: String,
        override val stockId: String?,
        override val mentionStockIds: List<String>,
        override val images: List<File>,
        override val videoUrl: String?
    ) : CreateArticleParam()

    /**
     * Adds the question's stock picture, bonus points and anonymity; stockImage may be null.
     */
    data class QuestionArticle(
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
