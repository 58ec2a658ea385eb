/*
 * Searches a space's members by keyword, wrapping the repository's pagination setting together
 * with the repository, the user lookup and the space id into a Pagination of SpaceUser.
 */
package com.privovio.forum.core.spaces

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.pagination.spaces.DTOSpaceUserPagination
import com.privovio.forum.core.repositories.spaces.SpaceRepository
import com.privovio.forum.core.spaces.entities.SpaceUser
import com.privovio.forum.core.users.GetUsers

/**
 * Search space users
 *
 * @constructor
 *
 * @param spaceRepository
 * @param getUsers
 */
class SearchSpaceUsers(
    private val spaceRepository: SpaceRepository,
    private val getUsers: GetUsers
) {

    /**
     * Execute
     *
     * @param spaceId
     * @param keyword
     * @return
     */
    suspend fun execute(spaceId: Long, keyword: String): Pagination<SpaceUser> {
        // Only the setting is fetched here, and the keyword passes through unchanged.
        val paginationSetting = spaceRepository.searchSpaceUser(spaceId, keyword)
        // Unlike the join-request search, this wrapper also receives the repository and spaceId.
        return DTOSpaceUserPagination(
            spaceRepository,
            paginationSetting,
            getUsers,
            spaceId
        )
    }
}
