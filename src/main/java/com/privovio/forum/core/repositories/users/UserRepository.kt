/*
 * Suspending user source that GetUsers draws on.
 */
package com.privovio.forum.core.repositories.users

import com.privovio.forum.core.users.entities.User

/**
 * 使用者資料來源，由使用此模組的程式提供
 */
interface UserRepository {

    /**
     * GetUsers calls this only with a non-empty, deduplicated id list.
     */
    suspend fun getUsers(ids: List<Long>): Result<List<User>>

    /**
     * 目前登入的使用者是否被禁言
     */
    suspend fun isBanned(): Result<Boolean>
}
