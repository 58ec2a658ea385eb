/*
 * Same cache-first flow as CoroutineBaseRepository, with a key that takes no parameter; exceptions
 * become a failed Result.
 */
package com.privovio.publicfeature.repository

/**
 * 不需查詢參數的 [CoroutineBaseRepository]
 *
 * @param D 資料
 */
abstract class CoroutineNoArgumentBaseRepository<D : Any> {

    /**
     * 取得資料：有快取回傳快取，否則向服務取得並存入快取；失敗時回傳 failure
     */
    suspend fun getData(): Result<D> = runCatching {
        val cacheKey = getCacheKey()
        // A null from getCachedData triggers the service, and the fetched value is cached before
        // it is returned.
        getCachedData(cacheKey) ?: getDataFromService().also { setCacheData(cacheKey, it) }
    }

    abstract suspend fun getDataFromService(): D

    abstract fun getCacheKey(): String

    abstract suspend fun getCachedData(cacheKey: String): D?

    abstract suspend fun setCacheData(cacheKey: String, data: D)
}
