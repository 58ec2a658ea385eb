/*
 * Implements SpaceRepository by turning each space, board, membership and push-setting operation
 * into a call on the injected ForumOceanWeb client, where a space is addressed as a group.
 * Single-shot operations return a Result. Successful payloads are wrapped into Backend2* DTOs
 * inside mapCatching, and most results then pass through backend2ExceptionParsed before reaching
 * the caller. List-style queries instead return a Pagination built from the client and the query
 * arguments and wrapped in ForumOceanFailurePagination. Besides the client the class holds no
 * state, so its methods need no call order.
 */
package com.privovio.forum.core.repositories.spaces

import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.backend2.forumocean.service.api.group.v2.Approval
import com.privovio.backend2.forumocean.service.api.group.v2.BoardManipulation
import com.privovio.backend2.forumocean.service.api.group.v2.GroupManipulation
import com.privovio.backend2.forumocean.service.api.group.v2.JoinGroupRequest
import com.privovio.backend2.forumocean.service.api.group.v2.RolesAuth
import com.privovio.backend2.forumocean.service.api.group.v2.PushType as Backend2PushType
import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.backend2ExceptionParsed
import com.privovio.forum.core.repositories.paginations.ForumOceanFailurePagination
import com.privovio.forum.core.repositories.paginations.JoinRequestsPagination
import com.privovio.forum.core.repositories.paginations.SearchPRPagination
import com.privovio.forum.core.repositories.paginations.SpaceMembersPagination
import com.privovio.forum.core.repositories.spaces.dto.AdminDTO
import com.privovio.forum.core.repositories.spaces.dto.Backend2AdminDTO
import com.privovio.forum.core.repositories.spaces.dto.Backend2BoardDTO
import com.privovio.forum.core.repositories.spaces.dto.Backend2SingleBoardDTO
import com.privovio.forum.core.repositories.spaces.dto.Backend2SpaceDTO
import com.privovio.forum.core.repositories.spaces.dto.BoardDTO
import com.privovio.forum.core.repositories.spaces.dto.ConstBoardDTO
import com.privovio.forum.core.repositories.spaces.dto.ConstSpaceDTO
import com.privovio.forum.core.repositories.spaces.dto.JoinRequestDTO
import com.privovio.forum.core.repositories.spaces.dto.SpaceDTO
import com.privovio.forum.core.repositories.spaces.dto.SpaceUserDTO
import com.privovio.forum.core.spaces.entities.Board
import com.privovio.forum.core.spaces.entities.ConstRole
import com.privovio.forum.core.spaces.entities.JoinType
import com.privovio.forum.core.spaces.entities.PushType
import com.privovio.forum.core.spaces.entities.Role

/**
 * Only the client is stored, so one instance can serve any number of spaces and boards.
 */
