/*
 * Removes duplicate ids and forwards the rest to UserRepository in one call.
 */
package com.privovio.forum.core.users

import com.privovio.forum.core.repositories.users.UserRepository
import com.privovio.forum.core.users.entities.User

/**
 * 取得使用者；沒有要查的 id 時不發出請求
 */
class GetUsers(private val userRepo: UserRepository) {

    suspend fun execute(ids: List<Long>): Result<List<User>> {
        if (ids.isEmpty()) return Result.success(emptyList())
        // Example: ids [5, 5, 9] ask for [5, 9], so the result can hold fewer users than the input
        // ids.
        return userRepo.getUsers(ids.distinct())
    }
}
