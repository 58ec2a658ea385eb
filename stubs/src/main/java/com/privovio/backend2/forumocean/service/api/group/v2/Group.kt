// Stand-in for the maker's backend2 client (forum ocean service): groups, their roles and boards.
package com.privovio.backend2.forumocean.service.api.group.v2

/** What a role may do in its group: run it, manage it, or take part. */
enum class GroupPosition {
    PRESIDENT,
    MANAGEMENT,
    NORMAL
}

data class GroupRole(
    val id: Int?,
    val name: String?,
    val position: GroupPosition?
)

data class Group(
    val id: Long?,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val isPublic: Boolean?,
    val memberCount: Int?,
    val ownerId: Long?,
    val createTime: Long?,
    val roles: List<GroupRole>?,
    val boards: List<Board>?,
    /** The reader's role ids in the group; empty when not a member. */
    val myRoleIds: List<Int>?,
    /** The reader asked to join and waits for approval. */
    val isPendingApproval: Boolean?
)

data class Board(
    val id: Long?,
    val groupId: Long?,
    val name: String?,
    /** Role ids that may read the board. */
    val readRoleIds: List<Int>?,
    /** Every member of the group may read it. */
    val isPublic: Boolean?,
    val createTime: Long?
)

data class Admins(
    val groupId: Long?,
    val presidentId: Long?,
    val managementIds: List<Long>?
)

data class GroupMemberRoles(val roles: List<Int>?)

data class AvailableBoardIds(val ids: List<Long>?)

data class ApprovalRequest(
    val memberId: Long?,
    val reason: String?
)

data class GroupMember(
    val memberId: Long?,
    val roleIds: List<Int>?
)
