// Stand-in for the maker's backend2 client (forum ocean service): what a group, board, join request
// or approval is sent as.
package com.privovio.backend2.forumocean.service.api.group.v2

data class GroupManipulation(
    val desc: String,
    val imageUrl: String,
    val name: String,
    val isPrivate: Boolean
)

data class BoardManipulation(
    val name: String,
    val roleAuths: List<RolesAuth>
)

/** Whether the role [boardId] (a role id) may read the board. */
data class RolesAuth(
    val isCanRead: Boolean,
    val boardId: Int
)

data class JoinGroupRequest(val reason: String)

data class Approval(
    val approval: Boolean,
    val requester: Long
)

/** Which group notifications a member gets. */
enum class PushType {
    ALL,
    ADMIN,
    NONE
}
