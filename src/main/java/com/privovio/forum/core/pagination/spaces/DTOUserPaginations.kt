package com.privovio.forum.core.pagination.spaces

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.spaces.SpaceRepository
import com.privovio.forum.core.repositories.spaces.dto.JoinRequestDTO
import com.privovio.forum.core.repositories.spaces.dto.SpaceUserDTO
import com.privovio.forum.core.spaces.entities.RequestUser
import com.privovio.forum.core.spaces.entities.SpaceUser
import com.privovio.forum.core.users.GetUsers
import com.privovio.forum.core.users.entities.DummyUser
import com.privovio.forum.core.users.entities.User

/**
 * Loads the users of each page of join requests, in page order; a user that cannot be loaded
 * reads as a DummyUser.
 */
class DTORequestUserPagination(
    private val original: Pagination<JoinRequestDTO>,
    private val getUsers: GetUsers
) : Pagination<RequestUser> {

    override suspend fun next(): Result<List<RequestUser>> = original.next().mapCatching { requests ->
        val users = loadUsers(getUsers, requests.map { it.memberId() })
        requests.map { request ->
            val user = users[request.memberId()] ?: DummyUser()
            object : RequestUser {
                override fun user(): User = user
            }
        }
    }
}

/**
 * Loads the users of each page of space members, in page order; a user that cannot be loaded reads
 * as a DummyUser.
 */
class DTOSpaceUserPagination(
    private val spaceRepository: SpaceRepository,
    private val original: Pagination<SpaceUserDTO>,
    private val getUsers: GetUsers,
    private val spaceId: Long
) : Pagination<SpaceUser> {

    override suspend fun next(): Result<List<SpaceUser>> = original.next().mapCatching { members ->
        val users = loadUsers(getUsers, members.map { it.memberId() })
        members.map { member ->
            val user = users[member.memberId()] ?: DummyUser()
            object : SpaceUser {
                override fun user(): User = user
            }
        }
    }
}

/**
 * A failed lookup leaves every user unknown instead of failing the page.
 */
private suspend fun loadUsers(getUsers: GetUsers, ids: List<Long>): Map<Long, User> =
    getUsers.execute(ids).getOrNull()?.associateBy { it.id() }.orEmpty()
