/*
 * Loads the stock event table through CoroutineNoArgumentBaseRepository: getEvents calls getData,
 * which returns the cached list under one fixed key or, on a miss, queries the service, parses the
 * rows with Gson and caches them for one hour.
 */
package com.privovio.publicfeature.stockevent.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
import java.util.concurrent.TimeUnit

class StockEventRepositoryImpl(
    private val service: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineNoArgumentBaseRepository<List<RepositoryStockEvent>>(), StockEventRepository {

    override suspend fun getEvents(): Result<List<RepositoryStockEvent>> = getData()

    override suspend fun getDataFromService(): List<RepositoryStockEvent> {
        // getOrThrow turns a service failure into an exception, which getData's runCatching
        // returns as a failure, and the cache write is skipped.
        val response = service.getDtno(DTNO, "SPMode=0;DTMode=0;", "", "", 0L).getOrThrow()
        // The anonymous TypeToken keeps the List element type at runtime so Gson builds
        // RepositoryStockEvent rows.
        return gson.fromJson(
            response.toJsonArrayString(),
            object : TypeToken<List<RepositoryStockEvent>>() {}.type
        )
    }

    override fun getCacheKey(): String = CACHE_KEY

    override suspend fun getCachedData(cacheKey: String): List<RepositoryStockEvent>? =
        cacheSource.getExpirable(cacheKey, ListOf(RepositoryStockEvent::class.java))

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryStockEvent>) {
        // Written with the same ListOf type as the read so the stored list can be read back;
        // entries expire after one hour.
        cacheSource.putExpirable(cacheKey, data, ListOf(RepositoryStockEvent::class.java), 1, TimeUnit.HOURS)
    }

    companion object {
        /**
         * 個股近期事件表
         */
        private const val DTNO = 24414532L
        private const val CACHE_KEY = "publicfeature_stock_event"
    }
}
