package com.privovio.newsflash.module.repository.industryflash.industrygrowth

/**
 * Industry growth repository
 */
interface IndustryGrowthRepository {

    /**
     * Get industry growth data
     *
     * @param param
     * @return
     */
    suspend fun getData(param: String): Result<List<RepoResponseIndustryGrowth>>
}
