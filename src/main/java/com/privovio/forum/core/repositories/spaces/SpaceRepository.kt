/*
 * Declares the space operations the core relies on: reading spaces and boards; creating, editing
 * and removing them; member roles and removal; join requests; and push settings. Single results
 * come wrapped in Result, while member and join-request lists come as Pagination objects that the
 * caller pulls with next.
 */
package com.privovio.forum.core.repositories.spaces

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.spaces.dto.AdminDTO
import com.privovio.forum.core.repositories.spaces.dto.BoardDTO
import com.privovio.forum.core.repositories.spaces.dto.JoinRequestDTO
import com.privovio.forum.core.repositories.spaces.dto.SpaceDTO
import com.privovio.forum.core.repositories.spaces.dto.SpaceUserDTO
import com.privovio.forum.core.spaces.entities.JoinType
import com.privovio.forum.core.spaces.entities.PushType
import com.privovio.forum.core.spaces.entities.Role

/**
 * 討論版、看板、成員與加入申請
 */
interface SpaceRepository {
    suspend fun getSpace(spaceId: Long): Result<SpaceDTO>
    suspend fun getSpacesByMember(id: Long, roleTypes: List<Role.Type>): Result<List<SpaceDTO>>
    suspend fun createBoard(spaceId: Long, boardName: String, role: Role): Result<Long>
    suspend fun createSpace(name: String, imageUrl: String, desc: String, joinType: JoinType): Result<Long>
    suspend fun deleteBoard(spaceId: Long, boardId: Long): Result<Unit>
    /**
     * Returns a Pagination instead of a Result, so a failure shows up on a next call rather than
     * here.
     */
    suspend fun getJoinRequests(spaceId: Long): Pagination<JoinRequestDTO>
    suspend fun assignRole(spaceId: Long, memberId: Long, roleIds: List<Int>): Result<Unit>
    suspend fun getSpaceUsers(spaceId: Long, roles: List<Role.Type>): Pagination<SpaceUserDTO>
    /**
     * Takes the decision as a flag, while the overload without it and joinRequestDenied give
     * separate approve and deny calls.
     */
    suspend fun joinRequestApproval(spaceId: Long, memberId: Long, approval: Boolean): Result<Unit>
    suspend fun kick(spaceId: Long, memberId: Long): Result<Unit>
    suspend fun leaveSpace(spaceId: Long): Result<Unit>
    suspend fun requestJoin(spaceId: Long, reason: String): Result<Unit>
    /**
     * Keyword form of getSpaceUsers, with no role filter.
     */
    suspend fun searchSpaceUser(spaceId: Long, keyword: String): Pagination<SpaceUserDTO>
    suspend fun dismissSpace(spaceId: Long): Result<Unit>
    suspend fun updateSpace(spaceId: Long, name: String, desc: String, imageUrl: String, joinType: JoinType): Result<Unit>
    suspend fun updateBoard(boardId: Long, name: String, roles: List<Role>, whoCanJoin: Int): Result<Unit>
    /**
     * Role ids come back as Int, the same form that assignRole takes.
     */
    suspend fun getSpaceMemberRoleIds(spaceId: Long, memberId: Long): Result<List<Int>>
    /**
     * Keyword form of getJoinRequests.
     */
    suspend fun searchJoinRequestMembers(spaceId: Long, keyword: String): Pagination<JoinRequestDTO>
    suspend fun getBoards(spaceId: Long): Result<List<BoardDTO>>
    suspend fun joinRequestApproval(spaceId: Long, memberId: Long): Result<Unit>
    suspend fun joinRequestDenied(spaceId: Long, memberId: Long): Result<Unit>
    suspend fun hasPendingRequest(spaceId: Long): Result<Boolean>
    suspend fun getSpaceManagers(spaceId: Long): Result<AdminDTO>
    suspend fun getBoard(boardId: Long): Result<BoardDTO>
    suspend fun getAllCanReadBoardId(): Result<List<Long>>
    /**
     * Push settings take groupId where the other methods take spaceId.
     */
    suspend fun setSpacePushSetting(groupId: Long, pushType: PushType): Result<Unit>
    suspend fun getSpacePushSetting(groupId: Long): Result<PushType>
}
