package com.privovio.forum.core.spaces

import com.privovio.forum.core.repositories.spaces.SpaceRepository

/**
 * 離開討論版
 *
 * @constructor
 *
 * @param spaceRepository
 */
class LeaveSpace(private val spaceRepository: SpaceRepository) {

    /**
     * 執行
     *
     * @param spaceId
     * @return
     */
    suspend fun execute(spaceId: Long): Result<Unit> {
        // The repository's Result is returned unchanged, so a failure passes through to the
        // caller.
        return spaceRepository.leaveSpace(spaceId = spaceId)
    }
}
