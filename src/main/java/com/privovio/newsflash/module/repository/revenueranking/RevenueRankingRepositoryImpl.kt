/*
 * Fetches a revenue ranking list for one date from the after-market web service and keeps it in
 * the cache for an hour. The four overrides supply what CoroutineBaseRepository works with: a
 * cache key built from the date parameter, a cache read, a service fetch that decodes the reply
 * with Gson, and a cache write. Reads and writes both use ListOf(ResponseRevenueRanking), so a
 * stored list is read back with the same element type.
 */
package com.privovio.newsflash.module.repository.revenueranking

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

/**
 * RevenueRankingRepository Implementation Class.
 */
class RevenueRankingRepositoryImpl constructor(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<String, List<ResponseRevenueRanking>>(), RevenueRankingRepository {
    override fun getCacheKey(param: String): String {
        return CacheKey.RevenueRanking.getCacheKey(param)
    }

    override suspend fun getCachedData(cacheKey: String): List<ResponseRevenueRanking>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(ResponseRevenueRanking::class.java)
        )
    }

    override suspend fun getDataFromService(param: String): List<ResponseRevenueRanking> {
        // The date parameter goes into the query string as AssignDate. A failed call is rethrown
        // by getOrThrow instead of being turned into an empty list.
        val data = realTimeAfterMarketWeb.getDtno(
            47744165,
            "OrderFlds=2|D,10|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
            "",
            "",
            0
        ).getOrThrow()
        return gson.fromJson(
            data.toJsonArrayString(),
            object : TypeToken<List<ResponseRevenueRanking>>() {}.type
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<ResponseRevenueRanking>) {
        // Stored entries are given a one-hour lifetime.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(ResponseRevenueRanking::class.java),
            duration = 1,
            timeUnit = TimeUnit.HOURS
        )
    }
}
