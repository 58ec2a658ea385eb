/*
 * Loads daily cost rows for a stock from MobileService and keeps up to 800 of them in an expirable
 * cache that lasts one hour. getData reads the cache on the io scheduler and picks one of three
 * paths. With no entry, or too few rows, it fetches dataCount rows and saves them. With an expired
 * entry, it fetches only about the number of weekdays since the newest cached row, then merges the
 * result with the cache. With a fresh entry, it returns cached rows directly. Network calls go
 * through getFromServiceOrCachedSource, which lets concurrent callers asking for the same stock,
 * data type and row count share one request.
 */
package module.repository.kchart.cost

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getResponseDayCosts
import com.privovio.mobilebackend.mobileservice.getResponseOriginalDayCosts
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.newsflash.module.repository.kchart.cost.CostDataParam
import com.privovio.newsflash.module.repository.kchart.cost.DayCostDataRepository
import com.privovio.newsflash.module.repository.kchart.cost.RepositoryCostDataType
import com.privovio.newsflash.module.repository.kchart.cost.RepositoryCostDatum
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirableWrapper
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.extension.getTaipeiTime
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.min

internal class DayCostDataRepositoryImpl(
    private val mobileService: MobileService,
    private val cacheSource: CacheSource,
    private val user: User
) : DayCostDataRepository {

    /**
     * Holds in-flight requests keyed by cache key plus "_" plus dataCount. Every read and write
     * synchronizes on the map itself, because callers and request completion may run on different
     * threads.
     */
    private val cachedRequest: HashMap<String, Single<List<RepositoryCostDatum>>> = hashMapOf()

    override fun getData(param: CostDataParam.Day): Single<List<RepositoryCostDatum>> {
        // fromCallable defers the cache read until subscription, so each subscriber sees the cache
        // as it is at that moment.
        return Single.fromCallable {
            cacheSource.getExpirableWrapper<List<RepositoryCostDatum>>(
                key = param.getCacheKey(),
                type = ListOf(RepositoryCostDatum::class.java)
            )?.let {
                // When no entry exists, the elvis yields emptyWrapper, which the flatMap compares
                // by equality.
                it.data to it.isExpire
            } ?: emptyWrapper
        }.subscribeOn(Schedulers.io())
            .flatMap { cacheWrapper ->
                val (cachedData, isExpire) = cacheWrapper
                // The emptyWrapper check must come first, because it short-circuits before the !!
                // calls. A null result, meaning no cache or a cache shorter than dataCount,
                // falls through to a full fetch below.
                (if (cacheWrapper == emptyWrapper || param.dataCount > cachedData!!.size) {
                    // Returning null here makes the trailing elvis run the full fetch.
                    null
                } else if (isExpire == true) {
                    requireNotNull(cachedData).let { existedCosts ->
                        val firstDate = getTaipeiTime().timeInMillis
                        // The first cached row is treated as the newest; with an empty list this
                        // falls back to 0, and the resulting huge gap is capped at 800 below.
                        val lastCostsDate = existedCosts.firstOrNull()?.date?.timeInMillis ?: 0L
                        val timePeriod = firstDate - lastCostsDate
                        // Example: now minus the newest date is 10 days and 3 hours, so toDays
                        // gives 10 and dayGap is 11.
                        val dayGap = TimeUnit.MILLISECONDS.toDays(timePeriod).toInt() + 1
                        // 補業另外扣除周休假日的天數

                        val restDuring = floor((dayGap / 7F))
                        // Two weekend days are removed per full week. Continuing the example,
                        // floor(11/7)=1, so 11-2=9 days are requested.
                        val realNeedDayGap = dayGap - restDuring.toInt() * 2
                        // min(9, 800) = 9, so only nine rows are fetched instead of the full
                        // history.
                        val smartDayCount = min(realNeedDayGap, maxCacheSize)

                        // Fetched rows come first in the merge, so distinctBy keeps the fresh row
                        // when a date appears both in the network data and in the cache.
                        getFromServiceOrCachedSource(
                            param.copy(
                                dataCount = smartDayCount
                            )
                        ).map { netData ->
                            (netData + existedCosts)
                                .distinctBy { it.date } // 依日期移除重複的資料
                                .sortedByDescending { it.date } // 依照日期排序
                                .take(maxCacheSize)
                        }.doOnSuccess {
                            // Update cache
                            saveToCache(param, it)
                        }.map {
                            // The merged list of up to 800 rows is cached, but the caller receives
                            // only dataCount rows.
                            it.take(param.dataCount)
                        }
                    }
                } else {
                    // This branch serves a fresh cache that holds at least dataCount rows, with no
                    // network call.
                    requireNotNull(cachedData).let {
                        Single.just(it.take(param.dataCount))
                    }
                }) ?: kotlin.run {
                    // cache is not exist or size is not enough
                    getFromServiceOrCachedSource(param).doOnSuccess {
                        // A full fetch is cached in the order the service returns it, without
                        // sorting or trimming.
                        saveToCache(param, it)
                    }
                }
            }
    }

    /**
     * Concurrent calls with the same key receive the same Single, so the service is hit once per
     * key while a request is in flight.
     */
    private fun getFromServiceOrCachedSource(param: CostDataParam.Day): Single<List<RepositoryCostDatum>> {
        synchronized(cachedRequest) {
            val requestKey = param.getCacheKey() + "_" + param.dataCount
            val request = cachedRequest[requestKey]
            // cache() replays the single result to every subscriber. doFinally removes the entry
            // once the upstream request terminates, so the next call after completion or failure
            // starts a new request.
            return if (request == null) {
                // The key includes dataCount, so a caller only joins an in-flight request with
                // the same row count.
                val newRequest = getFromService(param)
                    .doFinally {
                        synchronized(cachedRequest) {
                            cachedRequest.remove(requestKey)
                        }
                    }.cache()
                cachedRequest[requestKey] = newRequest
                newRequest
            } else {
                request
            }
        }
    }

    /**
     * 向Server取得資料
     */
    private fun getFromService(param: CostDataParam.Day): Single<List<RepositoryCostDatum>> {
        val dataCount = param.dataCount
        // Normal and Original call different endpoints with the same user credentials and
        // fetchCount.
        val costData = when (param.dataType) {
            RepositoryCostDataType.Day.Normal -> {
                mobileService.getResponseDayCosts(
                    guid = user.guid,
                    authToken = user.authToken,
                    appId = user.appId,
                    stockId = param.stockId,
                    fetchCount = dataCount
                )
            }
            RepositoryCostDataType.Day.Original -> {
                mobileService.getResponseOriginalDayCosts(
                    guid = user.guid,
                    authToken = user.authToken,
                    appId = user.appId,
                    stockId = param.stockId,
                    fetchCount = dataCount
                )
            }
        }
        return costData.map {
            // Rows with a null date, or a date that toDtnoCalendar cannot parse, are dropped.
            // Missing or non-numeric values become null rather than failing the row.
            it.mapNotNull { responseCostDatum ->
                responseCostDatum.date?.let { dayString ->
                    dayString.toDtnoCalendar()?.let { date ->
                        RepositoryCostDatum(
                            date = date,
                            mainForce = responseCostDatum.mainForce?.toDoubleOrNull(),
                            foreignInvestors = responseCostDatum.foreignInvestors?.toDoubleOrNull(),
                            investmentTrust = responseCostDatum.investmentTrust?.toDoubleOrNull(),
                            financing = responseCostDatum.financing?.toDoubleOrNull(),
                            bollingerBandTop = responseCostDatum.bollingerBandTop?.toDoubleOrNull(),
                            bollingerBandAverage = responseCostDatum.bollingerBandAverage?.toDoubleOrNull(),
                            bollingerBandBottom = responseCostDatum.bollingerBandBottom?.toDoubleOrNull()
                        )
                    }
                }
            }
        }
    }

    /**
     * Update cache with newest value
     */
    private fun saveToCache(param: CostDataParam.Day, data: List<RepositoryCostDatum>) {
        // The key ignores dataCount, so every request size for a stock and data type writes the
        // same one-hour entry.
        cacheSource.putExpirable(
            key = param.getCacheKey(),
            value = data,
            type = ListOf(RepositoryCostDatum::class.java),
            duration = 1,
            timeUnit = TimeUnit.HOURS
        )
    }

    private fun CostDataParam.Day.getCacheKey(): String {
        // Appending dataType.cacheKey keeps Normal and Original rows for the same stock in
        // separate entries.
        return CacheKey.Costs.getCacheKey(stockId + dataType.cacheKey)
    }

    companion object {
        /**
         * A sentinel for "no cache entry", recognized through Pair equality in getData.
         */
        private val emptyWrapper: Pair<List<RepositoryCostDatum>?, Boolean?> = Pair(null, null)
        /**
         * Caps both the merged cached list and the number of days requested on refresh.
         */
        private const val maxCacheSize = 800
    }
}
