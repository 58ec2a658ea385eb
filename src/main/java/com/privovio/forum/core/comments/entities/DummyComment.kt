/*
 * Provides a placeholder Comment that carries only an id and content; every other accessor returns
 * a fixed empty or neutral value. Reply returns one when the new comment cannot be refetched.
 */
package com.privovio.forum.core.comments.entities

import com.privovio.forum.core.articles.entities.Media
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.users.entities.DummyUser
import com.privovio.forum.core.users.entities.User

/**
 * The defaults of -1 and empty content apply only when a caller omits them; Reply passes the real
 * new id and the submitted text.
 */
internal class DummyComment(private val id: Long = -1, private val content: String = "") : Comment {

    override fun id(): Long {
        return id
    }

    override fun content(): String {
        return content
    }

    override fun author(): User {
        return DummyUser()
    }

    override fun media(): List<Media> {
        return emptyList()
    }

    override fun myReaction(): ReactionType {
        return ReactionType.NONE
    }

    override fun reactions(): Map<ReactionType, Int> {
        return emptyMap()
    }

    override fun state(): Comment.State {
        return Comment.State.NONE
    }

    override fun createdTime(): Long {
        return 0L
    }

    override fun isReported(): Boolean {
        return false
    }

    override fun modifyTime(): Long {
        return 0
    }
}
