/*
 * Loads MACD series for a stock at day, week or month granularity, trying a stored cache first and
 * the remote service second. getData reads the cache as a Maybe, and only when that yields nothing
 * does it fall back to getFromServiceOrCachedSource. That method shares one in-flight request per
 * stock and type through the cachedSource map. Each service call builds a query string, parses the
 * returned rows with Gson and maps them to RepositoryMacd. A successful result is written back to
 * cacheSource under the same key that the cache read uses.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.macd

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import java.util.Calendar

class MacdRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : MacdRepository {

    /**
     * In-flight requests keyed by getCacheKey, so the key depends on stockId and type only. An
     * entry lives from when a fetch is built until that fetch's Single terminates. Every access is
     * guarded by synchronizing on this map.
     */
    private val cachedSource = hashMapOf<String, Single<List<RepositoryMacd>>>()

    /**
     * subscribeOn(Schedulers.io()) sits at the end of the chain, so both the cache read and the
     * service request start on an IO thread.
     */
    override fun getData(
        stockId: String,
        fetchCount: Int,
        macdType: RepositoryMacdType
    ): Single<List<RepositoryMacd>> {
        // The fallback is deferred, so it is built and registered only when the Maybe completes
        // empty.
        return getFromCache(stockId, fetchCount, macdType)
            .switchIfEmpty(Single.defer { getFromServiceOrCachedSource(stockId, fetchCount, macdType) })
            .subscribeOn(Schedulers.io())
    }

    private fun getFromServiceOrCachedSource(
        stockId: String,
        fetchCount: Int,
        macdType: RepositoryMacdType
    ): Single<List<RepositoryMacd>> {
        val cacheKey = getCacheKey(stockId, macdType)
        // The lookup and the registration happen under one lock. Two concurrent callers for the
        // same stock and type therefore cannot both build a service request; the second one
        // receives the Single stored by the first.
        synchronized(cachedSource) {
            // If an entry exists, it is returned as is. The fetchCount of that call is not used in
            // this case.
            return cachedSource[cacheKey] ?: getFromService(stockId, fetchCount, macdType)
                .doFinally {
                    // A separate lock is taken because this runs later, when the request
                    // terminates, possibly on another thread. doFinally fires after the success
                    // has passed through doOnSuccess below, so the result is already in
                    // cacheSource when the entry is removed. Later calls are then answered by
                    // getFromCache.
                    synchronized(cachedSource) {
                        cachedSource.remove(cacheKey)
                    }
                }
                .doOnSuccess {
                    // Only successful results are stored. An error skips this step, still clears
                    // the in-flight entry, and reaches the subscribers.
                    cacheSource.putExpirable(
                        key = getCacheKey(stockId, macdType),
                        value = it,
                        type = GenericOf(List::class.java, RepositoryMacd::class.java)
                    )
                }
                .cache()
                .also {
                    // The entry is stored before any subscription happens, so cache() has not
                    // started the request yet and doFinally cannot remove the entry before it is
                    // added. cache() runs the request once and replays its outcome to every
                    // subscriber.
                    cachedSource[cacheKey] = it
                }
        }
    }

    private fun getFromService(
        stockId: String,
        fetchCount: Int,
        macdType: RepositoryMacdType
    ): Single<List<RepositoryMacd>> = when (macdType) {
        // rxSingle turns the suspending call into a Single. getOrThrow rethrows a failed result,
        // which makes the Single emit an error.
        RepositoryMacdType.DAY -> rxSingle {
            val query = "AssignID=$stockId;" +
                    "DTMode=0;" +
                    "DTRange=$fetchCount;" +
                    "DTOrder=2;" +
                    "MajorTable=M080;" +
                    "MTPeriod=0;"
            realTimeAfterMarketWeb.getDtno(
                2220555,
                query,
                "",
                "",
                0
            ).map { dtnoData ->
                gson.fromJson<List<ResponseDayMacd>>(
                    dtnoData.toJsonArrayString(),
                    object : TypeToken<List<ResponseDayMacd>>() {}.type
                ).mapNotNull { response ->
                    response.date
                        .toDtnoCalendar()
                        ?.run {
                            // Rows whose date does not convert to a Calendar are dropped by
                            // mapNotNull. Each numeric field that does not parse as a double
                            // becomes null instead of failing the whole list.
                            RepositoryMacd(
                                date = this,
                                dif = response.dif.toDoubleOrNull(),
                                macd = response.macd.toDoubleOrNull(),
                                difMinusMacd = response.difMinusMacd.toDoubleOrNull(),
                                originalDif = response.originalDif.toDoubleOrNull(),
                                originalMacd = response.originalMacd.toDoubleOrNull(),
                                originalDifMinusMacd = response.originalDifMinusMacd.toDoubleOrNull()
                            )
                        }
                }
            }.getOrThrow()
        }
        // Same flow as DAY, but with a different getDtno id, an extra MTDurationOP=2 and
        // MTPeriod=5 in the query, and ResponseWeekMacd rows.
        RepositoryMacdType.WEEK -> rxSingle {
            val query = "AssignID=$stockId;" +
                    "DTMode=0;" +
                    "DTRange=$fetchCount;" +
                    "DTOrder=2;" +
                    "MajorTable=M080;" +
                    "MTPeriod=5;" +
                    "MTDurationOP=2;"
            realTimeAfterMarketWeb.getDtno(
                16805499,
                query,
                "",
                "",
                0
            ).map { dtnoData ->
                gson.fromJson<List<ResponseWeekMacd>>(
                    dtnoData.toJsonArrayString(),
                    object : TypeToken<List<ResponseWeekMacd>>() {}.type
                ).mapNotNull { response ->
                    response.date
                        .toDtnoCalendar()
                        ?.run {
                            RepositoryMacd(
                                date = this,
                                dif = response.dif.toDoubleOrNull(),
                                macd = response.macd.toDoubleOrNull(),
                                difMinusMacd = response.difMinusMacd.toDoubleOrNull(),
                                originalDif = response.originalDif.toDoubleOrNull(),
                                originalMacd = response.originalMacd.toDoubleOrNull(),
                                originalDifMinusMacd = response.originalDifMinusMacd.toDoubleOrNull()
                            )
                        }
                }
            }.getOrThrow()
        }
        // Same flow as WEEK, but with MTPeriod=6, its own getDtno id and ResponseMonthMacd rows.
        RepositoryMacdType.MONTH -> rxSingle {
            val query = "AssignID=$stockId;" +
                    "DTMode=0;" +
                    "DTRange=$fetchCount;" +
                    "DTOrder=2;" +
                    "MajorTable=M080;" +
                    "MTPeriod=6;" +
                    "MTDurationOP=2;"
            realTimeAfterMarketWeb.getDtno(
                17469130,
                query,
                "",
                "",
                0
            ).map { dtnoData ->
                gson.fromJson<List<ResponseMonthMacd>>(
                    dtnoData.toJsonArrayString(),
                    object : TypeToken<List<ResponseMonthMacd>>() {}.type
                ).mapNotNull { response ->
                    response.date
                        .toDtnoCalendar()
                        ?.run {
                            // Monthly entries are pinned to the first day of the month
                            set(Calendar.DAY_OF_MONTH, 1)
                            // The Calendar is changed in place before it is stored. For example, a
                            // row dated the 15th becomes the 1st of the same month.
                            RepositoryMacd(
                                date = this,
                                dif = response.dif.toDoubleOrNull(),
                                macd = response.macd.toDoubleOrNull(),
                                difMinusMacd = response.difMinusMacd.toDoubleOrNull(),
                                originalDif = response.originalDif.toDoubleOrNull(),
                                originalMacd = response.originalMacd.toDoubleOrNull(),
                                originalDifMinusMacd = response.originalDifMinusMacd.toDoubleOrNull()
                            )
                        }
                }
            }.getOrThrow()
        }
    }

    private fun getFromCache(
        stockId: String,
        fetchCount: Int,
        macdType: RepositoryMacdType
    ): Maybe<List<RepositoryMacd>> {
        // A null return completes the Maybe empty, which triggers the service fallback in getData.
        // A stored list shorter than fetchCount is also treated as a miss. For example, with 120
        // cached entries, fetchCount 60 returns the first 60, while fetchCount 200 goes to the
        // service.
        return Maybe.fromCallable {
            cacheSource
                .getExpirable<List<RepositoryMacd>>(
                    key = getCacheKey(stockId, macdType),
                    type = GenericOf(List::class.java, RepositoryMacd::class.java)
                )
                ?.takeIf { it.size >= fetchCount }
                ?.take(fetchCount)
        }
    }

    /**
     * The same key is used for the cacheSource read, the cacheSource write and the in-flight map,
     * so all three stay aligned per stock and type.
     */
    private fun getCacheKey(stockId: String, macdType: RepositoryMacdType): String {
        return CacheKey.Macd.getCacheKey("$stockId${macdType.cacheKey}")
    }
}
