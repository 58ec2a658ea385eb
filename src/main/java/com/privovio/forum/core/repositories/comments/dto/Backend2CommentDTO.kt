/*
 * Adapts a backend comment response body to CommentDTO, reading each value from the wrapped body
 * on every call rather than copying it. Absent fields fall back to defaults: -1 for numbers, an
 * empty string or collection, NONE for the own reaction and NONE for state.
 */
package com.privovio.forum.core.repositories.comments.dto

import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentState
import com.privovio.forum.core.comments.entities.Comment
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.articles.dto.Backend2MediaDTO
import com.privovio.forum.core.repositories.articles.dto.MediaDTO
import com.privovio.forum.core.repositories.reactions.toInteractionState
import com.privovio.forum.core.repositories.reactions.toModuleType

internal class Backend2CommentDTO(private val dto: CommentResponseBody) : CommentDTO {
    override fun id(): Long {
        // -1 stands for a missing value here and in authorId, createdTime and modifyTime.
        return dto.id ?: -1
    }

    override fun content(): String {
        return dto.content?.text.orEmpty()
    }

    override fun authorId(): Long {
        return dto.content?.creatorId ?: -1
    }

    override fun myReaction(): ReactionType {
        return dto.content?.reactionState?.toInteractionState()?.toModuleType()
            ?: ReactionType.NONE
    }

    override fun reactions(): Map<ReactionType, Int> {
        val reaction = dto.content?.reaction ?: return emptyMap()
        // Keys are numeric strings; an entry is dropped when its key is null, not an integer, or
        // has no interaction state or module type. If two keys give the same ReactionType, toMap
        // keeps the later one.
        return reaction.mapNotNull { (key, value) ->
            val id = key?.toIntOrNull()
                ?: return@mapNotNull null
            val type = id.toInteractionState()
                ?: return@mapNotNull null
            val values = type.toModuleType()
                ?: return@mapNotNull null
            values to value
        }.toMap()
    }

    override fun createdTime(): Long {
        return dto.content?.createTime ?: -1
    }

    override fun modifyTime(): Long {
        return dto.content?.modifyTime ?: -1
    }

    override fun media(): List<MediaDTO> {
        val multiMedia = dto.content?.multiMedia ?: return emptyList()
        // Each backend media entry is wrapped in a Backend2MediaDTO, keeping its order.
        return multiMedia.map(::Backend2MediaDTO)
    }

    override fun isReported(): Boolean {
        // Only the presence of a report object counts; its contents are not read.
        return dto.content?.report != null
    }

    override fun state(): Comment.State {
        // With no else branch, the when must cover every CommentState value, so a new backend
        // state will not compile until it is mapped.
        return when (dto.content?.commentState) {
            CommentState.Deleted -> Comment.State.DELETED
            CommentState.Blocked -> Comment.State.BLOCKED
            null -> Comment.State.NONE
        }
    }

}
