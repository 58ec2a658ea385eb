/*
 * Serves the user's bonus from an expirable cache keyed by the user's guid and falls back to the
 * mobile service when the cache has nothing. Concurrent misses share one in-flight, replaying
 * Single. That Single writes a successful result back to the cache and clears itself after success
 * or error, so a later miss starts a fresh request.
 */
package com.privovio.newsflash.module.repository.userbonus

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import io.reactivex.Maybe
import io.reactivex.Single

internal class UserBonusRepositoryImpl(
    private val mobileService: MobileService,
    private val user: User,
    private val cacheSource: CacheSource
) : UserBonusRepository {
    /**
     * Volatile so the unlocked first check in getBonusFromService sees a Single published under
     * the lock by another thread.
     */
    @Volatile
    private var cacheSingle: Single<RepositoryUserBonus>? = null
    private val cacheKey = CacheKey.UserBonus.getCacheKey(user.guid)
    private val cacheLock = Any()

    override fun getBonus(): Single<RepositoryUserBonus> {
        // The service Single is built and subscribed only when the cache yields nothing.
        return getBonusFromCache().switchIfEmpty(Single.defer { getBonusFromService() })
    }

    private fun getBonusFromCache(): Maybe<RepositoryUserBonus> {
        // Maybe.fromCallable completes empty when the callable returns null, and getBonus turns
        // that into a service call.
        return Maybe.fromCallable {
            cacheSource.getExpirable(cacheKey, RepositoryUserBonus::class.java)
        }
    }

    private fun getBonusFromService(): Single<RepositoryUserBonus> {
        cacheSingle?.let { return it }
        synchronized(cacheLock) {
            // Checked again under the lock so two threads that both missed the first check don't
            // both start a request.
            cacheSingle?.let { return it }
            val single = mobileService.getMemberBonus(
                user.guid,
                user.authToken,
                user.appId
            )
                .map {
                    RepositoryUserBonus(value = it.bonus)
                }
                .doOnSuccess {
                    cacheSource.putExpirable(cacheKey, it, RepositoryUserBonus::class.java)
                }
                .doOnEvent { _, _ ->
                    //  在更新完快取後清除
                    cacheSingle = null
                }
                .cache()
            // Published after cache() so later callers share this request and get its replayed
            // result.
            cacheSingle = single
            return single
        }
    }
}
