/*
 * Sends a request to join one space, passing the space id and an optional reason to the repository
 * and returning its Result.
 */
package com.privovio.forum.core.spaces

import com.privovio.forum.core.repositories.spaces.SpaceRepository

/**
 * 送出加入討論版請求
 *
 * @constructor
 *
 * @param spaceRepository
 */
class RequestJoin(private val spaceRepository: SpaceRepository) {

    /**
     * 執行
     *
     * @param spaceId
     * @return
     */
    suspend fun execute(spaceId: Long,reason:String=""): Result<Unit> {
        // When the caller omits reason, its default is forwarded unchanged.
        return spaceRepository.requestJoin(spaceId = spaceId,reason = reason)
    }
}
