/*
 * Stands in for an article when only its id, type and state are known. Those three constructor
 * values are returned as given, with type defaulting to NORMAL and state to NONE. Every other
 * accessor returns a fixed value that does not depend on them: lists and maps are empty, counts
 * and times are zero, and flags are false. The question, column, space and open graph accessors
 * build a new constant object on each call.
 */
package com.privovio.forum.core.repositories.articles.dto

import com.privovio.forum.core.articles.entities.Article
import com.privovio.forum.core.articles.entities.ColumnContent
import com.privovio.forum.core.articles.entities.ConstOpenGraph
import com.privovio.forum.core.articles.entities.OpenGraph
import com.privovio.forum.core.reactions.entities.ReactionType

class EmptyArticleDTO(
    private val id: Long,
    private val type: Article.Type = Article.Type.NORMAL,
    private val state: Article.State = Article.State.NONE
) : ArticleDTO {
    override fun id(): Long {
        return id
    }

    override fun type(): Article.Type {
        return type
    }

    override fun media(): List<MediaDTO> {
        return emptyList()
    }

    override fun stockTags(): List<StockTagDTO> {
        return emptyList()
    }

    override fun myReaction(): ReactionType {
        return ReactionType.NONE
    }

    override fun reactions(): Map<ReactionType, Int> {
        return emptyMap()
    }

    override fun questionContent(): QuestionContentDTO {
        return ConstQuestionContentDTO()
    }

    override fun columnContent(): ColumnContentDTO {
        // Column content is built with zero for both numbers and the EXCHANGED auth type, whatever
        // id this instance has.
        return ConstColumnContentDTO(0L, 0L, ColumnContent.AuthType.EXCHANGED)
    }

    override fun spaceContent(): SpaceContentDTO {
        return ConstSpaceContentDTO(0L)
    }

    override fun myCommentIndexes(): List<Int> {
        return emptyList()
    }

    override fun state(): Article.State {
        return state
    }

    override fun openGraph(): OpenGraph {
        return ConstOpenGraph()
    }

    /**
     * appId, authorId and groupId are constants, so two instances with different ids still report
     * the same values.
     */
    override fun appId(): Int {
        return 18
    }

    override fun authorId(): Long {
        return -1L
    }

    override fun collectedCount(): Int {
        return 0
    }

    override fun commentCount(): Int {
        return 0
    }

    override fun content(): String {
        return "test-content"
    }

    override fun createdTime(): Long {
        return 0L
    }

    override fun groupId(): Long {
        return -1L
    }

    override fun isCollected(): Boolean {
        return false
    }

    override fun isReported(): Boolean {
        return false
    }

    override fun reactionCount(): Int {
        return 0
    }

    override fun title(): String {
        return ""
    }

    override fun updatedTime(): Long {
        return 0L
    }
}
