/*
 * Turns the repository's banned flag into a pass or fail Result.
 */
package com.privovio.forum.core.articles

import com.privovio.forum.core.repositories.users.UserRepository

/**
 * 檢查使用者是否被禁言；被禁言或查詢失敗時回傳失敗
 */
class BannedChecked(private val userRepo: UserRepository) {

    /**
     * A thrown BannedException becomes the failure, and a failed lookup passes through unchanged.
     */
    suspend fun execute(): Result<Unit> = userRepo.isBanned().mapCatching { isBanned ->
        if (isBanned) throw BannedException()
    }
}

/**
 * 使用者已被禁言
 */
class BannedException : Exception("the member is banned from posting")
