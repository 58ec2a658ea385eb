/*
 * Reaction kinds that reaction DTOs report and reaction pages filter by.
 */
package com.privovio.forum.core.reactions.entities

/**
 * 反應種類；NONE 表示沒有反應
 */
enum class ReactionType {
    NONE,
    LIKE,
    DISLIKE,
    LAUGH,
    RICH,
    SHOCK,
    SAD,
    DOUBT,
    ANGRY
}
