/*
 * Pages through a keyword search of a space's members, and maps module role types to the backend's
 * group positions for member queries.
 */
package com.privovio.forum.core.repositories.spaces

import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.backend2.forumocean.service.api.group.v2.GroupPosition
import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.spaces.dto.Backend2SpaceUserDTO
import com.privovio.forum.core.repositories.spaces.dto.SpaceUserDTO
import com.privovio.forum.core.spaces.entities.Role

/**
 * 以關鍵字搜尋討論版成員
 */
internal class SearchSpaceUserPagination(
    private val forumOceanWeb: ForumOceanWeb,
    private val spaceId: Long,
    private val keywords: String,
    private val pageSize: Int = 20
) : Pagination<SpaceUserDTO> {

    /**
     * Count of members received so far, sent as the next offset; it advances by the actual page
     * size.
     */
    private var fetched = 0

    override suspend fun next(): Result<List<SpaceUserDTO>> =
        forumOceanWeb.searchGroupMembers(spaceId, keywords, fetched, pageSize).mapCatching { members ->
            fetched += members.size
            members.map { Backend2SpaceUserDTO(it) }
        }
}

/**
 * 角色種類對應到後台的職位
 */
internal fun List<Role.Type>.toBackend2Role(): List<GroupPosition> = map {
    // The when is exhaustive over Role.Type, so a new type does not compile until it is mapped
    // here.
    when (it) {
        Role.Type.PRESIDENT -> GroupPosition.PRESIDENT
        Role.Type.MANAGER -> GroupPosition.MANAGEMENT
        Role.Type.MEMBER -> GroupPosition.NORMAL
    }
}
