/*
 * Wraps another SpaceRepository and forwards each of its overrides, with the same arguments, to
 * the held origin. Each result comes back unchanged, whether a Result or a Pagination. The wrapper
 * adds no checks, no retries and no caching of its own. The origin reference is its only state, so
 * calls need no set order. As a suspend pass-through, each call runs in the caller's coroutine,
 * and anything thrown by origin reaches the caller unchanged.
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
 * To delegate all function in [SpaceRepository] not allowed null source
 *
 * @property origin real source
 */
internal class WrappedSpaceRepository(
    private val origin: SpaceRepository
) : SpaceRepository {
    override suspend fun assignRole(
        spaceId: Long,
        memberId: Long,
        roleIds: List<Int>
    ): Result<Unit> {
        // Arguments are passed by name, not position. If origin's parameters are ever reordered,
        // same-typed values such as spaceId and memberId still reach the right parameter instead
        // of silently swapping.
        return origin.assignRole(
            spaceId = spaceId,
            memberId = memberId,
            roleIds = roleIds
        )
    }

    override suspend fun createBoard(
        spaceId: Long,
        boardName: String,
        role: Role
    ): Result<Long> {
        return origin.createBoard(
            spaceId = spaceId,
            boardName = boardName,
            role = role
        )
    }

    override suspend fun createSpace(
        name: String,
        imageUrl: String,
        desc: String,
        joinType: JoinType
    ): Result<Long> {
        // The named binding matters here. createSpace takes name, imageUrl, desc, while
        // updateSpace takes name, desc, imageUrl. Passing by position across these orders could
        // mix up the strings without any compile error.
        return origin.createSpace(
            name = name,
            imageUrl = imageUrl,
            desc = desc,
            joinType = joinType
        )
    }

    override suspend fun deleteBoard(
        spaceId: Long,
        boardId: Long
    ): Result<Unit> {
        return origin.deleteBoard(
            spaceId = spaceId,
            boardId = boardId
        )
    }

    override suspend fun dismissSpace(spaceId: Long): Result<Unit> {
        return origin.dismissSpace(spaceId)
    }

    /**
     * This call takes no arguments. Whatever list or failure origin gives is handed back as is.
     */
    override suspend fun getAllCanReadBoardId(): Result<List<Long>> {
        return origin.getAllCanReadBoardId()
    }

    override suspend fun getBoard(boardId: Long): Result<BoardDTO> {
        return origin.getBoard(boardId = boardId)
    }

    override suspend fun getBoards(spaceId: Long): Result<List<BoardDTO>> {
        return origin.getBoards(spaceId = spaceId)
    }

    /**
     * Unlike most calls here, this returns a Pagination, not a Result. Any failure handling is
     * whatever origin's Pagination carries, since nothing is wrapped or caught here.
     */
    override suspend fun getJoinRequests(spaceId: Long): Pagination<JoinRequestDTO> {
        return origin.getJoinRequests(spaceId = spaceId)
    }

    override suspend fun getSpace(spaceId: Long): Result<SpaceDTO> {
        return origin.getSpace(spaceId = spaceId)
    }

    override suspend fun getSpaceManagers(spaceId: Long): Result<AdminDTO> {
        return origin.getSpaceManagers(spaceId = spaceId)
    }

    override suspend fun getSpaceMemberRoleIds(
        spaceId: Long,
        memberId: Long
    ): Result<List<Int>> {
        return origin.getSpaceMemberRoleIds(
            spaceId = spaceId,
            memberId = memberId
        )
    }

    /**
     * The parameter is named groupId, not spaceId, and it is passed on under that same name to
     * origin's matching setting call.
     */
    override suspend fun getSpacePushSetting(groupId: Long): Result<PushType> {
        return origin.getSpacePushSetting(groupId = groupId)
    }

    override suspend fun getSpaceUsers(
        spaceId: Long,
        roles: List<Role.Type>
    ): Pagination<SpaceUserDTO> {
        return origin.getSpaceUsers(
            spaceId = spaceId,
            roles = roles
        )
    }

    override suspend fun getSpacesByMember(
        id: Long,
        roleTypes: List<Role.Type>
    ): Result<List<SpaceDTO>> {
        return origin.getSpacesByMember(
            id = id,
            roleTypes = roleTypes
        )
    }

    override suspend fun hasPendingRequest(spaceId: Long): Result<Boolean> {
        return origin.hasPendingRequest(spaceId = spaceId)
    }

    override suspend fun joinRequestApproval(spaceId: Long, memberId: Long): Result<Unit> {
        // The two-argument form is forwarded to origin's own two-argument overload. It is not
        // routed through the three-argument form below, so origin alone decides what it means.
        return origin.joinRequestApproval(
            spaceId = spaceId,
            memberId = memberId
        )
    }

    override suspend fun joinRequestApproval(
        spaceId: Long,
        memberId: Long,
        approval: Boolean
    ): Result<Unit> {
        // The approval flag is passed through unchanged. Choosing between approving and refusing
        // is left entirely to origin.
        return origin.joinRequestApproval(
            spaceId = spaceId,
            memberId = memberId,
            approval = approval
        )
    }

    /**
     * Denial has its own call on origin, separate from passing approval as false above. The
     * wrapper keeps both paths distinct.
     */
    override suspend fun joinRequestDenied(spaceId: Long, memberId: Long): Result<Unit> {
        return origin.joinRequestDenied(
            spaceId = spaceId,
            memberId = memberId
        )
    }

    override suspend fun kick(spaceId: Long, memberId: Long): Result<Unit> {
        return origin.kick(
            spaceId = spaceId,
            memberId = memberId
        )
    }

    override suspend fun leaveSpace(spaceId: Long): Result<Unit> {
        return origin.leaveSpace(spaceId = spaceId)
    }

    override suspend fun requestJoin(spaceId: Long, reason: String): Result<Unit> {
        return origin.requestJoin(
            spaceId = spaceId,
            reason = reason
        )
    }

    override suspend fun searchJoinRequestMembers(
        spaceId: Long,
        keyword: String
    ): Pagination<JoinRequestDTO> {
        // Both keyword searches send the keyword exactly as given, with no trimming and no
        // empty-string check. An empty or blank keyword reaches origin as is.
        return origin.searchJoinRequestMembers(
            spaceId = spaceId,
            keyword = keyword
        )
    }

    override suspend fun searchSpaceUser(
        spaceId: Long,
        keyword: String
    ): Pagination<SpaceUserDTO> {
        return origin.searchSpaceUser(
            spaceId = spaceId,
            keyword = keyword
        )
    }

    override suspend fun setSpacePushSetting(groupId: Long, pushType: PushType): Result<Unit> {
        return origin.setSpacePushSetting(
            groupId = groupId,
            pushType = pushType
        )
    }

    override suspend fun updateBoard(
        boardId: Long,
        name: String,
        roles: List<Role>,
        whoCanJoin: Int
    ): Result<Unit> {
        // The same roles list reference and whoCanJoin value are handed on. The wrapper neither
        // checks nor copies them, so any range or content rules live in origin.
        return origin.updateBoard(
            boardId = boardId,
            name = name,
            roles = roles,
            whoCanJoin = whoCanJoin
        )
    }

    override suspend fun updateSpace(
        spaceId: Long,
        name: String,
        desc: String,
        imageUrl: String,
        joinType: JoinType
    ): Result<Unit> {
        // The three strings and the joinType travel by name. This keeps desc and imageUrl from
        // trading places despite the parameter order differing from createSpace.
        return origin.updateSpace(
            spaceId = spaceId,
            name = name,
            desc = desc,
            imageUrl = imageUrl,
            joinType = joinType
        )
    }
}
