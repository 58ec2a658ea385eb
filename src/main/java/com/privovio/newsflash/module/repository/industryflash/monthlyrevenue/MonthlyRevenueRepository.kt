/*
 * Declares the suspend contract for fetching monthly revenue rows for one date parameter.
 */
package com.privovio.newsflash.module.repository.industryflash.monthlyrevenue

interface MonthlyRevenueRepository {

    /**
     * 取得[param]日期的月營收資料
     */
    suspend fun getData(param: String): Result<List<RepoResponseMonthlyRevenue>>
}
