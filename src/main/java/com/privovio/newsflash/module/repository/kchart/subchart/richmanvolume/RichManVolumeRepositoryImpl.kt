/*
 * Serves a stock's rich-man volume list from an expirable cache when it can, and from the mobile
 * service when it cannot. getData first calls getFromCache, which yields a list only if the cached
 * list has at least fetchCount entries. When that comes back empty, getData moves to a network
 * request that concurrent callers share. Each shared Single stays in cachedSource until it
 * terminates, and a successful response is written back to the expirable cache.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getRichManVolume
import com.privovio.mobilebackend.mobileservice.model.kchart.subchart.ResponseRichManVolume
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * 大戶量 Repository 實作
 */
class RichManVolumeRepositoryImpl(
    private val mobileService: MobileService,
    private val cacheSource: CacheSource,
    private val user: User
) : RichManVolumeRepository {

    /**
     * Maps a cache key to the request still running for that stock, so concurrent cache misses
     * reuse one network call; every access synchronizes on the map itself.
     */
    private val cachedSource = HashMap<String, Single<List<RepositoryRichManVolume>>>()

    override fun getData(stockId: String, fetchCount: Int): Single<List<RepositoryRichManVolume>> {
        // Single.defer waits until the cache lookup has completed empty before it builds or
        // registers a network request, so a cache hit never touches cachedSource.
        return getFromCache(stockId, fetchCount)
            .switchIfEmpty(Single.defer { getFromServiceOrCachedSource(stockId, fetchCount) })
    }

    private fun getFromServiceOrCachedSource(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryRichManVolume>> {
        val cacheKey = getCacheKey(stockId)
        synchronized(cachedSource) {
            return cachedSource[cacheKey]
                ?: getFromService(stockId, fetchCount)
                    .doFinally {
                        synchronized(cachedSource) {
                            // Dropping the entry on success, error or disposal lets the next cache
                            // miss start a fresh request instead of replaying a finished one.
                            cachedSource.remove(cacheKey)
                        }
                    }
                    .doOnSuccess {
                        cacheSource.putExpirable(
                            getCacheKey(stockId),
                            it,
                            GenericOf(List::class.java, RepositoryRichManVolume::class.java)
                        )
                    }
                    .cache()
                    .apply {
                        // The shared Single is registered while the lock is still held; cache()
                        // then replays its one result to later subscribers instead of calling the
                        // service again.
                        cachedSource[cacheKey] = this
                    }
        }
    }

    private fun getFromService(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryRichManVolume>> {
        val guid = user.guid
        val authToken = user.authToken

        return mobileService.getRichManVolume(
            user.appId,
            guid,
            authToken,
            stockId,
            fetchCount
        ).map { response: List<ResponseRichManVolume> ->
            response.mapNotNull { item ->
                val date = item.date.toDtnoCalendar()
                // Items whose date cannot be parsed are dropped, while an unparsable volume only
                // becomes a null richManVolume and the item is kept.
                if (date != null) {
                    RepositoryRichManVolume(
                        date = date,
                        richManVolume = item.richManVolume.toLongOrNull()
                    )
                } else null
            }
        }
    }

    private fun getFromCache(stockId: String, fetchCount: Int):
        Maybe<List<RepositoryRichManVolume>> {
        return Maybe.fromCallable {
            val cachedData: List<RepositoryRichManVolume>? = cacheSource.getExpirable(
                getCacheKey(stockId),
                GenericOf(List::class.java, RepositoryRichManVolume::class.java)
            )
            // For example, a cache holding 30 entries returns the first 20 when fetchCount is 20;
            // with fetchCount 40 the callable returns null, so the Maybe completes empty and the
            // service is queried.
            if (cachedData != null && cachedData.size >= fetchCount) {
                cachedData.take(fetchCount)
            } else {
                null
            }
        }
    }

    private fun getCacheKey(stockId: String) = CacheKey.RichManVolume.getCacheKey(stockId)
}
