/*
 * Decorates another ArticleDTO by forwarding every accessor to the wrapped instance, so a plain
 * WrappedArticleDTO reports exactly what the wrapped object reports. The wrapper holds nothing but
 * that reference and stores no results, so each call reads the wrapped object again. Subclasses
 * override only the accessors they want to change and call super to get the wrapped value as a
 * base. This lets wrappers be stacked one on another.
 */
package com.privovio.forum.core.repositories.articles.dto

import com.privovio.forum.core.articles.entities.Article
import com.privovio.forum.core.articles.entities.OpenGraph
import com.privovio.forum.core.reactions.entities.ReactionType

/**
 * The class is open so that anonymous subclasses, such as those in CachedCommentRepository, can
 * add one to or subtract one from super.commentCount(). Wrapping a wrapper applies both
 * adjustments: a count of 5 wrapped with +1 and then with -1 reads 5 again.
 */
open class WrappedArticleDTO(private val articleDTO: ArticleDTO) : ArticleDTO {
    override fun id(): Long {
        return articleDTO.id()
    }

    override fun appId(): Int {
        return articleDTO.appId()
    }

    override fun groupId(): Long {
        return articleDTO.groupId()
    }

    override fun content(): String {
        return articleDTO.content()
    }

    override fun type(): Article.Type {
        return articleDTO.type()
    }

    override fun authorId(): Long {
        return articleDTO.authorId()
    }

    override fun media(): List<MediaDTO> {
        return articleDTO.media()
    }

    override fun stockTags(): List<StockTagDTO> {
        return articleDTO.stockTags()
    }

    override fun commentCount(): Int {
        return articleDTO.commentCount()
    }

    override fun createdTime(): Long {
        return articleDTO.createdTime()
    }

    override fun updatedTime(): Long {
        return articleDTO.updatedTime()
    }

    override fun isCollected(): Boolean {
        return articleDTO.isCollected()
    }

    override fun myReaction(): ReactionType {
        return articleDTO.myReaction()
    }

    override fun reactions(): Map<ReactionType, Int> {
        return articleDTO.reactions()
    }

    override fun reactionCount(): Int {
        return articleDTO.reactionCount()
    }

    override fun collectedCount(): Int {
        return articleDTO.collectedCount()
    }

    override fun title(): String {
        return articleDTO.title()
    }

    override fun questionContent(): QuestionContentDTO {
        return articleDTO.questionContent()
    }

    /**
     * This layer passes the list on exactly as the wrapped object returns it; the overriding
     * subclass in CachedCommentRepository removes duplicates.
     */
    override fun myCommentIndexes(): List<Int> {
        return articleDTO.myCommentIndexes()
    }

    override fun isReported(): Boolean {
        return articleDTO.isReported()
    }

    override fun state(): Article.State {
        return articleDTO.state()
    }

    override fun columnContent(): ColumnContentDTO {
        return articleDTO.columnContent()
    }

    override fun spaceContent(): SpaceContentDTO {
        return articleDTO.spaceContent()
    }

    override fun openGraph(): OpenGraph {
        return articleDTO.openGraph()
    }
}
