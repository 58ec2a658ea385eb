/*
 * Serves the ids of channels that block the signed-in member, taking them from the expirable cache
 * when present and from the server otherwise.
 */
package com.privovio.newsflash.module.repository.blocklist

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * Channels that block the signed-in member, cached per member.
 */
internal class ChannelBlockUserRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val cacheSource: CacheSource,
    private val user: User
) : ChannelBlockUserRepository {

    override fun getBlocklist(): Single<List<Long>> {
        // The key is built from user.guid on each call, under CacheKey.Blocklist rather than the
        // Blacklist key used for the member's own blocks.
        val cacheKey = CacheKey.Blocklist.getCacheKey(user.guid)
        val cached: List<Long>? = cacheSource.getExpirable(cacheKey, ListOf(java.lang.Long::class.java))
        // The cache is read at call time. A miss fetches and stores the list only on success, and
        // errors pass through uncached.
        if (cached != null) return Single.just(cached)
        return rxSingle { oceanWeb.getBlockerChannelIds().getOrThrow() }
            .doOnSuccess { cacheSource.putExpirable(cacheKey, it, ListOf(java.lang.Long::class.java)) }
    }
}
