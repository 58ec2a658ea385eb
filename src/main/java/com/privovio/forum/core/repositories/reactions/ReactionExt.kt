/*
 * Converts reaction kinds between the module's own ReactionType enum and the backend request
 * ReactionType, and turns an Int code into a backend type. The module's NONE maps to a backend
 * null, and a backend null maps back to NONE. So a module value sent to the backend and mapped
 * back comes out unchanged.
 */
package com.privovio.forum.core.repositories.reactions

import com.privovio.backend2.forumocean.service.api.variable.request.ReactionType

/**
 * Scans the backend constants in declared order and returns the first whose value equals the
 * receiver, or null if none matches.
 */
fun Int.toInteractionState(): ReactionType? {
    return ReactionType.values().firstOrNull {
        it.value == this
    }
}

/**
 * The when has no else branch, so a new module constant won't compile until it is mapped here;
 * NONE yields null, meaning no reaction.
 */
fun com.privovio.forum.core.reactions.entities.ReactionType.toBackend2Type(): ReactionType? {
    return when (this) {
        com.privovio.forum.core.reactions.entities.ReactionType.LIKE -> ReactionType.LIKE
        com.privovio.forum.core.reactions.entities.ReactionType.DISLIKE -> ReactionType.DISLIKE
        com.privovio.forum.core.reactions.entities.ReactionType.LAUGH -> ReactionType.Laugh
        com.privovio.forum.core.reactions.entities.ReactionType.RICH -> ReactionType.Rich
        com.privovio.forum.core.reactions.entities.ReactionType.SHOCK -> ReactionType.Shock
        com.privovio.forum.core.reactions.entities.ReactionType.SAD -> ReactionType.Sad
        com.privovio.forum.core.reactions.entities.ReactionType.DOUBT -> ReactionType.Doubt
        com.privovio.forum.core.reactions.entities.ReactionType.ANGRY -> ReactionType.Angry
        com.privovio.forum.core.reactions.entities.ReactionType.NONE -> null
    }
}

/**
 * A nullable receiver lets callers pass a missing backend reaction directly; for example, null
 * gives NONE and Laugh gives LAUGH.
 */
fun ReactionType?.toModuleType(): com.privovio.forum.core.reactions.entities.ReactionType {
    return when (this) {
        null -> com.privovio.forum.core.reactions.entities.ReactionType.NONE
        ReactionType.LIKE -> com.privovio.forum.core.reactions.entities.ReactionType.LIKE
        ReactionType.DISLIKE -> com.privovio.forum.core.reactions.entities.ReactionType.DISLIKE
        ReactionType.Laugh -> com.privovio.forum.core.reactions.entities.ReactionType.LAUGH
        ReactionType.Rich -> com.privovio.forum.core.reactions.entities.ReactionType.RICH
        ReactionType.Shock -> com.privovio.forum.core.reactions.entities.ReactionType.SHOCK
        ReactionType.Sad -> com.privovio.forum.core.reactions.entities.ReactionType.SAD
        ReactionType.Doubt -> com.privovio.forum.core.reactions.entities.ReactionType.DOUBT
        ReactionType.Angry -> com.privovio.forum.core.reactions.entities.ReactionType.ANGRY
    }
}
