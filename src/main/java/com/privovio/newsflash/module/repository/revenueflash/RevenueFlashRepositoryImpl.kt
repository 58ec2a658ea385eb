/*
 * Fetches revenue flash rows for one assignDate from RealTimeAfterMarketWeb, parses them with Gson
 * and caches the list in CacheSource for one second. Its overrides give CoroutineBaseRepository
 * the remote fetch, the cache key for a request, and the cache write and read. Only assignDate
 * takes part in the key.
 */
package com.privovio.newsflash.module.repository.revenueflash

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

class RevenueFlashRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<RepoRequestRevenueFlash, List<RepoResponseRevenueFlash>>(), RevenueFlashRepository {
    companion object {
        private const val CACHE_KEY = "news_flash_repo_revenue_flash"
    }

    override suspend fun getDataFromService(param: RepoRequestRevenueFlash): List<RepoResponseRevenueFlash> {
        // The query string carries the request's assignDate and useDataReady. If the call fails,
        // getOrThrow rethrows its exception, so this method ends there and nothing is parsed.
        val originResponse =
            realTimeAfterMarketWeb.getDtno_hUnOzRk(
                28259717,
                "SPMode=0;DTMode=1;AssignDate=${param.assignDate};UseDataReady=${param.useDataReady};",
                "",
                "",
                0
            ).getOrThrow().toJsonArrayString()

        // The anonymous TypeToken keeps the element type past erasure, so Gson builds
        // RepoResponseRevenueFlash objects instead of generic maps.
        return gson.fromJson(
            originResponse,
            object : TypeToken<List<RepoResponseRevenueFlash>>() {}.type
        )
    }

    /**
     * useDataReady is not in the key, so requests that differ only in it share one entry. For
     * example, assignDate X gives news_flash_repo_revenue_flash_X before CacheKey.RevenueFlash
     * wraps it.
     */
    override fun getCacheKey(param: RepoRequestRevenueFlash) = CacheKey.RevenueFlash.getCacheKey("${CACHE_KEY}_${param.assignDate}")

    override suspend fun setCacheData(cacheKey: String, data: List<RepoResponseRevenueFlash>) {
        // Entries expire after one second, so only reads within that second can reuse a stored
        // result.
        cacheSource.putExpirable(cacheKey, data, ListOf(
            RepoResponseRevenueFlash::class.java
        ), 1, TimeUnit.SECONDS)
    }

    override suspend fun getCachedData(cacheKey: String): List<RepoResponseRevenueFlash>? {
        return cacheSource.getExpirable(cacheKey, ListOf(RepoResponseRevenueFlash::class.java))
    }
}
