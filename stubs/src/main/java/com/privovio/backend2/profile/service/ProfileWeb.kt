// Stand-in for the maker's backend2 client (profile service): members' public profile fields, read
// from the community server stand-in.
package com.privovio.backend2.profile.service

import com.privovio.backend2.forumserver.ForumServer
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserGraphQLInfo
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserInfo

class ProfileWeb(
    private val server: ForumServer = ForumServer.shared
) {
    /** The known members among [memberIds], with only the [fields] asked for. */
    suspend fun getUserGraphQLInfo(memberIds: List<Long>, fields: Set<UserGraphQLInfo>): Result<List<UserInfo>> = runCatching {
        synchronized(server) {
            memberIds.mapNotNull(server::member).map {
                UserInfo(
                    id = if (UserGraphQLInfo.ID in fields) it.id else null,
                    nickName = if (UserGraphQLInfo.NickName in fields) it.nickname else null,
                    image = if (UserGraphQLInfo.Image in fields) it.image else null
                )
            }
        }
    }
}
