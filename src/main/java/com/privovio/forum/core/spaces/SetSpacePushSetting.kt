/*
 * Sets how push notifications are delivered for one space, forwarding the chosen PushType to the
 * repository and returning its Result.
 */
package com.privovio.forum.core.spaces

import com.privovio.forum.core.repositories.spaces.SpaceRepository
import com.privovio.forum.core.spaces.entities.PushType

/**
 * 設定討論版推播設定
 *
 * @constructor
 *
 * @param spaceRepository
 */
class SetSpacePushSetting(private val spaceRepository: SpaceRepository) {

    /**
     * 執行
     *
     * @param spaceId
     * @param pushType
     * @return
     */
    suspend fun execute(spaceId: Long, pushType: PushType): Result<Unit> {
        // The repository calls this parameter groupId, and spaceId is passed in its place.
        return spaceRepository.setSpacePushSetting(groupId = spaceId, pushType = pushType)
    }
}
