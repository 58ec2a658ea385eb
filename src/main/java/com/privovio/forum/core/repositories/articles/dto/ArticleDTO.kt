package com.privovio.forum.core.repositories.articles.dto

import com.privovio.forum.core.articles.entities.Article
import com.privovio.forum.core.articles.entities.OpenGraph
import com.privovio.forum.core.reactions.entities.ReactionType

/**
 * Properties are read-only. Being an interface lets a wrapper override one of them, as
 * ArticleCache.delete does for state.
 */
interface ArticleDTO {
    /**
     * ArticleCache uses this as its map key.
     */
    val id: Long

    val groupId: Long

    val createdTime: Long

    val updatedTime: Long

    val media: List<MediaDTO>

    val openGraph: OpenGraph

    val reactions: Map<ReactionType, Int>

    val myReaction: ReactionType

    val content: String

    val title: String

    val stockTags: List<StockTagDTO>

    val state: Article.State

    val type: Article.Type

    /**
     * ArticleCache.removeCacheByUserId matches on this.
     */
    val authorId: Long

    val isReported: Boolean

    val isCollected: Boolean

    val reactionCount: Int

    val commentCount: Int

    val collectedCount: Int

    val myCommentIndexes: List<Int>

    val appId: Int

    val columnContent: ColumnContentDTO

    val questionContent: QuestionContentDTO

    val spaceContent: SpaceContentDTO
}
