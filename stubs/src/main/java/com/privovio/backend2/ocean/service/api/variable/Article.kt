// Stand-in for the maker's backend2 client (ocean service): an article as the ocean and mobile ocean
// services answer it. Fields the request's ArticleNeedInfo did not ask for are null.
package com.privovio.backend2.ocean.service.api.variable

data class OceanArticle(
    val articleId: Long?,
    val articleType: OceanArticleType?,
    val content: String?,
    val createTime: Long?,
    val contentImage: String?,
    val multipleImages: List<String>?,
    val contentVideoUrl: String?,
    val stockTags: List<StockTag>?,
    val likeCount: Int?,
    val dislikeCount: Int?,
    val replyCount: Int?,
    val collectCount: Int?,
    val isLiked: Boolean?,
    val isDisliked: Boolean?,
    val isCollected: Boolean?,
    val isFollowedAuthor: Boolean?,
    val authorInfo: AuthorInfo?,
    val askInfo: AskInfo?
)

data class StockTag(val commKey: String?, val commName: String?)

data class AuthorInfo(
    val channelId: Long?,
    val channelName: String?,
    val image: String?,
    val levelInfo: LevelInfo?
)

data class LevelInfo(val currentLevel: Int?)

/** A question's state: the points offered, the chosen answer and how many members want the answer. */
data class AskInfo(
    val totalPoint: Int?,
    val bestAnswerArticleId: Long?,
    val interestedCount: Int?
)

enum class OceanArticleType {
    Regular,
    Question
}

enum class FilterType {
    DISCUSS
}
