/*
 * Exposes an article's fields through read-only accessor methods, so a wrapper can override single
 * values, as ArticleCache.delete does for state.
 */
package com.privovio.forum.core.repositories.articles.dto

import com.privovio.forum.core.articles.entities.Article
import com.privovio.forum.core.articles.entities.OpenGraph
import com.privovio.forum.core.reactions.entities.ReactionType

interface ArticleDTO {
    /**
     * ArticleCache uses this as its map key.
     */
    fun id(): Long

    fun groupId(): Long

    fun createdTime(): Long

    fun updatedTime(): Long

    fun media(): List<MediaDTO>

    fun openGraph(): OpenGraph

    fun reactions(): Map<ReactionType, Int>

    fun myReaction(): ReactionType

    fun content(): String

    fun title(): String

    fun stockTags(): List<StockTagDTO>

    /**
     * ArticleCache.delete overrides this to DELETED.
     */
    fun state(): Article.State

    fun type(): Article.Type

    /**
     * ArticleCache.removeCacheByUserId matches this against a user id.
     */
    fun authorId(): Long

    fun isReported(): Boolean

    fun isCollected(): Boolean

    fun reactionCount(): Int

    fun commentCount(): Int

    fun collectedCount(): Int

    fun myCommentIndexes(): List<Int>

    fun appId(): Int

    fun columnContent(): ColumnContentDTO

    fun questionContent(): QuestionContentDTO

    fun spaceContent(): SpaceContentDTO
}
