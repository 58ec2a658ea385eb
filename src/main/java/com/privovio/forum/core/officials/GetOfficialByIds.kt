/*
 * Loads official users for a list of ids from the repository and wraps each result in
 * DTOOfficialUser, typed as OfficialUser.
 */
package com.privovio.forum.core.officials

import com.privovio.forum.core.officials.entities.DTOOfficialUser
import com.privovio.forum.core.officials.entities.OfficialUser
import com.privovio.forum.core.repositories.officials.OfficialUserRepository

class GetOfficialByIds(
    private val officialUserRepo: OfficialUserRepository
) {
    suspend fun execute(ids: List<Long>): Result<List<OfficialUser>> {
        // mapCatching passes a repository failure through unchanged and turns any exception thrown
        // while wrapping into a failed Result.
        return officialUserRepo.getOfficials(ids).mapCatching { dtoList ->
            dtoList.map { DTOOfficialUser(it) }
        }
    }
}
