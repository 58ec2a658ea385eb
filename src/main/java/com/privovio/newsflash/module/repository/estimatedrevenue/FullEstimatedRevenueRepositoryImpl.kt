/*
 * Fetches the whole revenue-estimate table from the after-market service and parses it into rows.
 * It supplies the base repository with the fetch, a fixed cache key and the cache read and write
 * hooks that the base class calls.
 */
package com.privovio.newsflash.module.repository.estimatedrevenue

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

/**
 * The latest revenue estimates of every stock (dtno 53842165), cached for a minute.
 */
class FullEstimatedRevenueRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource
) : CoroutineNoArgumentBaseRepository<List<Dtno53842165>>(), FullEstimatedRevenueRepository {

    private val gson = Gson()

    override suspend fun getDataFromService(): List<Dtno53842165> {
        // The query id and mode text are sent exactly as given. getOrThrow turns a failed call
        // into an exception, so nothing is parsed or cached.
        val result = realTimeAfterMarketWeb.getDtno(
            53842165L,
            "SPMode=1;DTMode=0;",
            "",
            "",
            0L
        ).getOrThrow()
        // The result is reserialized as a JSON array string and parsed by Gson into rows. The
        // anonymous TypeToken keeps the List element type at run time.
        return gson.fromJson(
            result.toJsonArrayString(),
            object : TypeToken<List<Dtno53842165>>() {}.type
        )
    }

    /**
     * The key is fixed, so every caller shares one cached table.
     */
    override fun getCacheKey(): String = CacheKey.FullEstimatedRevenue.getCacheKey()

    override suspend fun getCachedData(cacheKey: String): List<Dtno53842165>? {
        return cacheSource.getExpirable(cacheKey, ListOf(Dtno53842165::class.java))
    }

    override suspend fun setCacheData(cacheKey: String, data: List<Dtno53842165>) {
        // The row list is stored with an expiry of one minute from the write.
        cacheSource.putExpirable(cacheKey, data, ListOf(Dtno53842165::class.java), 1, TimeUnit.MINUTES)
    }
}
