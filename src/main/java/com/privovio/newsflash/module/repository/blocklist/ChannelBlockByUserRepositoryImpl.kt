/*
 * Keeps the member's blocked-channel ids behind an expirable cache. getBlocklist serves the cached
 * list, or fetches the list and stores it. Block and unblock call the server first and only then
 * patch the cached list, if one exists.
 */
package com.privovio.newsflash.module.repository.blocklist

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

/**
 * The list is cached per signed-in member; blocking or unblocking updates the cached copy.
 */
internal class ChannelBlockByUserRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val cacheSource: CacheSource,
    private val user: User
) : ChannelBlockByUserRepository {

    /**
     * This is a getter, so the key is computed from the current user.guid at each access rather
     * than fixed at construction.
     */
    private val cacheKey: String get() = CacheKey.Blacklist.getCacheKey(user.guid)

    private fun getCached(): List<Long>? = cacheSource.getExpirable(cacheKey, longListType)

    override fun getBlocklist(): Single<List<Long>> {
        val cached = getCached()
        // The cache is checked when getBlocklist is called, not when the Single is subscribed.
        if (cached != null) return Single.just(cached)
        // A failed fetch surfaces as an error and caches nothing.
        return rxSingle { oceanWeb.getBlockingChannelIds().getOrThrow() }
            .doOnSuccess { cacheSource.putExpirable(cacheKey, it, longListType) }
    }

    override fun blockChannel(channelId: Long): Completable = rxCompletable {
        oceanWeb.blockChannel(channelId).getOrThrow()
    }.doOnComplete {
        // This runs only after the server call succeeds. With no cached list nothing is written,
        // so the next read fetches. distinct keeps ids unique: [3, 5] plus 5 stays [3, 5].
        getCached()?.let { cacheSource.putExpirable(cacheKey, (it + channelId).distinct(), longListType) }
    }

    override fun unblockChannel(channelId: Long): Completable = rxCompletable {
        oceanWeb.unblockChannel(channelId).getOrThrow()
    }.doOnComplete {
        // Kotlin's minus drops the first matching id, so [3, 5] minus 5 gives [3].
        getCached()?.let { cacheSource.putExpirable(cacheKey, it - channelId, longListType) }
    }

    companion object {
        /**
         * The element class is the boxed java.lang.Long.
         */
        private val longListType = ListOf(java.lang.Long::class.java)
    }
}
