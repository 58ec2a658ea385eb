/*
 * Fetches officials through the repository's no-argument query and wraps each in DTOOfficialUser,
 * so a repository failure or a wrapping exception yields a failed Result.
 */
package com.privovio.forum.core.officials

import com.privovio.forum.core.officials.entities.DTOOfficialUser
import com.privovio.forum.core.officials.entities.OfficialUser
import com.privovio.forum.core.repositories.officials.OfficialUserRepository

class GetOfficialUsers(
    private val officialUserRepo: OfficialUserRepository
) {
    suspend fun execute(): Result<List<OfficialUser>> {
        return officialUserRepo.getOfficials().mapCatching { dtoList ->
            dtoList.map { DTOOfficialUser(it) }
        }
    }
}
