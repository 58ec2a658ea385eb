/*
 * Serves broker volume rows for a stock, reading the expirable cache first and calling the mobile
 * service only when the cache has too few rows. getData asks getFromCache, and when that gives
 * nothing it goes through getFromServiceOrCachedSource, which shares one request per cache key
 * through the cachedSource map. getFromService converts the response. A successful result is
 * written back to the cache, and the map entry is dropped once the request ends.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.brokervolume

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getBrokerDealerVolume
import com.privovio.mobilebackend.mobileservice.model.kchart.subchart.ResponseBrokerVolume
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable

import io.reactivex.Maybe
import io.reactivex.Single

class BrokerVolumeRepositoryImpl(
    private val mobileService: MobileService,
    private val cacheSource: CacheSource,
    private val user: User
) : BrokerVolumeRepository {

    /* 避免快速連續呼叫時重複向服務請求 這邊共用進行中的請求 */
    private val cachedSource =
        HashMap<String, Single<List<RepositoryBrokerVolume>>>()

    override fun getData(stockId: String, fetchCount: Int): Single<List<RepositoryBrokerVolume>> {
        // The fallback is built and subscribed only when the cache gives nothing. A cache read
        // error passes straight through without a fetch.
        return getFromCache(stockId, fetchCount)
            .switchIfEmpty(Single.defer { getFromServiceOrCachedSource(stockId, fetchCount) })
    }

    private fun getFromServiceOrCachedSource(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryBrokerVolume>> {
        val key = getCacheKey(stockId)
        return synchronized(cachedSource) {
            // An entry already in the map is reused, so a caller arriving mid-request gets the
            // list fetched with the first caller's fetchCount.
            cachedSource[key] ?: getFromService(stockId, fetchCount)
                .doFinally {
                    // Removal runs once the shared request ends, so the next cache miss starts a
                    // new fetch.
                    synchronized(cachedSource) { cachedSource.remove(key) }
                }
                .doOnSuccess {
                    cacheSource.putExpirable(
                        getCacheKey(stockId),
                        it,
                        GenericOf(List::class.java, RepositoryBrokerVolume::class.java)
                    )
                }
                .cache()
                .apply {
                    // The request is stored under the same lock as the lookup, so two callers
                    // cannot both create one; the network call starts only at the first subscribe.
                    cachedSource[key] = this
                }
        }
    }

    private fun getFromService(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryBrokerVolume>> {
        val token = user.guid
        val authorization = user.authToken
        // Rows whose date does not convert are dropped, and volumes that are not numeric become
        // null.
        return mobileService.getBrokerDealerVolume(
            appId = user.appId,
            guid = token,
            authToken = authorization,
            stockId = stockId,
            fetchCount = fetchCount
        ).map { list ->
            list.mapNotNull { t: ResponseBrokerVolume ->
                RepositoryBrokerVolume(
                    date = t.date.toDtnoCalendar() ?: return@mapNotNull null,
                    hedgingVolume = t.hedgingVolume.toLongOrNull(),
                    selfOwnVolume = t.selfOwnVolume.toLongOrNull()
                )
            }
        }
    }

    private fun getFromCache(
        stockId: String,
        fetchCount: Int
    ): Maybe<List<RepositoryBrokerVolume>> {
        return Maybe.fromCallable {
            val cachedOfList: List<RepositoryBrokerVolume>? = cacheSource.getExpirable(
                getCacheKey(stockId),
                GenericOf(List::class.java, RepositoryBrokerVolume::class.java)
            )
            // With 30 cached rows, a fetchCount of 20 returns the first 20, while 40 leaves the
            // Maybe empty so a fetch follows. A negative fetchCount makes take throw, which the
            // Maybe emits as an error.
            cachedOfList?.takeIf { it.size >= fetchCount }?.take(fetchCount)
        }
    }

    private fun getCacheKey(stockId: String) =
        CacheKey.BrokerVolume.getCacheKey(stockId)
}
