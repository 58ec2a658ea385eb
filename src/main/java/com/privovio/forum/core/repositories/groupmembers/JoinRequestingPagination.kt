/*
 * Pages through one group's pending join requests and turns each request's member id into a User.
 * Each next() fetches pageSize approvals starting at the fetched offset and looks their users up
 * in one batch. The offset is the whole state, saved and restored as a decimal string.
 */
package com.privovio.forum.core.repositories.groupmembers

import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.users.UserRepository
import com.privovio.forum.core.users.GetUsers
import com.privovio.forum.core.users.entities.DummyUser
import com.privovio.forum.core.users.entities.User

internal class JoinRequestingPagination(
    private val userRepo: UserRepository,
    private val forumOcean: ForumOceanWeb,
    private val groupId: Long,
    private val pageSize: Int = 20
) :
    Pagination<User>,
    Pagination.Smart<User> {

    private var fetched = 0

    override suspend fun next(): Result<List<User>> = forumOcean.getApprovals(
        groupId,
        fetched,
        pageSize
    ).mapCatching { approvals ->
        val memberIds = approvals.mapNotNull { it.memberId }

        // A failed lookup turns every approval into a DummyUser instead of failing the page.
        val users = GetUsers(userRepo).execute(memberIds).getOrNull()
        val usersMap = users?.associateBy { it.id() } ?: emptyMap()
        // The offset grows by approvals returned, not users found. For example, 20 approvals with
        // 3 unknown members still advance it by 20.
        fetched += approvals.size
        approvals.map {
            usersMap[it.memberId] ?: DummyUser()
        }
    }

    override fun getState(): String {
        return fetched.toString()
    }

    override fun restoreState(string: String) {
        // An unparseable state restarts paging from offset 0.
        fetched = string.toIntOrNull() ?: 0
    }
}
