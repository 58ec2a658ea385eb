/*
 * Read-only forum article with its id, type, state and report flag, plus the enums of possible
 * types and states.
 */
package com.privovio.forum.core.articles.entities

/**
 * 文章
 */
interface Article {

    fun id(): Long

    fun type(): Type

    fun state(): State

    fun isReported(): Boolean

    /**
     * 文章狀態
     */
    enum class State {
        NONE,
        BLOCKED,
        DELETED
    }

    /**
     * 文章種類
     */
    enum class Type {
        NORMAL,
        COLUMN,
        QUESTION,
        GROUP,
        SPACE
    }
}
