/*
 * Adapts a repository CommentDTO to the Comment interface, pairing it with an author User given
 * separately; every accessor except author() reads through to the DTO on each call.
 */
package com.privovio.forum.core.comments.entities

import com.privovio.forum.core.articles.entities.DTOMedia
import com.privovio.forum.core.articles.entities.Media
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.comments.dto.CommentDTO
import com.privovio.forum.core.users.entities.User

/**
 * The author is stored as given and is never checked against the DTO.
 */
internal class DTOComment(private val dto: CommentDTO, private val author: User) : Comment {

    override fun id(): Long {
        return dto.id()
    }

    override fun content(): String {
        return dto.content()
    }

    override fun author(): User {
        return author
    }

    override fun myReaction(): ReactionType {
        return dto.myReaction()
    }

    override fun reactions(): Map<ReactionType, Int> {
        return dto.reactions()
    }

    override fun createdTime(): Long {
        return dto.createdTime()
    }

    override fun modifyTime(): Long {
        return dto.modifyTime()
    }

    /**
     * Each call builds a new list of new DTOMedia wrappers, so the returned list is not shared
     * between calls.
     */
    override fun media(): List<Media> {
        return dto.media().map { DTOMedia(it) }
    }

    override fun isReported(): Boolean {
        return dto.isReported()
    }

    override fun state(): Comment.State {
        return dto.state()
    }
}
