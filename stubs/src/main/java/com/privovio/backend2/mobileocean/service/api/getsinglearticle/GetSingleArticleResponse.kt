// Stand-in for the maker's backend2 client (mobile ocean service): an article with its replies.
package com.privovio.backend2.mobileocean.service.api.getsinglearticle

import com.privovio.backend2.ocean.service.api.variable.AskInfo
import com.privovio.backend2.ocean.service.api.variable.LevelInfo
import com.privovio.backend2.ocean.service.api.variable.StockTag

data class GetSingleArticleResponse(
    val articleId: Long?,
    /** 1 a regular article, 2 a question. */
    val articleType: Int?,
    val content: String?,
    val createTime: Long?,
    val contentImage: String?,
    val multipleImages: List<String?>?,
    val contentVideoPath: String?,
    val stockTags: List<StockTag?>?,
    val likeCount: Int?,
    val replyCount: Int?,
    val isLiked: Boolean?,
    val isCollected: Boolean?,
    val authorChannelId: Long?,
    val authorName: String?,
    val authorImage: String?,
    val levelInfo: LevelInfo?,
    val isFollowedAuthor: Boolean?,
    val askInfo: AskInfo?,
    /** Whether the reader may read every answer (the asker, or a member interested in the question). */
    val hasAuthToReadReply: Boolean?,
    val replyList: List<Reply?>?
)

data class Reply(
    val articleId: Long?,
    val content: String?,
    val createTime: Long?,
    val contentImage: String?,
    val contentVideoPath: String?,
    val likeCount: Int?,
    val isLiked: Boolean?,
    val ableToReadReply: Boolean?,
    val authorChannelId: Long?,
    val authorName: String?,
    val authorImage: String?,
    val levelInfo: LevelInfo?
)
