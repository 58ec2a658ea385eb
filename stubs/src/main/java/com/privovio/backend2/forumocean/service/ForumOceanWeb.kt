// Stand-in for the maker's backend2 client (forum ocean service): groups with their boards, roles,
// join requests and push settings, comments and reactions, and member roles, answered from the
// community server stand-in (ForumServer) for the member signed in through [setting].
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.forumocean.service.api.group.v2.Admins
import com.privovio.backend2.forumocean.service.api.group.v2.Approval
import com.privovio.backend2.forumocean.service.api.group.v2.ApprovalRequest
import com.privovio.backend2.forumocean.service.api.group.v2.AvailableBoardIds
import com.privovio.backend2.forumocean.service.api.group.v2.Board
import com.privovio.backend2.forumocean.service.api.group.v2.BoardManipulation
import com.privovio.backend2.forumocean.service.api.group.v2.Group
import com.privovio.backend2.forumocean.service.api.group.v2.GroupManipulation
import com.privovio.backend2.forumocean.service.api.group.v2.GroupMember
import com.privovio.backend2.forumocean.service.api.group.v2.GroupMemberRoles
import com.privovio.backend2.forumocean.service.api.group.v2.GroupPosition
import com.privovio.backend2.forumocean.service.api.group.v2.GroupRole
import com.privovio.backend2.forumocean.service.api.group.v2.JoinGroupRequest
import com.privovio.backend2.forumocean.service.api.group.v2.PushType
import com.privovio.backend2.forumocean.service.api.variable.request.ReactionType
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentContent
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentState
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.MultiMedia
import com.privovio.backend2.forumocean.service.api.variable.response.reaction.ReactionDetail
import com.privovio.backend2.forumserver.ForumServer
import com.privovio.backend2.forumserver.ForumServer.Companion.ROLE_MANAGEMENT
import com.privovio.backend2.forumserver.ForumServer.Companion.ROLE_NORMAL
import com.privovio.backend2.forumserver.ForumServer.Companion.ROLE_PRESIDENT

