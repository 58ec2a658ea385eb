/*
 * RxJava cache-first lookup without a parameter: an empty cache read falls through to the service,
 * whose value is stored under getCacheKey().
 */
package com.privovio.publicfeature.repository

import io.reactivex.Maybe
import io.reactivex.Single

/**
 * 不需查詢參數的 [BaseRepository]
 *
 * @param D 資料
 */
abstract class NoArgumentBaseRepository<D : Any> {

    /**
     * 取得資料：有快取回傳快取，否則向服務取得並存入快取
     */
    fun getData(): Single<D> {
        // fromCallable reads the cache lazily on each subscription; a null service value fails via
        // requireNotNull and is never cached.
        return Maybe.fromCallable<D> { getCachedData(getCacheKey()) }
            .switchIfEmpty(
                Single.defer<D?> { getDataFromService() }
                    .map { requireNotNull(it) }
                    .doOnSuccess { setCacheData(getCacheKey(), it) }
            )
    }

    abstract fun getDataFromService(): Single<out D?>

    abstract fun getCacheKey(): String

    abstract fun getCachedData(cacheKey: String): D?

    abstract fun setCacheData(cacheKey: String, data: D)
}
