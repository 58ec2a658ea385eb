/*
 * Serves member name and avatar records through a database cache. getMemberInfo moves the work to
 * the compute dispatcher. It then fetches from ProfileWeb only the ids with no unexpired row.
 * Fetched rows are saved with an expiry 30 minutes ahead, and the database is read again to build
 * the answer. Any exception, including a failed web call, comes back as a failed Result.
 */
package com.privovio.community.model.profile

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserGraphQLInfo
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.memberinfo.MemberInfoEntity
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class ProfileRepositoryImpl(
    private val profileWeb: ProfileWeb,
    private val communityDatabase: CommunityDatabase,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ProfileRepository {

    companion object {
        /**
         * 30 minutes equals 1,800,000 ms, added to the current time when rows are stored.
         */
        private val DEFAULT_CACHE_DATE_RANGE = TimeUnit.MINUTES.toMillis(30)

        /**
         * Only id, nickname and image are requested, matching the three fields MemberInfoEntity
         * stores.
         */
        private val GRAPHQL_FIELDS = setOf(
            UserGraphQLInfo.ID,
            UserGraphQLInfo.NickName,
            UserGraphQLInfo.Image
        )
    }

    override suspend fun getMemberInfo(memberIds: List<Long>): Result<List<MemberInfoEntity>> = withContext(dispatcherProvider.compute()) {
        fetchMemberInfo(memberIds, this@ProfileRepositoryImpl)
    }

    /**
     * Unexpired cached members are served from the database; only the others are fetched and
     * stored. The result follows the order of [memberIds] and leaves out unknown members.
     */
    private suspend fun fetchMemberInfo(
        memberIds: List<Long>,
        repository: ProfileRepositoryImpl
    ): Result<List<MemberInfoEntity>> = runCatching {
        val dao = repository.communityDatabase.memberInfoDao()
        val now = System.currentTimeMillis()
        val cachedIds = dao.getUnexpired(memberIds, now).map { it.id }.toSet()
        // Duplicate ids are fetched once. For example, [3, 1, 3] with 1 cached asks only for [3].
        val missingIds = memberIds.distinct().filter { it !in cachedIds }
        if (missingIds.isNotEmpty()) {
            // A failed fetch throws here, so runCatching returns the failure and nothing is
            // inserted.
            val fetched = repository.profileWeb.getUserGraphQLInfo(missingIds, GRAPHQL_FIELDS).getOrThrow()
            repository.insertToDataBase(fetched.map { MemberInfoData(it.id, it.nickName, it.image) })
        }
        // Reading again with the same now picks up the rows just inserted, which expire 30 minutes
        // later. Duplicate input ids still each get an entry.
        val members = dao.getUnexpired(memberIds, now).associateBy { it.id }
        memberIds.mapNotNull { members[it] }
    }

    private suspend fun insertToDataBase(memberInfoData: List<MemberInfoData>) {
        // NonCancellable lets the insert finish even if the caller's coroutine is cancelled
        // mid-write.
        withContext(NonCancellable + dispatcherProvider.compute()) {
            val expiredTime = getMemberExpiredTime()
            memberInfoData.mapNotNull {
                // Records without an id are dropped, and missing nickname or avatar is stored as
                // an empty string.
                val id = it.memberId ?: return@mapNotNull null
                val nickname = it.nickname ?: ""
                val photoUrl = it.avatarImage ?: ""
                MemberInfoEntity(
                    id,
                    nickname,
                    photoUrl,
                    expiredTime
                )
            }.takeIf {
                // The insert is skipped when no usable records remain.
                it.isNotEmpty()
            }?.apply {
                communityDatabase.memberInfoDao().insert(*this.toTypedArray())
            }
        }
    }

    private fun getMemberExpiredTime(): Long {
        val expiry = Calendar.getInstance().apply {
            timeInMillis += DEFAULT_CACHE_DATE_RANGE
        }
        return expiry.timeInMillis
    }
}
