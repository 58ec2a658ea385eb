/*
 * Loads holding-rate rows for a stock, preferring a local expirable cache over the mobile service.
 * getData first checks the cache and uses it only if it holds at least fetchCount rows. On a miss
 * it calls the service, and concurrent misses for the same stock share one in-flight request
 * through cachedSource. A successful response is written back to the cache, and the in-flight
 * entry is dropped when the request ends.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.holdingrate

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getHoldingRate
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * 持股比率
 */
class HoldingRateRepositoryImpl(
    private val mobileService: MobileService,
    private val cacheSource: CacheSource,
    private val user: User
) : HoldingRateRepository {

    /**
     * In-flight service requests keyed by cache key. Every read and write happens inside
     * synchronized(cachedSource).
     */
    private val cachedSource = hashMapOf<String, Single<List<RepositoryHoldingRate>>>()

    override fun getData(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryHoldingRate>> {
        // Example: 30 cached rows with fetchCount 20 returns the first 20 with no network call.
        // With fetchCount 40 the Maybe is empty, so the deferred service path runs; defer means
        // the request is built only on a miss.
        return getFromCache(
            stockId = stockId,
            fetchCount = fetchCount
        ).switchIfEmpty(Single.defer { getFromServiceOrCachedSource(stockId, fetchCount) })
            .subscribeOn(Schedulers.io())
    }

    private fun getFromServiceOrCachedSource(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryHoldingRate>> {
        val cacheKey = getCacheKey(stockId)

        return synchronized(cachedSource) {
            // The key depends only on stockId, so a second caller for the same stock while a
            // request is pending gets that shared Single. It receives the row count the first
            // caller asked for.
            cachedSource.getOrPut(
                key = cacheKey,
                defaultValue = {
                    getFromService(
                        stockId = stockId,
                        fetchCount = fetchCount
                    ).doFinally {
                        // Removal on termination lets a later miss start a fresh request instead
                        // of replaying this finished one.
                        synchronized(cachedSource) {
                            cachedSource.remove(cacheKey)
                        }
                    }.doOnSuccess {
                        // The response is stored under the stock's key with no fetchCount, so
                        // later reads of any size are checked against its length.
                        cacheSource.putExpirable(
                            key = getCacheKey(stockId),
                            value = it,
                            type = GenericOf(List::class.java, RepositoryHoldingRate::class.java)
                        )
                    }
                        .cache()
                }
            )
        }
    }

    private fun getFromService(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryHoldingRate>> {
        return mobileService
            .getHoldingRate(
                appId = user.appId,
                guid = user.guid,
                authToken = user.authToken,
                stockId = stockId,
                fetchCount = fetchCount
            ).map {
                val list = mutableListOf<RepositoryHoldingRate>()
                // Rows whose date does not convert to a Calendar are skipped. Rate strings that
                // fail to parse become null fields rather than errors.
                it.forEach { holdingRate ->
                    holdingRate.date.toDtnoCalendar()?.let { calendar ->
                        list.add(
                            RepositoryHoldingRate(
                                date = calendar,
                                employeeHoldingRate = holdingRate.employeeHoldingRate.toDoubleOrNull(),
                                majorHoldingRate = holdingRate.majorHoldingRate.toDoubleOrNull(),
                                retailHoldingRate = holdingRate.retailHoldingRate.toDoubleOrNull()
                            )
                        )
                    }
                }

                list
            }
    }

    private fun getFromCache(
        stockId: String,
        fetchCount: Int
    ): Maybe<List<RepositoryHoldingRate>> {
        return Maybe.fromCallable {
            val cacheData = cacheSource
                .getExpirable<List<RepositoryHoldingRate>>(
                    key = getCacheKey(stockId),
                    type = GenericOf(List::class.java, RepositoryHoldingRate::class.java)
                )

            // Returning null makes the Maybe complete empty, which triggers switchIfEmpty in
            // getData.
            return@fromCallable if (cacheData != null && cacheData.size >= fetchCount) {
                cacheData.take(fetchCount)
            } else {
                null
            }
        }
    }

    private fun getCacheKey(
        stockId: String
    ): String {
        return CacheKey.HoldingRate.getCacheKey(stockId)
    }
}