class ForumOceanSpaceRepository(
    private val forumOcean: ForumOceanWeb
) : SpaceRepository {

    override suspend fun getSpace(spaceId: Long): Result<SpaceDTO> {
        // Ids of zero or below never reach the backend: for spaceId 0 or -1 the caller gets a
        // success holding a ConstSpaceDTO with id 0, empty strings, PUBLIC join type and a MEMBER
        // role with id 0.
        if (spaceId <= 0) {
            return Result.success(
                ConstSpaceDTO(
                    0L,
                    "",
                    "",
                    0,
                    "",
                    JoinType.PUBLIC,
                    ConstRole(0, "", Role.Type.MEMBER),
                    emptyList(),
                    false,
                    0L
                )
            )
        }

        // Because the DTO is built inside mapCatching, an exception thrown while wrapping the
        // group also becomes a failure, which then goes through backend2ExceptionParsed like a
        // backend error.
        return forumOcean.getGroupV2(spaceId)
            .mapCatching { result ->
                Backend2SpaceDTO(
                    group = result
                )
            }.backend2ExceptionParsed()
    }

    override suspend fun getSpacesByMember(id: Long, roleTypes: List<Role.Type>): Result<List<SpaceDTO>> {
        // The role types are converted by toBackend2Role before the query, and the wrapped spaces
        // are sorted ascending by id(), so ids returned as 7, 3, 5 reach the caller as 3, 5, 7.
        return forumOcean.getGroupByRoles(id, roleTypes.toBackend2Role())
            .mapCatching { result ->
                result.map {
                    Backend2SpaceDTO(
                        group = it
                    )
                }.sortedBy { it.id() }
            }.backend2ExceptionParsed()
    }

    override suspend fun createBoard(spaceId: Long, boardName: String, role: Role): Result<Long> {
        // The new board gets exactly one RolesAuth, marking the given role as readable; role.id()
        // is passed in the field named boardId.
        val manipulation = BoardManipulation(
            name = boardName,
            roleAuths = listOf(
                RolesAuth(
                    isCanRead = true,
                    boardId = role.id()
                )
            )
        )
        return forumOcean.createGroupBoard(spaceId, manipulation).backend2ExceptionParsed()
    }

    override suspend fun createSpace(
        name: String,
        imageUrl: String,
        desc: String,
        joinType: JoinType
    ): Result<Long> {
        // isPrivate is true only for JoinType.PRIVATE, so every other join type creates an open
        // group.
        val manipulation = GroupManipulation(
            desc = desc,
            imageUrl = imageUrl,
            name = name,
            isPrivate = joinType == JoinType.PRIVATE
        )
        return forumOcean.createGroup(manipulation).backend2ExceptionParsed()
    }

    override suspend fun deleteBoard(spaceId: Long, boardId: Long): Result<Unit> {
        // The backend call takes only boardId, so spaceId plays no part in which board is deleted.
        return forumOcean.deleteGroupBoard(boardId).backend2ExceptionParsed()
    }

    override suspend fun getJoinRequests(spaceId: Long): Pagination<JoinRequestDTO> {
        // The pager receives the space id and the client and loads the join requests itself;
        // callers get it wrapped in ForumOceanFailurePagination.
        return ForumOceanFailurePagination(
            JoinRequestsPagination(forumOcean = forumOcean, spaceId = spaceId)
        )
    }

    override suspend fun assignRole(spaceId: Long, memberId: Long, roleIds: List<Int>): Result<Unit> {
        // The given role ids are sent unchanged as the member's role list for this group.
        return forumOcean.updateGroupMemberRoles(
            groupId = spaceId,
            memberId = memberId,
            roleIds = roleIds
        ).backend2ExceptionParsed()
    }

    override suspend fun getSpaceUsers(
        spaceId: Long,
        roles: List<Role.Type>
    ): Pagination<SpaceUserDTO> {
        // The role type filter is handed to SpaceMembersPagination together with the group id.
        return ForumOceanFailurePagination(
            SpaceMembersPagination(
                forumOcean = forumOcean,
                groupId = spaceId,
                roles = roles,
            )
        )
    }

    override suspend fun joinRequestApproval(
        spaceId: Long,
        memberId: Long,
        approval: Boolean
    ): Result<Unit> {
        // One Approval is built for the member and sent as a one-element list, so each call
        // accepts or rejects a single request.
        val approve = Approval(
            approval = approval,
            requester = memberId
        )
        return forumOcean.approvalGroupRequest(
            id = spaceId,
            approvals = listOf(approve)
        ).backend2ExceptionParsed()
    }

    override suspend fun kick(spaceId: Long, memberId: Long): Result<Unit> {
        return forumOcean.kickGroupMember(spaceId, memberId).backend2ExceptionParsed()
    }

    override suspend fun leaveSpace(spaceId: Long): Result<Unit> {
        return forumOcean.leaveGroup(spaceId).backend2ExceptionParsed()
    }

    override suspend fun requestJoin(spaceId: Long, reason: String): Result<Unit> {
        // The free-text reason is the only content of the join request body.
        val joinGroupRequest = JoinGroupRequest(
            reason = reason
        )
        return forumOcean.joinGroup(spaceId, joinGroupRequest).backend2ExceptionParsed()
    }

    override suspend fun searchSpaceUser(spaceId: Long, keyword: String): Pagination<SpaceUserDTO> {
        // The keyword is passed as the pager's keywords argument; the search runs inside
        // SearchSpaceUserPagination.
        return ForumOceanFailurePagination(
            SearchSpaceUserPagination(
                forumOceanWeb = forumOcean,
                spaceId = spaceId,
                keywords = keyword
            )
        )
    }

    override suspend fun dismissSpace(spaceId: Long): Result<Unit> {
        return forumOcean.dismissGroup(spaceId).backend2ExceptionParsed()
    }

    override suspend fun updateSpace(
        spaceId: Long,
        name: String,
        desc: String,
        imageUrl: String,
        joinType: JoinType
    ): Result<Unit> {
        // Same mapping as createSpace: only JoinType.PRIVATE yields isPrivate = true.
        val manipulation = GroupManipulation(
            desc = desc,
            imageUrl = imageUrl,
            name = name,
            isPrivate = joinType == JoinType.PRIVATE
        )
        return forumOcean.updateGroup(spaceId, manipulation).backend2ExceptionParsed()
    }

    override suspend fun updateBoard(
        boardId: Long,
        name: String,
        roles: List<Role>,
        whoCanJoin: Int
    ): Result<Unit> {
        // Every role in the list gets an entry, readable only when its id equals whoCanJoin; for
        // role ids 1, 2, 3 and whoCanJoin 2 the entries read false, true, false, and an empty role
        // list sends no entries.
        val auths: List<RolesAuth> = roles.map {
            RolesAuth(
                isCanRead = it.id() == whoCanJoin,
                boardId = it.id()
            )
        }
        val manipulation = BoardManipulation(
            name = name,
            roleAuths = auths
        )
        return forumOcean.updateGroupBoard(boardId, manipulation).backend2ExceptionParsed()
    }

    override suspend fun getSpaceMemberRoleIds(spaceId: Long, memberId: Long): Result<List<Int>> {
        return forumOcean.getGroupMemberRoles(
            groupId = spaceId,
            memberId = memberId
        ).mapCatching {
            // A null role list from the backend is returned as an empty list, so callers never
            // receive null.
            it.roles ?: emptyList()
        }.backend2ExceptionParsed()
    }

    override suspend fun searchJoinRequestMembers(
        spaceId: Long,
        keyword: String
    ): Pagination<JoinRequestDTO> {
        // Join requests matching the keyword are paged by SearchPRPagination rather than
        // JoinRequestsPagination.
        return ForumOceanFailurePagination(
            SearchPRPagination(
                forumOceanWeb = forumOcean,
                spaceId = spaceId,
                keywords = keyword
            )
        )
    }

    override suspend fun getBoards(spaceId: Long): Result<List<BoardDTO>> {
        //檢查 group id
        if (spaceId <= 0L) {
            // A non-positive space id returns an empty success list without calling the backend.
            return Result.success(listOf())
        }
        return forumOcean.getGroupBoards(spaceId).mapCatching { result ->
            result.map {
                // Each board is tagged with the spaceId argument, not with any group id held by
                // the board itself.
                Backend2BoardDTO(
                    groupId = spaceId,
                    board = it
                )
            }
        }.backend2ExceptionParsed()
    }

    override suspend fun joinRequestApproval(spaceId: Long, memberId: Long): Result<Unit> {
        // Same path as joinRequestApproval with approval fixed to true.
        val approve = Approval(
            approval = true,
            requester = memberId
        )
        return forumOcean.approvalGroupRequest(
            id = spaceId,
            approvals = listOf(approve)
        ).backend2ExceptionParsed()
    }

    override suspend fun joinRequestDenied(spaceId: Long, memberId: Long): Result<Unit> {
        // Same path with approval fixed to false, so the single request is denied.
        val deny = Approval(
            approval = false,
            requester = memberId
        )
        return forumOcean.approvalGroupRequest(
            id = spaceId,
            approvals = listOf(deny)
        ).backend2ExceptionParsed()
    }

    override suspend fun hasPendingRequest(spaceId: Long): Result<Boolean> {
        // The Boolean from hasNewGroupPending is returned unchanged apart from exception parsing.
        return forumOcean.hasNewGroupPending(groupId = spaceId).backend2ExceptionParsed()
    }

    override suspend fun getSpaceManagers(spaceId: Long): Result<AdminDTO> {
        // The admin data for the whole group is wrapped in one Backend2AdminDTO.
        return forumOcean.getGroupAdmins(spaceId)
            .mapCatching { Backend2AdminDTO(group = it) }
            .backend2ExceptionParsed()
    }

    override suspend fun getBoard(boardId: Long): Result<BoardDTO> {
        //檢查 board id
        if (boardId <= 0L) {
            // For a non-positive board id a ConstBoardDTO with zero ids, an empty name, false, no
            // entries and Board.Type.DEFAULT is returned without a backend call.
            return Result.success(
                ConstBoardDTO(0L, 0L, "", false, emptyList(), Board.Type.DEFAULT)
            )
        }
        // Here the group id comes from the fetched board itself and becomes 0L when the backend
        // leaves it null.
        return forumOcean.getGroupBoard(boardId)
            .mapCatching { Backend2SingleBoardDTO(groupId = it.groupId ?: 0L, board = it) }
            .backend2ExceptionParsed()
    }

    override suspend fun getAllCanReadBoardId(): Result<List<Long>> {
        // A null id list becomes an empty list, so callers get no ids rather than null.
        return forumOcean.getAvailableBoardIds()
            .mapCatching { it.ids ?: emptyList() }
            .backend2ExceptionParsed()
    }

    override suspend fun setSpacePushSetting(
        groupId: Long,
        pushType: PushType
    ): Result<Unit> {
        // The when maps each local PushType constant to the backend constant of the same name;
        // being exhaustive, it stops compiling if a constant is added to the local enum without a
        // mapping.
        val push = when (pushType) {
            PushType.ALL -> Backend2PushType.ALL
            PushType.ADMIN -> Backend2PushType.ADMIN
            PushType.NONE -> Backend2PushType.NONE
        }
        // This result is returned as the client produced it, without backend2ExceptionParsed.
        return forumOcean.setGroupPushSetting(groupId, push)
    }

    override suspend fun getSpacePushSetting(groupId: Long): Result<PushType> {
        // The backend value is mapped back one-to-one inside mapCatching, and the result is again
        // not passed through backend2ExceptionParsed.
        return forumOcean
            .getGroupPushSetting(groupId)
            .mapCatching { tmp ->
                when (tmp) {
                    Backend2PushType.ALL -> PushType.ALL
                    Backend2PushType.ADMIN -> PushType.ADMIN
                    Backend2PushType.NONE -> PushType.NONE
                }
            }
    }
}
