/*
 * Declares a suspending lookup of estimated revenue rows for a string parameter, wrapped in
 * Result.
 */
package com.privovio.newsflash.module.repository.estimatedrevenue

interface EstimatedRevenueRepository {
    suspend fun getData(param: String): Result<List<RepoResponseEstimatedRevenue>>
}
