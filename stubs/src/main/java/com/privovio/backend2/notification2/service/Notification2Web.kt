// Stand-in for the maker's backend2 client (notification service v2): which push notification
// categories the signed-in member receives, kept per member by the community server stand-in.
package com.privovio.backend2.notification2.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.forumserver.ForumServer
import com.privovio.backend2.notification2.service.api.BranchFcm

class Notification2Web(
    private val setting: Setting,
    private val server: ForumServer = ForumServer.shared
) {
    private val viewer: Long? get() = setting.identityToken.memberId.toLongOrNull()

    suspend fun getBranchFcm(): Result<List<BranchFcm>> = runCatching {
        synchronized(server) {
            val member = server.requireMember(viewer)
            server.pushSettingNames.map { (id, name) -> BranchFcm(id, name, member.pushSettings[id] ?: true) }
        }
    }

    /** ServerException 400 for a category that does not exist. */
    suspend fun updateBranchFcm(setId: Int, isOpen: Boolean): Result<Unit> = runCatching {
        synchronized(server) {
            val member = server.requireMember(viewer)
            if (setId !in server.pushSettingNames) throw ServerException(UNKNOWN_SETTING, "推播設定不存在")
            member.pushSettings[setId] = isOpen
        }
    }

    private companion object {
        const val UNKNOWN_SETTING = 400
    }
}
