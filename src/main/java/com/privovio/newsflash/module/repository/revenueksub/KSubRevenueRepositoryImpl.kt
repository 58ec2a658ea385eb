/*
 * Loads revenue rows for one stock id from RealTimeAfterMarketWeb, parses them with Gson and
 * caches each list in CacheSource for one hour. getDtnoData is the public entry point and
 * delegates to the inherited getData. The overrides below give getData the remote fetch, the key
 * and the cache operations.
 */
package com.privovio.newsflash.module.repository.revenueksub

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

class KSubRevenueRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<String, List<RepositoryKSubRevenue>>(), KSubRevenueRepository {

    override suspend fun getDtnoData(stockId: String): Result<List<RepositoryKSubRevenue>> {
        // The stock id is passed unchanged as the base repository's request parameter.
        return this.getData(stockId)
    }

    companion object {
        private const val CACHE_KEY = "KSUB_REVENUE"
    }

    override suspend fun getDataFromService(param: String): List<RepositoryKSubRevenue> {
        val originResponse =
            realTimeAfterMarketWeb.getDtno_hUnOzRk(47122761, "AssignID=${param};MTPeriod=2;DTMode=0;DTRange=720;DTOrder=1;MajorTable=M009;", "", "", 0).getOrThrow().toJsonArrayString()
        return gson.fromJson(
            originResponse,
            object : TypeToken<List<RepositoryKSubRevenue>>() {}.type
        )
    }

    /**
     * The key is a fixed prefix plus the raw stock id: ABC gives KSUB_REVENUE_ABC, and an empty id
     * gives KSUB_REVENUE_.
     */
    override fun getCacheKey(param: String) = "${CACHE_KEY}_${param}"

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryKSubRevenue>) {
        // Entries are kept for one hour, far longer than the one-second revenue flash entries.
        cacheSource.putExpirable(
            cacheKey, data,
            ListOf(RepositoryKSubRevenue::class.java), 1, TimeUnit.HOURS
        )
    }

    override suspend fun getCachedData(cacheKey: String): List<RepositoryKSubRevenue>? {
        return cacheSource.getExpirable(cacheKey, ListOf(RepositoryKSubRevenue::class.java))
    }
}
