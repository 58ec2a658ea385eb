/*
 * Loads monthly revenue rows for one assigned date from RealTimeAfterMarketWeb and parses them
 * with Gson into RepoResponseMonthlyRevenue objects. getData itself comes from
 * CoroutineBaseRepository, and this class only supplies the cache key, the suspend service fetch
 * and the CacheSource read and write. Stored entries expire one second after they are written.
 */
package com.privovio.newsflash.module.repository.industryflash.monthlyrevenue

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

class MonthlyRevenueRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<String, List<RepoResponseMonthlyRevenue>>(), MonthlyRevenueRepository {

    override fun getCacheKey(param: String): String {
        // The date is appended after an underscore, so param "X" gives
        // "news_flash_repo_industry_monthly_revenue_X", which is then passed through
        // CacheKey.IndustryMonthlyRevenue.
        return CacheKey.IndustryMonthlyRevenue.getCacheKey(CACHE_KEY + "_" + param)
    }

    override suspend fun getDataFromService(param: String): List<RepoResponseMonthlyRevenue> {
        // The date string is embedded unchanged as AssignDate among the semicolon-separated query
        // options.
        var appendQueryString =
            "SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;"
        // getOrThrow turns a failed Result into a thrown exception, so the suspend call fails
        // instead of returning an empty list.
        val data = realTimeAfterMarketWeb.getDtno(
            50525252,
            appendQueryString,
            "",
            "",
            0
        ).getOrThrow()
        // The anonymous TypeToken keeps the list's element type, which erasure would otherwise
        // lose.
        return gson.fromJson(
            data.toJsonArrayString(),
            object : TypeToken<List<RepoResponseMonthlyRevenue>>() {}.type
        )
    }

    override suspend fun setCacheData(
        cacheKey: String,
        data: List<RepoResponseMonthlyRevenue>
    ) {
        cacheSource.putExpirable(
            cacheKey,
            data,
            ListOf(RepoResponseMonthlyRevenue::class.java),
            1,
            TimeUnit.SECONDS
        )
    }

    override suspend fun getCachedData(
        cacheKey: String
    ): List<RepoResponseMonthlyRevenue>? {
        return cacheSource.getExpirable(
            cacheKey,
            ListOf(RepoResponseMonthlyRevenue::class.java)
        )
    }

    companion object {
        private const val CACHE_KEY = "news_flash_repo_industry_monthly_revenue"
    }
}
