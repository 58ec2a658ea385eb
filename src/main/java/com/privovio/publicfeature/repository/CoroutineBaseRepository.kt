/*
 * Suspend cache-first lookup: any exception from the key, the cache or the service becomes a
 * failed Result.
 */
package com.privovio.publicfeature.repository

/**
 * 以 coroutine 實作的 [BaseRepository]
 *
 * @param P 查詢參數
 * @param D 資料
 */
abstract class CoroutineBaseRepository<P, D : Any> {

    /**
     * 取得資料：有快取回傳快取，否則向服務取得並存入快取；失敗時回傳 failure
     */
    suspend fun getData(param: P): Result<D> = runCatching {
        val cacheKey = getCacheKey(param)
        // A null cache value counts as a miss; the fetched value is stored before it is returned,
        // and a failing store fails the whole call.
        getCachedData(cacheKey) ?: getDataFromService(param).also { setCacheData(cacheKey, it) }
    }

    abstract suspend fun getDataFromService(param: P): D

    abstract fun getCacheKey(param: P): String

    abstract suspend fun getCachedData(cacheKey: String): D?

    abstract suspend fun setCacheData(cacheKey: String, data: D)
}
