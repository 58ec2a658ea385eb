/*
 * Fetches the stock industry rows from the dtno service, parses them with Gson and caches them for
 * one day. It does this by overriding the service fetch, cache read, cache write and cache key
 * hooks of CoroutineNoArgumentBaseRepository.
 */
package com.privovio.newsflash.module.repository.stockindustryinfo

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

class StockIndustryInfoRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineNoArgumentBaseRepository<List<RepoResponseStockIndustryInfo>>(), StockIndustryInfoRepository {

    override suspend fun getDataFromService(): List<RepoResponseStockIndustryInfo> {
        // If the request fails, getOrThrow throws the error here instead of returning it as data.
        val params = realTimeAfterMarketWeb.getDtno(
            43584055,
            "SPMode=0;DTMode=1;",
            "",
            "",
            0L
        ).getOrThrow()
        // The anonymous TypeToken keeps the List element type at runtime. Gson then builds
        // RepoResponseStockIndustryInfo objects and maps each field by its SerializedName column
        // key.
        return gson.fromJson(params.toJsonArrayString(), object : TypeToken<List<RepoResponseStockIndustryInfo>>() {}.type)
    }

    override suspend fun getCachedData(cacheKey: String): List<RepoResponseStockIndustryInfo>? {
        // Returns null when the cache gives nothing back. ListOf tells the cache which element
        // class to rebuild.
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepoResponseStockIndustryInfo::class.java)
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepoResponseStockIndustryInfo>) {
        // Entries written here expire one day after they are stored.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepoResponseStockIndustryInfo::class.java),
            duration = 1,
            timeUnit = TimeUnit.DAYS
        )
    }

    override fun getCacheKey(): String {
        return CacheKey.StockIndustryInfo.getCacheKey()
    }
}
