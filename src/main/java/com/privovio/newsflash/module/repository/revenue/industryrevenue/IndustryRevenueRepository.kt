package com.privovio.newsflash.module.repository.revenue.industryrevenue

/**
 *
 * Get industry revenue.
 */
interface IndustryRevenueRepository {

    /**
     * Get industry revenue.
     *
     * @param industryId The target of industry id.
     * @return List of industry revenue.
     */
    suspend fun getData(industryId: String): Result<List<RepoResponseIndustryRevenue>>
}
