package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 以 [K] 為 key 的快取資料與過期時間，供記憶體快取管理器共用
 *
 * One lock guards both maps, so a list and its expiry are always written and removed together. A
 * key that was never inserted, or was deleted or cleared, counts as expired; an entry is still
 * valid at exactly its expiry millisecond.
 */
internal class MemoryCacheStore<K : Any>(
    private val timeProvider: TimeProvider,
    private val cacheTimeCalculator: CacheTimeCalculator
) {
    private val mutex = Mutex()
    private val cacheMap = mutableMapOf<K, List<AdditionalInformation>>()
    private val expiredMap = mutableMapOf<K, Long>()

    suspend fun isExpired(key: K): Boolean = mutex.withLock {
        val expiredTime = expiredMap[key] ?: return@withLock true
        expiredTime < timeProvider.utcTime().timeInMillis
    }

    /**
     * 存入並以目前時間與 [strategy] 重新計算過期時間
     */
    suspend fun insert(key: K, strategy: CacheStrategy, informationList: List<AdditionalInformation>) {
        val expiredTime = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy).timeInMillis
        mutex.withLock {
            cacheMap[key] = informationList
            expiredMap[key] = expiredTime
        }
    }

    /**
     * 不檢查過期；沒有快取時回傳空的列表
     */
    suspend fun query(key: K): List<AdditionalInformation> = mutex.withLock {
        cacheMap[key]?.toList() ?: emptyList()
    }

    suspend fun delete(key: K) {
        mutex.withLock {
            expiredMap.remove(key)
            cacheMap.remove(key)
        }
    }

    suspend fun clear() {
        mutex.withLock {
            expiredMap.clear()
            cacheMap.clear()
        }
    }
}
