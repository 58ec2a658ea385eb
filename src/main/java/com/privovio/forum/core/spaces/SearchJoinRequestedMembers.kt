/*
 * Searches a space's pending join requests by keyword, wrapping the pagination setting from the
 * repository together with the user lookup into a Pagination of RequestUser.
 */
package com.privovio.forum.core.spaces

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.pagination.spaces.DTORequestUserPagination
import com.privovio.forum.core.repositories.spaces.SpaceRepository
import com.privovio.forum.core.spaces.entities.RequestUser
import com.privovio.forum.core.users.GetUsers

/**
 * 用關鍵字搜尋申請加入用戶
 *
 * @constructor
 *
 * @param spaceRepository
 */
class SearchJoinRequestedMembers(
    private val spaceRepository: SpaceRepository,
    private val getUsers: GetUsers
) {

    /**
     * 執行
     *
     * @param keyword
     * @return
     */
    suspend fun execute(spaceId: Long, keyword: String): Pagination<RequestUser> {
        // Only the paging setup is fetched here, and the keyword passes through unchanged.
        val paginationSetting =
            spaceRepository.searchJoinRequestMembers(spaceId, keyword)
        // The wrapper holds both the setting and getUsers.
        return DTORequestUserPagination(paginationSetting, getUsers)
    }
}
