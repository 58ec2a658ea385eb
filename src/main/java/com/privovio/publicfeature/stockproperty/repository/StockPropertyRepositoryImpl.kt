/*
 * Loads the stock property table through CoroutineNoArgumentBaseRepository: a miss on the single
 * cache key queries the service with four groups, parses the rows with Gson and caches them for
 * one day; failures surface as failed Results from getStockProperties.
 */
package com.privovio.publicfeature.stockproperty.repository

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

class StockPropertyRepositoryImpl(
    private val service: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineNoArgumentBaseRepository<List<RepositoryStockProperty>>(), StockPropertyRepository {

    override suspend fun getStockProperties(): Result<List<RepositoryStockProperty>> = getData()

    /**
     * The four groups of the query become the 股票性質 of each row: listed, OTC, ETF and ETN.
     */
    override suspend fun getDataFromService(): List<RepositoryStockProperty> {
        // Each group begins with a RepositoryStockProperty MARK_TYPE constant, and
        // StockPropertyUseCaseImpl.toStockProperty matches markType against the same constants, so
        // a constant changed here must match there or its rows are dropped. getOrThrow makes a
        // service failure an exception that getData catches.
        val response = service.getDtno(
            DTNO,
            "SPMode=2;DTMode=0;",
            "${RepositoryStockProperty.MARK_TYPE_TWSE}|所有上市股|A058|上市上櫃='1';" +
                "${RepositoryStockProperty.MARK_TYPE_TPEX}|所有上櫃股|A058|上市上櫃='2';" +
                "${RepositoryStockProperty.MARK_TYPE_ETF}|指數型股票基金|A040|所屬ID='5';" +
                "${RepositoryStockProperty.MARK_TYPE_ETN}|指數投資證券|A040|所屬ID='2135'",
            "",
            0L
        ).getOrThrow()
        // TypeToken keeps the List element type so Gson can build RepositoryStockProperty rows.
        return gson.fromJson(
            response.toJsonArrayString(),
            object : TypeToken<List<RepositoryStockProperty>>() {}.type
        )
    }

    override fun getCacheKey(): String = CACHE_KEY

    override suspend fun getCachedData(cacheKey: String): List<RepositoryStockProperty>? =
        cacheSource.getExpirable(cacheKey, ListOf(RepositoryStockProperty::class.java))

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryStockProperty>) {
        // Uses the same ListOf type as the read; the list expires after one day.
        cacheSource.putExpirable(cacheKey, data, ListOf(RepositoryStockProperty::class.java), 1, TimeUnit.DAYS)
    }

    companion object {
        private const val DTNO = 12192262L
        private const val CACHE_KEY = "publicfeature_stock_property"
    }
}
