/*
 * Carries a created article's content, media references, stock tags, and question and anonymity
 * flags.
 */
package com.privovio.newsflash.module.repository.usermodify

data class ArticleParam(
    val articleId: Long,
    val content: String,
    val createTime: Long,
    val contentImage: List<String>,
    val contentVideoUrl: String,
    val stockTags: List<String>,
    val isQuestion: Boolean,
    val isAnonymous: Boolean
)
