/*
 * Serves day K data from an expirable cache first and calls the mobile service only when needed.
 * An empty or too-short cache triggers a full fetch. An expired cache triggers a smaller top-up
 * fetch that is merged with the cached list by date, sorted newest first and capped at 1200 items.
 * Results are stored for one hour, and identical concurrent service requests share one replayed
 * Single through a map guarded by its own lock.
 */
package com.privovio.newsflash.module.repository.kchart.maink

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getDayKData
import com.privovio.mobilebackend.mobileservice.getOriginalDayKData
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirableWrapper
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.extension.getTaipeiTime

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.floor

class DayKDataRepositoryImpl(
    private val mobileService: MobileService,
    private val cacheSource: CacheSource,
    private val user: User
) : DayKDataRepository {

    /**
     * Keyed by cache key, "_" and data count, and read or written only while synchronized on this
     * map. Entries are removed once their request ends, so only in-flight requests stay here.
     */
    private val cachedRequest: MutableMap<String, Single<List<RepositoryKDatum>>> = mutableMapOf()

    override fun getData(param: KDataParam.Day): Single<List<RepositoryKDatum>> = Single.fromCallable {
        cacheSource.getExpirableWrapper<List<RepositoryKDatum>>(
            key = getCacheKey(param),
            type = ListOf(RepositoryKDatum::class.java)
        )?.run {
            // Pairs the cached list with its expiry flag. A cache miss becomes emptyWrapper, which
            // is null to null.
            data to isExpire
        } ?: emptyWrapper
    }.subscribeOn(Schedulers.io())
        .flatMap { cacheWrapper ->
            val (data, isExpire) = cacheWrapper
            // Fetch the full range when nothing is cached, or when the cache holds fewer items
            // than requested.
            if (cacheWrapper == emptyWrapper || param.dataCount > data!!.size) {
                // The fresh list is saved before it is emitted.
                getFromServiceOrCachedSource(param).doOnSuccess {
                    saveToCache(param, it)
                }
            } else {
                requireNotNull(data)
                if (isExpire == true) {
                    // Estimate the trading days since the newest cached datum, skipping weekends
                    val fillUpDataCount = (getTaipeiTime().timeInMillis - (data.firstOrNull()?.date?.timeInMillis ?: 0L)).run {
                        // Counts whole days since the first item, which is the newest because
                        // saved lists are sorted descending, plus one. For example, 10 elapsed
                        // days gives 11. An empty list measures from epoch 0, so the cap below
                        // applies.
                        TimeUnit.MILLISECONDS.toDays(this).toInt() + 1
                    }.let {
                        // Subtracts two days per whole week: 11 becomes 11 - 1*2 = 9, and 14
                        // becomes 14 - 2*2 = 10.
                        it - floor(it.div(7f)).toInt().times(2)
                    }.coerceAtMost(maxCacheSize)

                    // The service items come first, so distinctBy keeps their values over cached
                    // ones that share a date.
                    getFromServiceOrCachedSource(
                        param.copy(dataCount = fillUpDataCount)
                    ).map {
                        (it + data)
                            .distinctBy(RepositoryKDatum::date)
                            .sortedByDescending(RepositoryKDatum::date)
                            .take(maxCacheSize)
                    }.doOnSuccess {
                        // Caches the full merged list before it is trimmed to the requested count.
                        saveToCache(param, it)
                    }.map { serviceData ->
                        serviceData.take(param.dataCount)
                    }
                } else {
                    // A fresh cache with enough items is answered without calling the service.
                    Single.just(data.take(param.dataCount))
                }
            }
        }

    /**
     * Concurrent calls with the same cache key and data count share one in-flight request instead
     * of each calling the service.
     */
    private fun getFromServiceOrCachedSource(
        param: KDataParam.Day
    ): Single<List<RepositoryKDatum>> = synchronized(cachedRequest) {
        // Adding the data count keeps requests for different ranges from sharing one result.
        val cacheKey = getCacheKey(param) + "_" + param.dataCount
        cachedRequest[cacheKey] ?: getFromService(param)
            .doFinally {
                synchronized(cachedRequest) {
                    cachedRequest.remove(cacheKey)
                }
            }.cache()
            .also {
                // Registered inside the same lock, so a concurrent caller with the same key reuses
                // this Single.
                cachedRequest[cacheKey] = it
            }
    }

    private fun getFromService(param: KDataParam.Day): Single<List<RepositoryKDatum>> {
        // Only the data type picks the endpoint; both endpoints take the same arguments.
        val request = when (param.dataType) {
            RepositoryKDataType.Day.Normal -> {
                mobileService.getDayKData(
                    user.guid,
                    user.authToken,
                    user.appId,
                    param.stockId,
                    param.dataCount
                )
            }
            RepositoryKDataType.Day.Original -> {
                mobileService.getOriginalDayKData(
                    user.guid,
                    user.authToken,
                    user.appId,
                    param.stockId,
                    param.dataCount
                )
            }
        }
        return request.map {
            it.map { data ->
                val date = data.date?.toDtnoCalendar()
                val openPrice = data.openPrice?.toDoubleOrNull()
                val highestPrice = data.highestPrice?.toDoubleOrNull()
                val lowestPrice = data.lowestPrice?.toDoubleOrNull()
                val closingPrice = data.closingPrice?.toDoubleOrNull()
                val priceChange = data.priceChange?.toDoubleOrNull()
                val quoteChange = data.quoteChange?.toDoubleOrNull()
                // Numeric fields that are missing or unparsable become null instead of failing the
                // whole list.
                val totalVolume = data.totalVolume?.run { toLongOrNull() }

                // Rows without a usable date map to null, and filterNotNull drops them.
                date?.let {
                    RepositoryKDatum(
                        date = date,
                        openPrice = openPrice,
                        highestPrice = highestPrice,
                        lowestPrice = lowestPrice,
                        closingPrice = closingPrice,
                        priceChange = priceChange,
                        quoteChange = quoteChange,
                        totalVolume = totalVolume
                    )
                }
            }.filterNotNull()
        }
    }

    private fun saveToCache(param: KDataParam.Day, data: List<RepositoryKDatum>) {
        // The key leaves out the data count, so each stock and type keeps one entry that every
        // requested count shares.
        cacheSource.putExpirable(
            key = getCacheKey(param),
            type = ListOf(RepositoryKDatum::class.java),
            value = data,
            duration = 1L,
            timeUnit = TimeUnit.HOURS
        )
    }

    private fun getCacheKey(param: KDataParam.Day): String = CacheKey
        .KData
        .getCacheKey(param.stockId + param.dataType.cacheKey)

    companion object {
        private const val maxCacheSize = 1200
        // Matched with ==, and Pair equality is structural, so any null-to-null pair counts as a
        // cache miss.
        private val emptyWrapper: Pair<List<RepositoryKDatum>?, Boolean?> = null to null
    }
}
