/*
 * Fetches estimated revenue rows for one stock id from the after-market web service, parses them
 * with Gson, and caches them briefly. The overrides give the base repository a service fetch, a
 * cache key built from the parameter, and expirable cache writes and reads that share one list
 * type.
 */
package com.privovio.newsflash.module.repository.estimatedrevenue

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

class EstimatedRevenueRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<String, List<RepoResponseEstimatedRevenue>>(), EstimatedRevenueRepository {

    companion object {
        private const val CACHE_KEY = "estimated_revenue"
    }

    /**
     * The stock id is inserted into the condition string unchanged, and getOrThrow turns a failed
     * service result into a thrown exception.
     */
    override suspend fun getDataFromService(stockId: String): List<RepoResponseEstimatedRevenue> {
        val condition =
            "AssignID=$stockId;DTMode=1;DTRange=60;DTOrder=1;MajorTable=M929;MTPeriod=2;"
        val result = realTimeAfterMarketWeb.getDtno_hUnOzRk(
            53250018L,
            condition,
            "",
            "",
            0L
        ).getOrThrow()
        // The anonymous TypeToken keeps the List element type at runtime, so Gson builds
        // RepoResponseEstimatedRevenue objects rather than generic maps.
        return gson.fromJson(
            result.toJsonArrayString(),
            object : TypeToken<List<RepoResponseEstimatedRevenue>>() {}.type
        )
    }

    override fun getCacheKey(param: String): String {
        // For param "2330" the inner key is "estimated_revenue_2330", so each stock id gets its
        // own cache entry.
        return CacheKey.EstimatedRevenue.getCacheKey("${CACHE_KEY}_$param")
    }

    override suspend fun setCacheData(
        cacheKey: String,
        data: List<RepoResponseEstimatedRevenue>
    ) {
        // Entries last one second, so only requests repeated within that second are served from
        // cache.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            duration = 1,
            timeUnit = TimeUnit.SECONDS,
            type = ListOf(RepoResponseEstimatedRevenue::class.java)
        )
    }

    override suspend fun getCachedData(cacheKey: String): List<RepoResponseEstimatedRevenue>? {
        return cacheSource.getExpirable(
            cacheKey,
            ListOf(RepoResponseEstimatedRevenue::class.java)
        )
    }
}
