// Stand-in for the maker's backend2 client (common member service): the signed-in member's nickname
// and picture, kept by the community server stand-in.
package com.privovio.backend2.common.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.service.api.ChangeNicknameResponse
import com.privovio.backend2.common.service.api.ChangeUserImageResponse
import com.privovio.backend2.forumserver.ForumServer
import java.io.File

class CommonWeb(
    private val setting: Setting,
    private val server: ForumServer = ForumServer.shared
) {
    private val viewer: Long? get() = setting.identityToken.memberId.toLongOrNull()

    /**
     * ServerException "NickName不符合規則" for a blank name or one longer than 12 characters,
     * "NickName含有敏感字詞" for one holding a sensitive word.
     */
    suspend fun changeNickname(newUserNickName: String): Result<ChangeNicknameResponse> = runCatching {
        synchronized(server) {
            val member = server.requireMember(viewer)
            val name = newUserNickName.trim()
            if (name.isEmpty() || name.length > MAX_NICKNAME) throw ServerException(INVALID_NICKNAME, "NickName不符合規則")
            if (server.sensitiveWords.any { it.isNotEmpty() && name.contains(it) }) {
                throw ServerException(SENSITIVE_NICKNAME, "NickName含有敏感字詞")
            }
            member.nickname = name
            ChangeNicknameResponse(isSuccess = true)
        }
    }

    /** The picture is served from the file given; ServerException 204 when it cannot be read. */
    suspend fun changeUserImage(newImage: File, needProcessImage: Boolean): Result<ChangeUserImageResponse> = runCatching {
        synchronized(server) {
            val member = server.requireMember(viewer)
            if (!newImage.isFile) throw ServerException(IMAGE_UPLOAD_FAILED, "圖片上傳失敗")
            member.image = newImage.toURI().toString()
            ChangeUserImageResponse(isSuccess = true, imagePath = member.image)
        }
    }

    private companion object {
        const val MAX_NICKNAME = 12
        const val INVALID_NICKNAME = 110001
        const val SENSITIVE_NICKNAME = 110002
        const val IMAGE_UPLOAD_FAILED = 204
    }
}
