/*
 * Fetches weekly or monthly price bars for a stock from MobileService, converts each returned item
 * into a RepositoryKDatum, and provides the cache hooks that BaseRepository overrides. The period
 * type in KDataParam.Other picks both the endpoint and the date parsing. The result is cached
 * under a key made from the stock and the period suffix.
 */
package com.privovio.newsflash.module.repository.kchart.maink

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getMonthKData
import com.privovio.mobilebackend.mobileservice.getOriginalMonthKData
import com.privovio.mobilebackend.mobileservice.getOriginalWeekKData
import com.privovio.mobilebackend.mobileservice.getWeekKData
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.extension.toDtnoMonthCalendar
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class KDataRepositoryImpl(
    private val mobileService: MobileService,
    private val cacheSource: CacheSource,
    private val user: User
) : BaseRepository<KDataParam.Other, List<RepositoryKDatum>>(), KDataRepository {
    override fun getDataFromService(param: KDataParam.Other): Single<List<RepositoryKDatum>> {
        // The when covers all four Other objects, so adding a new Other subtype needs a new branch
        // here. Every branch sends the same user credentials, stockId and fetch count, and differs
        // only in the endpoint.
        return when (param.dataType) {
            RepositoryKDataType.Other.Week -> {
                mobileService.getWeekKData(
                    guid = user.guid,
                    authToken = user.authToken,
                    appId = user.appId,
                    stockId = param.stockId,
                    fetchCount = param.dataCount
                )
            }
            RepositoryKDataType.Other.Month -> {
                mobileService.getMonthKData(
                    guid = user.guid,
                    authToken = user.authToken,
                    appId = user.appId,
                    stockId = param.stockId,
                    fetchCount = param.dataCount
                )
            }
            RepositoryKDataType.Other.OriginalWeek -> {
                mobileService.getOriginalWeekKData(
                    guid = user.guid,
                    authToken = user.authToken,
                    appId = user.appId,
                    stockId = param.stockId,
                    fetchCount = param.dataCount
                )
            }
            RepositoryKDataType.Other.OriginalMonth -> {
                mobileService.getOriginalMonthKData(
                    guid = user.guid,
                    authToken = user.authToken,
                    appId = user.appId,
                    stockId = param.stockId,
                    fetchCount = param.dataCount
                )
            }
        }.map { itemList ->
            // Entries without a date are dropped
            itemList.mapNotNull { item ->
                val calendar = item.date?.let {
                    // isMonth is true only for Month and OriginalMonth, so those dates are parsed
                    // as month calendars. Week and OriginalWeek dates go through toDtnoCalendar.
                    if (param.dataType.isMonth()) {
                        it.toDtnoMonthCalendar()
                    } else {
                        it.toDtnoCalendar()
                    }
                }
                // A null calendar means the item had no date, and mapNotNull then drops it. A
                // price field that is missing or fails to parse becomes null instead of failing
                // the stream. For example, "12.5" becomes 12.5, while "" becomes null.
                calendar?.let {
                    RepositoryKDatum(
                        date = calendar,
                        openPrice = item.openPrice?.toDoubleOrNull(),
                        highestPrice = item.highestPrice?.toDoubleOrNull(),
                        lowestPrice = item.lowestPrice?.toDoubleOrNull(),
                        closingPrice = item.closingPrice?.toDoubleOrNull(),
                        priceChange = item.priceChange?.toDoubleOrNull(),
                        quoteChange = item.quoteChange?.toDoubleOrNull(),
                        totalVolume = item.totalVolume?.toLongOrNull()
                    )
                }
            }
        }
    }

    /**
     * Stores the list for one hour. ListOf tells the cache the list's element type so it can be
     * read back.
     */
    override fun setCacheData(cacheKey: String, data: List<RepositoryKDatum>) {
        cacheSource.putExpirable(
            key = cacheKey,
            type = ListOf(RepositoryKDatum::class.java),
            value = data,
            duration = 1,
            timeUnit = TimeUnit.HOURS
        )
    }

    /**
     * A null return means the cache has no usable list for this key.
     */
    override fun getCachedData(cacheKey: String): List<RepositoryKDatum>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepositoryKDatum::class.java)
        )
    }

    /**
     * For example, stockId "2330" with Week gives "2330_w". dataCount is not part of the key, so
     * requests that differ only in count share one cache entry.
     */
    override fun getCacheKey(param: KDataParam.Other): String {
        return CacheKey.KData.getCacheKey(param.stockId + param.dataType.cacheKey)
    }
}
