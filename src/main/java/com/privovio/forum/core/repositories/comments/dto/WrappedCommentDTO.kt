/*
 * Forwards every CommentDTO call unchanged to another CommentDTO. Because the class is open, a
 * subclass can override only the members it changes and inherit forwarding for the rest. Nothing
 * is cached: each call asks the wrapped instance again, so results follow whatever it returns at
 * that moment.
 */
package com.privovio.forum.core.repositories.comments.dto

import com.privovio.forum.core.comments.entities.Comment
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.articles.dto.MediaDTO

internal open class WrappedCommentDTO(private val original: CommentDTO):CommentDTO {
    override fun id(): Long {
        return original.id()
    }

    override fun content(): String {
        return original.content()
    }

    override fun authorId(): Long {
        return original.authorId()
    }

    override fun myReaction(): ReactionType {
        return original.myReaction()
    }

    override fun reactions(): Map<ReactionType, Int> {
        return original.reactions()
    }

    override fun createdTime(): Long {
        return original.createdTime()
    }

    override fun modifyTime(): Long {
        return original.modifyTime()
    }

    override fun media(): List<MediaDTO> {
        return original.media()
    }

    override fun isReported(): Boolean {
        return original.isReported()
    }

    override fun state(): Comment.State {
        return original.state()
    }
}
