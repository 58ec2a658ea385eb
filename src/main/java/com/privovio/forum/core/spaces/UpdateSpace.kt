package com.privovio.forum.core.spaces

import com.privovio.forum.core.repositories.spaces.SpaceRepository
import com.privovio.forum.core.spaces.entities.JoinType

/**
 * 更新討論版設定
 *
 * @constructor
 *
 * @param spaceRepo
 */
class UpdateSpace(private val spaceRepo: SpaceRepository) {

    /**
     * 執行
     *
     * @param spaceId
     * @param name
     * @param desc
     * @param imageUrl
     * @param joinType
     * @return
     */
    suspend fun execute(spaceId: Long, name: String, desc: String, imageUrl: String, joinType: JoinType): Result<Unit> {
        // Every field is passed in one call, and the repository's Result is returned as is.
        return spaceRepo.updateSpace(
            spaceId = spaceId,
            name = name,
            desc = desc,
            imageUrl = imageUrl,
            joinType = joinType
        )
    }
}
