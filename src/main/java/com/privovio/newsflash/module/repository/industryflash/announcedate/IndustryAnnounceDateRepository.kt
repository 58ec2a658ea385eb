/*
 * Contract for loading industry announce-date rows, wrapped in a Result.
 */
package com.privovio.newsflash.module.repository.industryflash.announcedate

interface IndustryAnnounceDateRepository {
    suspend fun getData(): Result<List<RepoResponseIndustryAnnounceDate>>
}
