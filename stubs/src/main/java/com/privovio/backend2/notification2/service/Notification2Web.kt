// Stand-in for the maker's backend2 client (notification service v2): which push notification
// categories the signed-in member receives, kept per member by the community server stand-in (per
// account here for a signed-in account it does not list, such as a guest).
package com.privovio.backend2.notification2.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.exception.UnauthorizedException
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
            val pushSettings = pushSettingsOf(viewer)
            server.pushSettingNames.map { (id, name) -> BranchFcm(id, name, pushSettings[id] ?: true) }
        }
    }

    /** ServerException 400 for a category that does not exist. */
    suspend fun updateBranchFcm(setId: Int, isOpen: Boolean): Result<Unit> = runCatching {
        synchronized(server) {
            val pushSettings = pushSettingsOf(viewer)
            if (setId !in server.pushSettingNames) throw ServerException(UNKNOWN_SETTING, "推播設定不存在")
            pushSettings[setId] = isOpen
        }
    }

    private fun pushSettingsOf(viewer: Long?): MutableMap<Int, Boolean> {
        viewer ?: throw UnauthorizedException("the request needs a signed-in member")
        return server.member(viewer)?.pushSettings ?: otherAccounts.getOrPut(viewer) { HashMap() }
    }

    private companion object {
        const val UNKNOWN_SETTING = 400

        /** Push settings of signed-in accounts the community server does not list, by member id. */
        val otherAccounts = HashMap<Long, MutableMap<Int, Boolean>>()
    }
}
