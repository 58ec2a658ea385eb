/*
 * Defines the reaction DTO contract and its backend form, which turns a backend detail into a
 * member id and a module ReactionType.
 */
package com.privovio.forum.core.repositories.reactions.dto

import com.privovio.backend2.forumocean.service.api.variable.response.reaction.ReactionDetail
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.reactions.toModuleType

/**
 * 一位成員的反應
 */
interface ReactionDTO {
    fun memberId(): Long
    fun reactionType(): ReactionType
}

/**
 * A backend reaction detail; a missing member id reads as -1.
 */
internal class Backend2ReactionDTO(private val detail: ReactionDetail) : ReactionDTO {
    /**
     * -1 is also the id DummyUser reports.
     */
    override fun memberId(): Long = detail.memberId ?: -1L
    override fun reactionType(): ReactionType = detail.reactionType.toModuleType()
}
