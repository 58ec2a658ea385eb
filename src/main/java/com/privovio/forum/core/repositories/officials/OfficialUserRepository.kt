/*
 * Suspending lookups of official accounts, either all of them or by id, each wrapped in a Result.
 */
package com.privovio.forum.core.repositories.officials

import com.privovio.forum.core.repositories.officials.dto.OfficialUserDTO

/**
 * 官方帳號資料來源，由使用此模組的程式提供
 */
interface OfficialUserRepository {

    suspend fun getOfficials(): Result<List<OfficialUserDTO>>

    suspend fun getOfficials(ids: List<Long>): Result<List<OfficialUserDTO>>
}
