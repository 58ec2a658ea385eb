// Stand-in for the maker's backend2 client (ocean service): one article with its replies (answers).
package com.privovio.backend2.ocean.service.api.variable

data class ArticleResult(
    val article: OceanArticle?,
    val commentResult: List<CommentResult>?
)

data class CommentResult(
    val articleId: Long?,
    val content: String?,
    val createTime: Long?,
    val contentImage: String?,
    val contentVideoUrl: String?,
    val likeCount: Int?,
    val isLike: Boolean?,
    /** For an answer to a question: whether the reader may read it (its asker, its author or interested). */
    val hasAuthToReadReply: Boolean?,
    val authorInfo: AuthorInfo?
)

data class SingleArticleResponse(val data: ArticleResult?)
