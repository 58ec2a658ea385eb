/*
 * Declares a suspending batch lookup of member info by id, plus the nullable record the server
 * returns.
 */
package com.privovio.community.model.profile

import com.privovio.community.source.local.memberinfo.MemberInfoEntity

/**
 * 會員的名稱與頭像
 */
interface ProfileRepository {

    suspend fun getMemberInfo(memberIds: List<Long>): Result<List<MemberInfoEntity>>
}

/**
 * 後台回傳的會員資料
 */
data class MemberInfoData(
    val memberId: Long?,
    val nickname: String?,
    val avatarImage: String?
)
