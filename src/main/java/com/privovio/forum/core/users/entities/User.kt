package com.privovio.forum.core.users.entities

/**
 * 論壇使用者
 */
interface User {
    fun id(): Long
}

/**
 * Placeholder user (id -1) for a member that could not be loaded.
 */
class DummyUser : User {
    override fun id(): Long = -1L
}
