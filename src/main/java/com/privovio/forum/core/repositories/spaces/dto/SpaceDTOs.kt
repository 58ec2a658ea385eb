/*
 * Space-side data contracts, each with Const classes holding given values and Backend2 classes
 * reading ForumOcean group models. Missing backend ids fall back to fixed values: 0 for a space id
 * and -1 for member ids.
 */
package com.privovio.forum.core.repositories.spaces.dto

import com.privovio.backend2.forumocean.service.api.group.v2.Admins
import com.privovio.backend2.forumocean.service.api.group.v2.ApprovalRequest
import com.privovio.backend2.forumocean.service.api.group.v2.Group
import com.privovio.backend2.forumocean.service.api.group.v2.GroupMember
import com.privovio.forum.core.spaces.entities.Board
import com.privovio.forum.core.spaces.entities.ConstRole
import com.privovio.forum.core.spaces.entities.JoinType
import com.privovio.forum.core.spaces.entities.Role
import com.privovio.backend2.forumocean.service.api.group.v2.Board as Backend2Board

/**
 * 討論版
 */
interface SpaceDTO {
    /**
     * SpaceDTO exposes only its id, and the rest of a space's data stays inside the
     * implementations.
     */
    fun id(): Long
}

/**
 * Fixed space.
 */
class ConstSpaceDTO(
    private val id: Long,
    private val name: String,
    private val description: String,
    private val memberCount: Int,
    private val imageUrl: String,
    private val joinType: JoinType,
    private val myRole: Role,
    private val boards: List<BoardDTO>,
    private val isPendingApproval: Boolean,
    private val ownerId: Long
) : SpaceDTO {
    override fun id(): Long = id
}

/**
 * A backend group; a missing id reads as 0.
 */
internal class Backend2SpaceDTO(private val group: Group) : SpaceDTO {
    override fun id(): Long = group.id ?: 0L
}

/**
 * 看板
 */
interface BoardDTO {
    /**
     * 可以閱讀此看板的角色
     */
    fun roles(): List<Role>
}

/**
 * Fixed board.
 */
class ConstBoardDTO(
    private val id: Long,
    private val spaceId: Long,
    private val name: String,
    private val isPublic: Boolean,
    private val roles: List<Role>,
    private val type: Board.Type
) : BoardDTO {
    override fun roles(): List<Role> = roles
}

/**
 * A backend board of [groupId]. The backend names its readable roles by id only, so each reads as
 * a member role.
 */
internal open class Backend2BoardDTO(
    private val groupId: Long,
    private val board: Backend2Board
) : BoardDTO {
    /**
     * A null readRoleIds gives no roles, and each role gets an empty name. Example: readRoleIds
     * [3, 7] gives roles with ids 3 and 7, both of type MEMBER.
     */
    override fun roles(): List<Role> = board.readRoleIds.orEmpty().map { ConstRole(it, "", Role.Type.MEMBER) }
}

/**
 * A single backend board, looked up by its own id.
 */
internal class Backend2SingleBoardDTO(
    groupId: Long,
    board: Backend2Board
) : Backend2BoardDTO(groupId, board)

/**
 * 討論版管理者
 */
interface AdminDTO

internal class Backend2AdminDTO(private val group: Admins) : AdminDTO

/**
 * 加入申請
 */
interface JoinRequestDTO {
    fun memberId(): Long
}

internal class Backend2JoinRequestDTO(private val request: ApprovalRequest) : JoinRequestDTO {
    /**
     * A null member id reads as -1, the id DummyUser reports; DTORequestUserPagination still
     * passes it to the user lookup.
     */
    override fun memberId(): Long = request.memberId ?: -1L
}

/**
 * 討論版成員
 */
interface SpaceUserDTO {
    fun memberId(): Long
}

internal class Backend2SpaceUserDTO(private val member: GroupMember) : SpaceUserDTO {
    /**
     * Same -1 fallback; DTOSpaceUserPagination loads the user for this id.
     */
    override fun memberId(): Long = member.memberId ?: -1L
}