class ForumOceanWeb(
    private val setting: Setting,
    private val server: ForumServer = ForumServer.shared
) {
    private val viewer: Long? get() = setting.identityToken.memberId.toLongOrNull()

    private inline fun <T> call(crossinline block: ForumServer.() -> T): Result<T> =
        runCatching { synchronized(server) { server.block() } }

    private val roles = listOf(
        GroupRole(ROLE_PRESIDENT, "社長", GroupPosition.PRESIDENT),
        GroupRole(ROLE_MANAGEMENT, "幹部", GroupPosition.MANAGEMENT),
        GroupRole(ROLE_NORMAL, "社員", GroupPosition.NORMAL)
    )

    private fun position(roleIds: List<Int>): GroupPosition? = when {
        ROLE_PRESIDENT in roleIds -> GroupPosition.PRESIDENT
        ROLE_MANAGEMENT in roleIds -> GroupPosition.MANAGEMENT
        roleIds.isNotEmpty() -> GroupPosition.NORMAL
        else -> null
    }

    private fun board(board: ForumServer.Board) = Board(
        id = board.id,
        groupId = board.groupId,
        name = board.name,
        readRoleIds = board.readRoles,
        isPublic = ROLE_NORMAL in board.readRoles,
        createTime = board.createTime
    )

    private fun ForumServer.group(group: ForumServer.Group): Group {
        val mine = rolesOf(group, viewer)
        return Group(
            id = group.id,
            name = group.name,
            description = group.description,
            imageUrl = group.imageUrl,
            isPublic = !group.isPrivate,
            memberCount = group.members.size,
            ownerId = group.ownerId,
            createTime = group.createTime,
            roles = roles,
            boards = group.boards.filter { board -> board.readRoles.any { it in mine } || !group.isPrivate }.map(::board),
            myRoleIds = mine,
            isPendingApproval = viewer != null && viewer in group.pending
        )
    }

    /** ServerException 403001 unless the signed-in member runs or manages the group. */
    private fun ForumServer.requireManager(group: ForumServer.Group, presidentOnly: Boolean = false): ForumServer.Member {
        val member = requireMember(viewer)
        val position = position(rolesOf(group, member.id))
        val allowed = position == GroupPosition.PRESIDENT || !presidentOnly && position == GroupPosition.MANAGEMENT
        if (!allowed) throw ServerException(ForumServer.NOT_ALLOWED, "沒有管理權限")
        return member
    }

    private fun ForumServer.boardOf(boardId: Long): Pair<ForumServer.Group, ForumServer.Board> {
        val group = groups.values.firstOrNull { group -> !group.dismissed && group.boards.any { it.id == boardId } }
            ?: throw ServerException(ForumServer.GROUP_NOT_FOUND, "看板不存在")
        return group to group.boards.first { it.id == boardId }
    }

    suspend fun getGroupV2(groupId: Long): Result<Group> = call { group(requireGroup(groupId)) }

    /** Groups in which [memberId] holds a role of one of [positions]. */
    suspend fun getGroupByRoles(memberId: Long, positions: List<GroupPosition>): Result<List<Group>> = call {
        groups.values.filter { !it.dismissed && position(rolesOf(it, memberId)) in positions }.map { group(it) }
    }

    /** Creates a group run by the signed-in member, with one board every member may read. */
    suspend fun createGroup(manipulation: GroupManipulation): Result<Long> = call {
        val member = requireMember(viewer)
        checkWords(manipulation.name + manipulation.desc)
        val id = newId()
        val group = ForumServer.Group(
            id = id,
            name = manipulation.name,
            description = manipulation.desc,
            imageUrl = manipulation.imageUrl,
            isPrivate = manipulation.isPrivate,
            ownerId = member.id,
            createTime = now(),
            members = linkedMapOf(member.id to listOf(ROLE_PRESIDENT)),
            boards = ArrayList(),
            pending = LinkedHashMap(),
            push = HashMap()
        )
        group.boards += ForumServer.Board(newId(), id, "綜合討論", listOf(ROLE_PRESIDENT, ROLE_MANAGEMENT, ROLE_NORMAL), group.createTime)
        groups[id] = group
        id
    }

    suspend fun updateGroup(groupId: Long, manipulation: GroupManipulation): Result<Unit> = call {
        val group = requireGroup(groupId)
        requireManager(group)
        checkWords(manipulation.name + manipulation.desc)
        group.name = manipulation.name
        group.description = manipulation.desc
        group.imageUrl = manipulation.imageUrl
        group.isPrivate = manipulation.isPrivate
    }

    suspend fun dismissGroup(groupId: Long): Result<Unit> = call {
        val group = requireGroup(groupId)
        requireManager(group, presidentOnly = true)
        group.dismissed = true
    }

    suspend fun createGroupBoard(groupId: Long, manipulation: BoardManipulation): Result<Long> = call {
        val group = requireGroup(groupId)
        requireManager(group)
        val board = ForumServer.Board(newId(), groupId, manipulation.name, manipulation.roleAuths.filter { it.isCanRead }.map { it.boardId }, now())
        group.boards += board
        board.id
    }

    suspend fun updateGroupBoard(boardId: Long, manipulation: BoardManipulation): Result<Unit> = call {
        val (group, board) = boardOf(boardId)
        requireManager(group)
        board.name = manipulation.name
        board.readRoles = manipulation.roleAuths.filter { it.isCanRead }.map { it.boardId }
    }

    suspend fun deleteGroupBoard(boardId: Long): Result<Unit> = call {
        val (group, board) = boardOf(boardId)
        requireManager(group)
        group.boards -= board
    }

    suspend fun getGroupBoards(groupId: Long): Result<List<Board>> = call { group(requireGroup(groupId)).boards.orEmpty() }

    suspend fun getGroupBoard(boardId: Long): Result<Board> = call { board(boardOf(boardId).second) }

    /** Boards the signed-in member may read, in every group. */
    suspend fun getAvailableBoardIds(): Result<AvailableBoardIds> = call {
        val member = requireMember(viewer)
        AvailableBoardIds(groups.values.filter { !it.dismissed }.flatMap { group ->
            val mine = rolesOf(group, member.id)
            group.boards.filter { board -> board.readRoles.any { it in mine } }.map { it.id }
        })
    }

    suspend fun getGroupMemberRoles(groupId: Long, memberId: Long): Result<GroupMemberRoles> = call {
        GroupMemberRoles(rolesOf(requireGroup(groupId), memberId))
    }

    suspend fun updateGroupMemberRoles(groupId: Long, memberId: Long, roleIds: List<Int>): Result<Unit> = call {
        val group = requireGroup(groupId)
        requireManager(group)
        if (memberId !in group.members || memberId == group.ownerId) throw ServerException(ForumServer.NOT_ALLOWED, "無法變更此成員")
        group.members[memberId] = roleIds.filter { it != ROLE_PRESIDENT }.ifEmpty { listOf(ROLE_NORMAL) }
    }

    suspend fun getGroupAdmins(groupId: Long): Result<Admins> = call {
        val group = requireGroup(groupId)
        Admins(
            groupId = group.id,
            presidentId = group.ownerId,
            managementIds = group.members.filter { (_, roleIds) -> position(roleIds) == GroupPosition.MANAGEMENT }.keys.toList()
        )
    }

    /** Members of the group holding a role of one of [positions], in the order they joined. */
    suspend fun getGroupMembers(groupId: Long, positions: List<GroupPosition>, offset: Int, fetch: Int): Result<List<GroupMember>> = call {
        requireGroup(groupId).members.filter { (_, roleIds) -> position(roleIds) in positions }
            .map { (id, roleIds) -> GroupMember(id, roleIds) }.drop(offset.coerceAtLeast(0)).take(fetch.coerceAtLeast(0))
    }

    /** Members of the group whose nickname holds [keyword]. */
    suspend fun searchGroupMembers(groupId: Long, keyword: String, offset: Int, fetch: Int): Result<List<GroupMember>> = call {
        requireGroup(groupId).members.filter { (id, _) -> member(id)?.nickname?.contains(keyword, ignoreCase = true) == true }
            .map { (id, roleIds) -> GroupMember(id, roleIds) }.drop(offset.coerceAtLeast(0)).take(fetch.coerceAtLeast(0))
    }

    suspend fun joinGroup(groupId: Long, request: JoinGroupRequest): Result<Unit> = call {
        val member = requireMember(viewer)
        val group = requireGroup(groupId)
        if (member.id in group.members) return@call
        if (group.isPrivate) group.pending[member.id] = request.reason else group.members[member.id] = listOf(ROLE_NORMAL)
    }

    suspend fun leaveGroup(groupId: Long): Result<Unit> = call {
        val member = requireMember(viewer)
        val group = requireGroup(groupId)
        if (member.id == group.ownerId) throw ServerException(ForumServer.NOT_ALLOWED, "社長無法退出社團")
        group.members.remove(member.id)
        group.pending.remove(member.id)
    }

    suspend fun kickGroupMember(groupId: Long, memberId: Long): Result<Unit> = call {
        val group = requireGroup(groupId)
        requireManager(group)
        if (memberId == group.ownerId) throw ServerException(ForumServer.NOT_ALLOWED, "無法移除社長")
        group.members.remove(memberId)
    }

    /** Join requests waiting for approval, oldest first. */
    suspend fun getApprovals(groupId: Long, offset: Int, fetch: Int): Result<List<ApprovalRequest>> = call {
        val group = requireGroup(groupId)
        requireManager(group)
        group.pending.map { (id, reason) -> ApprovalRequest(id, reason) }.drop(offset.coerceAtLeast(0)).take(fetch.coerceAtLeast(0))
    }

    /** Join requests of members whose nickname holds [keyword]. */
    suspend fun searchApprovals(groupId: Long, keyword: String, offset: Int, fetch: Int): Result<List<ApprovalRequest>> = call {
        val group = requireGroup(groupId)
        requireManager(group)
        group.pending.filter { (id, _) -> member(id)?.nickname?.contains(keyword, ignoreCase = true) == true }
            .map { (id, reason) -> ApprovalRequest(id, reason) }.drop(offset.coerceAtLeast(0)).take(fetch.coerceAtLeast(0))
    }

    /** Approved requesters join as members; denied ones are dropped from the requests. */
    suspend fun approvalGroupRequest(id: Long, approvals: List<Approval>): Result<Unit> = call {
        val group = requireGroup(id)
        requireManager(group)
        approvals.forEach { approval ->
            if (group.pending.remove(approval.requester) != null && approval.approval) {
                group.members[approval.requester] = listOf(ROLE_NORMAL)
            }
        }
    }

    suspend fun hasNewGroupPending(groupId: Long): Result<Boolean> = call {
        val group = requireGroup(groupId)
        requireManager(group)
        group.pending.isNotEmpty()
    }

    suspend fun setGroupPushSetting(groupId: Long, pushType: PushType): Result<Unit> = call {
        val member = requireMember(viewer)
        val group = requireGroup(groupId)
        if (member.id !in group.members) throw ServerException(ForumServer.NOT_ALLOWED, "不是社團成員")
        group.push[member.id] = pushType.name
    }

    suspend fun getGroupPushSetting(groupId: Long): Result<PushType> = call {
        val member = requireMember(viewer)
        PushType.valueOf(requireGroup(groupId).push[member.id] ?: PushType.ALL.name)
    }

    /**
     * A page of an article's comments. A positive [offset] reads that many comments older than
     * [cursor] (the newest when null), newest first; a negative one reads comments newer than
     * [cursor] (the oldest when 0 or null), oldest first. Deleted comments and comments of channels
     * the reader blocks come without text, marked Deleted or Blocked.
     */
    suspend fun getComment(articleId: Long, cursor: Long?, offset: Int): Result<List<CommentResponseBody>> = call {
        val article = requireArticle(articleId)
        val blocking = viewer?.let(::member)?.blocking.orEmpty()
        val page = if (offset >= 0) {
            article.comments.filter { cursor == null || it.id < cursor }.sortedByDescending { it.id }.take(offset)
        } else {
            article.comments.filter { it.id > (cursor ?: 0L) }.sortedBy { it.id }.take(-offset)
        }
        page.map { comment ->
            val state = when {
                comment.deleted -> CommentState.Deleted
                comment.authorId in blocking -> CommentState.Blocked
                else -> null
            }
            CommentResponseBody(
                id = comment.id,
                content = CommentContent(
                    text = if (state == null) comment.text else "",
                    creatorId = comment.authorId,
                    reactionState = viewer?.let(comment.reactions::get),
                    reaction = comment.reactions.values.groupingBy { it.toString() as String? }.eachCount(),
                    createTime = comment.createTime,
                    modifyTime = comment.modifyTime,
                    multiMedia = if (state == null && comment.image.isNotEmpty()) listOf(MultiMedia("image", comment.image)) else emptyList(),
                    report = null,
                    commentState = state
                )
            )
        }
    }

    private fun ForumServer.comment(articleId: Long, commentId: Long): ForumServer.Comment =
        requireArticle(articleId).comments.firstOrNull { it.id == commentId && !it.deleted }
            ?: throw ServerException(ForumServer.ARTICLE_NOT_FOUND, "留言不存在")

    private fun details(reactions: Map<Long, Int>, types: List<ReactionType>, offset: Int, limit: Int): List<ReactionDetail> {
        val values = types.map { it.value }
        return reactions.filter { it.value in values }.map { (member, value) -> ReactionDetail(member, ReactionType.values().firstOrNull { it.value == value }) }
            .drop(offset.coerceAtLeast(0)).take(limit.coerceAtLeast(0))
    }

    /** Members who gave one of [type] to a comment, in the order they reacted. */
    suspend fun getReactionDetail(articleId: Long, commentId: Long, type: List<ReactionType>, offset: Int, limit: Int): Result<List<ReactionDetail>> = call {
        details(comment(articleId, commentId).reactions, type, offset, limit)
    }

    /** Members who gave one of [type] to an article, in the order they reacted. */
    suspend fun getArticleReactionDetail(articleId: Long, type: List<ReactionType>, offset: Int, limit: Int): Result<List<ReactionDetail>> = call {
        details(requireArticle(articleId).reactions, type, offset, limit)
    }

    suspend fun createArticleReaction(articleId: Long, type: ReactionType): Result<Unit> = call {
        react(requireArticle(articleId), requireMember(viewer), type.value)
    }

    suspend fun deleteArticleReaction(articleId: Long): Result<Unit> = call {
        react(requireArticle(articleId), requireMember(viewer), null)
    }

    suspend fun reactionComment(articleId: Long, commentId: Long, type: ReactionType): Result<Unit> = call {
        comment(articleId, commentId).reactions[requireMember(viewer).id] = type.value
    }

    suspend fun removeReactionComment(articleId: Long, commentId: Long): Result<Unit> = call {
        comment(articleId, commentId).reactions.remove(requireMember(viewer).id)
        Unit
    }

    /** Members holding the member role [role] (1: opinion leaders). */
    suspend fun getMembersByRole(role: Int): Result<List<Long>> = call {
        members.values.filter { role in it.roles }.map { it.id }
    }
}
