/*
 * Suspending lookup of ranking rows for a date string, wrapped in Result.
 */
package com.privovio.newsflash.module.repository.revenueranking

interface RevenueRankingRepository {
    suspend fun getData(date: String): Result<List<ResponseRevenueRanking>>
}
