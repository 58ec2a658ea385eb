/*
 * Fetches the stock code, name and type rows from the dtno service, parses them with Gson and
 * caches them for one day. It does this by overriding the service fetch, cache read, cache write
 * and cache key hooks of CoroutineNoArgumentBaseRepository.
 */
package com.privovio.newsflash.module.repository.stockname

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

class StockNameRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineNoArgumentBaseRepository<List<RepoResponseStockName>>(), StockNameRepository {

    override suspend fun getDataFromService(): List<RepoResponseStockName> {
        // The third argument is a fixed filter string, passed unchanged. If the request fails,
        // getOrThrow throws the error here.
        val params = realTimeAfterMarketWeb.getDtno(
            12192262,
            "SPMode=2;DTMode=0;",
            "1|所有上市股|A058|上市上櫃='1';2|所有上櫃股|A058|上市上櫃='2';A039-5|指數型股票基金|A040|所屬ID='5';A039-2135|指數投資證券|A040|所屬ID='2135'",
            "",
            0L
        ).getOrThrow()
        // The anonymous TypeToken keeps the List element type at runtime. Gson then builds
        // RepoResponseStockName objects and maps each field by its SerializedName column key.
        return gson.fromJson(params.toJsonArrayString(), object : TypeToken<List<RepoResponseStockName>>() {}.type)
    }

    override suspend fun getCachedData(cacheKey: String): List<RepoResponseStockName>? {
        // Returns null when the cache gives nothing back. ListOf tells the cache which element
        // class to rebuild.
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepoResponseStockName::class.java)
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepoResponseStockName>) {
        // Entries written here expire one day after they are stored.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepoResponseStockName::class.java),
            duration = 1,
            timeUnit = TimeUnit.DAYS
        )
    }

    override fun getCacheKey(): String {
        return CacheKey.StockName.getCacheKey()
    }
}
