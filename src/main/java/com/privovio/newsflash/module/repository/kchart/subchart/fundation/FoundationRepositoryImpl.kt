/*
 * Supplies institutional-investor rows for a stock, reading from the expiring cache first and
 * otherwise from the mobile service. getData tries getFromCache. When that completes empty,
 * getFromServiceOrCachedSource either reuses a request already in flight for the same stock or
 * starts a new one through getFromService. A successful service result is written back to the
 * cache under the stock's key, and the in-flight entry is removed once that request terminates.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.fundation

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getFoundation
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import io.reactivex.Maybe
import io.reactivex.Single

class FoundationRepositoryImpl(
    private val mobileService: MobileService,
    private val cacheSource: CacheSource,
    private val user: User
) : FoundationRepository {

    /**
     * Holds requests in flight, keyed by the stock's cache key; every read and write takes a lock
     * on this map.
     */
    private val cachedSource = HashMap<String, Single<List<RepositoryFoundation>>>()

    /**
     * Callers get a cold Single: Maybe.fromCallable is also lazy, so neither the cache nor the
     * network is touched until subscription.
     */
    override fun getData(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryFoundation>> {
        // The fallback Single is built only when the cache is empty and it is subscribed.
        val source = getFromCache(stockId = stockId, fetchCount = fetchCount)
            .switchIfEmpty(
                Single.defer {
                    getFromServiceOrCachedSource(
                        stockId = stockId,
                        fetchCount = fetchCount
                    )
                }
            )
        return source
    }

    /**
     * Concurrent callers for the same stock share one request: the first stores a replaying Single
     * here, and later ones receive that same instance until it finishes.
     */
    private fun getFromServiceOrCachedSource(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryFoundation>> {
        val cacheKey = getCacheKey(stockId)
        return synchronized(cachedSource) {
            cachedSource[cacheKey] ?: getFromService(stockId = stockId, fetchCount = fetchCount)
                .doFinally {
                    // Removing the entry on success or error lets the next cache miss start a
                    // fresh request instead of replaying an old result or error.
                    synchronized(cachedSource) {
                        cachedSource.remove(cacheKey)
                    }
                }
                .doOnSuccess {
                    // The full response list is stored, so later reads can serve any fetchCount up
                    // to its size from the cache.
                    cacheSource.putExpirable(
                        key = getCacheKey(stockId),
                        value = it,
                        type = GenericOf(List::class.java, RepositoryFoundation::class.java)
                    )
                }
                .cache()
                .also {
                    // Inserted while the lock is still held, so no second caller can start a
                    // duplicate request between the lookup and this insert.
                    cachedSource[cacheKey] = it
                }
        }
    }

    private fun getFromService(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryFoundation>> {
        return mobileService.getFoundation(
            appId = user.appId,
            guid = user.guid,
            authToken = user.authToken,
            stockId = stockId,
            fetchCount = fetchCount
        ).map { data ->
            data.mapNotNull { foundation ->
                val dtnoCalendar = foundation.date.toDtnoCalendar()

                // Rows whose date toDtnoCalendar cannot convert are dropped, while numeric fields
                // that fail to parse become null without failing the response.
                if (dtnoCalendar == null)
                    null
                else
                    RepositoryFoundation(
                        date = dtnoCalendar,
                        foreignShare = foundation.foreignShare.toLongOrNull(),
                        foreignSharePercentage = foundation.foreignSharePercentage.toDoubleOrNull(),
                        foreignInvestorsVolume = foundation.foreignInvestorsVolume.toLongOrNull(),
                        investmentTrustShare = foundation.investmentTrustShare.toLongOrNull(),
                        investmentTrustSharePercentage = foundation.investmentTrustSharePercentage.toDoubleOrNull(),
                        investmentTrustVolume = foundation.investmentTrustVolume.toLongOrNull(),
                        brokerShare = foundation.brokerShare.toLongOrNull(),
                        brokerSharePercentage = foundation.brokerSharePercentage.toDoubleOrNull(),
                        brokerVolume = foundation.brokerVolume.toLongOrNull(),
                        institutionalInvestorsShare = foundation.institutionalInvestorsShare.toLongOrNull(),
                        institutionalInvestorsSharePercentage = foundation.institutionalInvestorsSharePercentage.toDoubleOrNull(),
                        institutionalInvestorsVolume = foundation.institutionalInvestorsVolume.toLongOrNull()
                    )
            }
        }
    }

    /**
     * Completes empty when nothing usable is cached, which makes getData fall back to the service.
     */
    private fun getFromCache(stockId: String, fetchCount: Int): Maybe<List<RepositoryFoundation>> {
        return Maybe.fromCallable {
            cacheSource.getExpirable<List<RepositoryFoundation>>(
                key = getCacheKey(stockId),
                type = GenericOf(List::class.java, RepositoryFoundation::class.java)
            )?.let { list ->
                if (list.size < fetchCount) {
                    // Too few rows are stored: for example, 20 cached with fetchCount 30 yields
                    // null, so the Maybe is empty and the service is asked.
                    null
                } else {
                    // For example, 20 cached with fetchCount 10 returns the first 10.
                    list.take(fetchCount)
                }
            }
        }
    }

    /**
     * Both the expiring cache and the in-flight map use this key, which depends on stockId but not
     * on fetchCount.
     */
    private fun getCacheKey(stockId: String): String {
        return CacheKey.Foundation.getCacheKey(stockId)
    }
}
