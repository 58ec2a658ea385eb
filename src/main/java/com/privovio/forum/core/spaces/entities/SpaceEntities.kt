/*
 * Module-side space models: roles with a type, boards with their readable roles, join and push
 * settings, and the user wrappers for members and applicants.
 */
package com.privovio.forum.core.spaces.entities

import com.privovio.forum.core.users.entities.User

/**
 * 討論版中的角色
 */
interface Role {

    fun id(): Int

    fun type(): Type

    /**
     * 角色種類
     */
    enum class Type {
        /**
         * toBackend2Role maps each type to one backend group position.
         */
        PRESIDENT,
        MANAGER,
        MEMBER
    }
}

/**
 * Fixed role.
 */
class ConstRole(
    private val id: Int,
    private val name: String,
    private val type: Role.Type
) : Role {
    override fun id(): Int = id
    override fun type(): Role.Type = type
}

/**
 * 看板
 */
interface Board {

    /**
     * 可以閱讀此看板的角色
     */
    fun availableRoles(): List<Role>

    /**
     * 看板種類
     */
    enum class Type {
        DEFAULT,
        CUSTOM
    }
}

/**
 * 加入討論版的方式
 */
enum class JoinType {
    PUBLIC,
    PRIVATE
}

/**
 * 討論版推播設定
 */
enum class PushType {
    ALL,
    ADMIN,
    NONE
}

/**
 * 申請加入討論版的使用者
 */
interface RequestUser {
    /**
     * DTORequestUserPagination builds these and falls back to DummyUser when a user is not found.
     */
    fun user(): User
}

/**
 * 討論版成員
 */
interface SpaceUser {
    fun user(): User
}
