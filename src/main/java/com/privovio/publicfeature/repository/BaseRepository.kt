/*
 * Cache-first lookup for RxJava callers: getData subscribes to the cache read and, only when it
 * completes empty, calls the service and stores the result under the parameter's key.
 */
package com.privovio.publicfeature.repository

import io.reactivex.Maybe
import io.reactivex.Single

/**
 * 先讀快取，沒有快取時向服務取得資料並寫入快取的 Repository
 *
 * @param P 查詢參數
 * @param D 資料
 */
abstract class BaseRepository<P, D : Any> {

    /**
     * 取得資料：有快取回傳快取，否則向服務取得並存入快取
     */
    fun getData(param: P): Single<D> {
        // A null service value fails with IllegalArgumentException and is not cached.
        return Maybe.defer { getDataFromCache(param) }
            .switchIfEmpty(
                Single.defer<D?> { getDataFromService(param) }
                    .map { requireNotNull(it) }
                    .doOnSuccess { setCacheData(getCacheKey(param), it) }
            )
    }

    /**
     * 讀取快取，沒有快取時為空
     */
    open fun getDataFromCache(param: P): Maybe<D> {
        // fromCallable completes empty when getCachedData returns null, which is what routes the
        // call to the service.
        return Maybe.fromCallable { getCachedData(getCacheKey(param)) }
    }

    abstract fun getDataFromService(param: P): Single<out D?>

    abstract fun getCacheKey(param: P): String

    abstract fun getCachedData(cacheKey: String): D?

    abstract fun setCacheData(cacheKey: String, data: D)
}
