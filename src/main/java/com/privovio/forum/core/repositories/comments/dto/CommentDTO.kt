/*
 * Read-only view of one comment as repositories hand it on: identity, text, author, reactions,
 * timestamps, media, report flag and moderation state.
 */
package com.privovio.forum.core.repositories.comments.dto

import com.privovio.forum.core.comments.entities.Comment
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.articles.dto.MediaDTO

interface CommentDTO {
    fun id() : Long

    fun content() : String

    fun authorId() : Long

    fun myReaction(): ReactionType

    fun reactions() : Map<ReactionType, Int>

    fun createdTime() : Long

    fun modifyTime() : Long

    fun media(): List<MediaDTO>

    fun isReported(): Boolean

    fun state(): Comment.State
}
