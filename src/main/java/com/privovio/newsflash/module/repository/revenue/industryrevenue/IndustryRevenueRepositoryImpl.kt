/*
 * Loads an industry's revenue rows through a suspend call to the after-market web service, decodes
 * the payload with Gson into a RepoResponseIndustryRevenue list, and caches it for one day under a
 * per-industry key. It plugs into CoroutineBaseRepository by overriding its service, cache-key and
 * cache read/write hooks.
 */
package com.privovio.newsflash.module.repository.revenue.industryrevenue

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

internal class IndustryRevenueRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<String, List<RepoResponseIndustryRevenue>>(), IndustryRevenueRepository {

    companion object {
        /**
         * Prefix that is joined with the industry id to form the per-industry cache key.
         */
        private const val CACHE_KEY = "news_flash_repo_industry_revenue"
    }

    override suspend fun getDataFromService(param: String): List<RepoResponseIndustryRevenue> {
        // The industry id is the only variable part of this fixed semicolon-separated request.
        val request = "AssignID=$param;DTMode=0;DTRange=60;DTOrder=1;MajorTable=M144;MTPeriod=2"
        // getOrThrow turns a failed result into a thrown exception, which leaves this suspend
        // function instead of returning an empty list.
        val response = realTimeAfterMarketWeb.getDtno(
            28259724L,
            request,
            "",
            "",
            0L
        ).getOrThrow()

        // The response is rendered as a JSON array string and then decoded; the anonymous
        // TypeToken keeps the List element type that a plain class literal would lose.
        return gson.fromJson(
            response.toJsonArrayString(),
            object : TypeToken<List<RepoResponseIndustryRevenue>>() {}.type
        )
    }

    override fun getCacheKey(param: String): String {
        // For industry id 12 the inner key is news_flash_repo_industry_revenue_12 before it goes
        // to CacheKey.IndustryRevenue.
        return CacheKey.IndustryRevenue.getCacheKey("${CACHE_KEY}_$param")
    }

    override suspend fun getCachedData(cacheKey: String): List<RepoResponseIndustryRevenue>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepoResponseIndustryRevenue::class.java)
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepoResponseIndustryRevenue>) {
        // Entries get a one-day lifetime and are written with the same ListOf element type that
        // getCachedData reads back.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepoResponseIndustryRevenue::class.java),
            duration = 1,
            timeUnit = TimeUnit.DAYS
        )
    }
}
