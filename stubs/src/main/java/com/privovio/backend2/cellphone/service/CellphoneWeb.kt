// Stand-in for the maker's backend2 client (cellphone service): the cellphone the signed-in member
// bound, as kept by the community server stand-in.
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.service.api.AccountInfo
import com.privovio.backend2.forumserver.ForumServer

class CellphoneWeb(
    private val setting: Setting,
    private val server: ForumServer = ForumServer.shared
) {
    suspend fun getAccountInfo(): Result<AccountInfo> = runCatching {
        synchronized(server) {
            AccountInfo(server.requireMember(setting.identityToken.memberId.toLongOrNull()).cellphone)
        }
    }
}
