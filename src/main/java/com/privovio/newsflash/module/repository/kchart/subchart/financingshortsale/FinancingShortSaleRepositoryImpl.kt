/*
 * Supplies financing and short-sale rows for a stock, returning them from the expirable cache when
 * it holds enough rows and fetching from the mobile service otherwise. Calls that arrive while a
 * fetch is running share that fetch through the cachedSource map, keyed the same way as the cache.
 * The fetched rows are converted, stored whole in the cache, and the map entry is removed when the
 * request ends.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.financingshortsale

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getFinancingShortSale
import com.privovio.mobilebackend.mobileservice.model.kchart.subchart.ResponseFinancingShortSale
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable

import io.reactivex.Maybe
import io.reactivex.Single

class FinancingShortSaleRepositoryImpl(
    private val mobileService: MobileService,
    private val cacheSource: CacheSource,
    private val user: User
) : FinancingShortSaleRepository {

    /* 避免快速連續呼叫時重複向服務請求 這邊共用進行中的請求 */
    private val cachedSource =
        HashMap<String, Single<List<RepositoryFinancingShortSale>>>()

    /**
     * The service path is deferred, so it is built only when the cache read is empty; a cache read
     * error passes through without a fetch.
     */
    override fun getData(stockId: String, fetchCount: Int): Single<List<RepositoryFinancingShortSale>> {
        return getFromCache(stockId, fetchCount)
            .switchIfEmpty(Single.defer { getFromServiceOrCachedSource(stockId, fetchCount) })
    }

    private fun getFromServiceOrCachedSource(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryFinancingShortSale>> {
        val key = getCacheKey(stockId)
        return synchronized(cachedSource) {
            // The lookup and the insert share one lock, so overlapping callers receive one cached
            // Single. That Single holds the rows fetched with the first caller's fetchCount.
            cachedSource[key] ?: getFromService(stockId, fetchCount)
                .doFinally {
                    // Clearing the entry after the request ends lets the next cache miss fetch
                    // again, including after a failure.
                    synchronized(cachedSource) { cachedSource.remove(key) }
                }
                .doOnSuccess {
                    // The full fetched list is stored, and later cache reads trim it to their own
                    // fetchCount.
                    cacheSource.putExpirable(
                        getCacheKey(stockId),
                        it,
                        GenericOf(List::class.java, RepositoryFinancingShortSale::class.java)
                    )
                }
                .cache()
                .apply {
                    cachedSource[key] = this
                }
        }
    }

    private fun getFromService(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryFinancingShortSale>> {
        val token = user.guid
        val authorization = user.authToken
        // Rows with a date that does not convert are skipped, and any balance or difference that
        // is not numeric becomes null.
        return mobileService.getFinancingShortSale(
            appId = user.appId,
            guid = token,
            stockId = stockId,
            authToken = authorization,
            fetchCount = fetchCount
        )
            .map { list ->
                list.mapNotNull { t: ResponseFinancingShortSale ->
                    RepositoryFinancingShortSale(
                        date = t.date.toDtnoCalendar() ?: return@mapNotNull null,
                        financingBalance = t.financingBalance.toLongOrNull(),
                        financingDiff = t.financingDiff.toLongOrNull(),
                        shortSaleBalance = t.shortSaleBalance.toLongOrNull(),
                        shortSaleDiff = t.shortSaleDiff.toLongOrNull()
                    )
                }
            }
    }

    private fun getFromCache(
        stockId: String,
        fetchCount: Int
    ): Maybe<List<RepositoryFinancingShortSale>> {
        return Maybe.fromCallable {
            val cachedOfList: List<RepositoryFinancingShortSale>? = cacheSource.getExpirable(
                getCacheKey(stockId),
                GenericOf(List::class.java, RepositoryFinancingShortSale::class.java)
            )
            // A fetchCount of 0 makes any cached list yield an empty list rather than an empty
            // Maybe, so no fetch happens. A cached list shorter than fetchCount counts as a miss.
            cachedOfList?.takeIf { it.size >= fetchCount }?.take(fetchCount)
        }
    }

    private fun getCacheKey(stockId: String) =
        CacheKey.FinancingShortSale.getCacheKey(stockId)
}
