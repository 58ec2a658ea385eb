package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * 快取管理器實作類別
 *
 * 負責目標快取在記憶體中的管理，包括檢查、存入、讀取、刪除和清理操作。
 *
 * ## 核心功能
 *
 * ### 快取生命週期管理
 * - **快取存入**: 將處理結果快取到記憶體中
 * - **快取讀取**: 從記憶體中檢索快取的資料
 * - **快取檢查**: 驗證快取是否存在且未過期
 * - **快取清理**: 清除所有快取資料和過期資訊
 *
 * ### 時間管理整合
 * - 根據快取策略計算過期時間
 * - 透過 TimeProvider 取得目前的 UTC 時間
 * - 透過 CacheTimeCalculator 處理不同 CacheStrategy
 *
 * ## 快取金鑰結構
 *
 * 每個快取金鑰包含以下元件：
 * - **typeKClass**: 處理目標的類型類別
 * - **keyNamePath**: 目標位置路徑
 * - **value**: 目標的識別值
 * - **processingSteps**: 處理步驟列表
 * - **CacheStrategy**: 快取策略，決定保存時長
 *
 * ## 執行緒安全設計
 *
 * - 所有快取操作使用 Mutex 確保執行緒安全
 * - 檢查、存入、刪除與查詢在 compute 調度器上執行
 * - 查詢時返回快取列表的複本
 */
internal class MemoryCachePreviousTargetManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCachePreviousTargetManager {
    private val targetMutex = Mutex()
    /**
     * This map and targetMap always hold the same key set, because every write touches both.
     */
    private val targetExpiredMap = mutableMapOf<CacheKey, Long>()
    private val targetMap = mutableMapOf<CacheKey, List<AdditionalInformation>>()

    /**
     * 快取過期映射表的唯讀存取器
     *
     * 提供對內部過期映射表的存取，用於測試和內部邏輯檢查。
     *
     * @return 快取過期映射表的唯讀視圖
     */
    internal val expiredMap: Map<CacheKey, Long>
        get() = targetExpiredMap

    /**
     * 快取資料映射表的唯讀存取器
     *
     * 提供對內部快取映射表的存取，用於測試和內部邏輯檢查。
     *
     * @return 快取資料映射表的唯讀視圖
     */
    internal val cacheMap: Map<CacheKey, List<AdditionalInformation>>
        get() = targetMap

    /**
     * 檢查快取是否過期或不存在
     *
     * 根據提供的參數建構快取金鑰，然後在持有鎖的情況下檢查快取狀態。
     * 判斷邏輯是快取不存在或已超過過期時間。
     *
     * ## 執行流程
     *
     * 1. 建構 CacheKey 物件包含所有相關資訊
     * 2. 取得執行緒鎖確保安全存取
     * 3. 檢查快取是否存在且未過期
     *
     * ## 快取有效性判定
     *
     * ```
     * return when (val expiredTime = targetExpiredMap[cacheKey]) {
     *     null -> true                              // 快取不存在 → 視為過期
     *     else -> expiredTime < currentTimeMillis   // 檢查是否超過過期時間
     * }
     * ```
     *
     * @param typeKClass 處理目標的類型類別
     * @param keyNamePath 目標位置路徑
     * @param value 目標的識別值
     * @param processingSteps 處理步驟列表
     * @param strategy 快取策略，決定保存時長
     * @return true 表示快取不存在或已過期，false 表示快取仍有效
     */
    override suspend fun isExpiredPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean = withContext(dispatcherProvider.compute()) {
        // The strategy is part of the key, so the same target stored under two strategies gives
        // two separate entries.
        val cacheKey = CacheKey(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
        // The lock guards only the map read and the clock read inside checkExpired. The kotlinx
        // Mutex is not reentrant, so checkExpired must never take the lock itself.
        targetMutex.withLock {
            checkExpired(cacheKey)
        }
    }

    /**
     * 內部方法：檢查指定快取金鑰的有效性
     *
     * 封裝了快取有效性檢查的核心邏輯，供其他方法內部調用。
     * 此方法假設呼叫端已經持有 targetMutex。
     *
     * @param cacheKey 要檢查的快取金鑰
     * @return true 表示快取無效（不存在或過期），false 表示快取有效
     */
    private fun checkExpired(cacheKey: CacheKey): Boolean =
        when (val expiredTime = targetExpiredMap[cacheKey]) {
            // A key that was never inserted, or was deleted or cleared, counts as expired.
            // Otherwise the check is strict, so an entry is still valid at exactly its expiry
            // millisecond.
            null -> true
            else -> expiredTime < timeProvider.utcTime().timeInMillis
        }

    /**
     * 將處理結果插入到快取中
     *
     * 根據提供的參數建構快取金鑰，計算過期時間，然後在持有鎖的情況下
     * 將處理結果存入快取。同時更新快取資料和過期資訊。
     *
     * ## 執行流程
     *
     * 1. 建構 CacheKey 包含所有相關資訊
     * 2. 根據傳入的 CacheStrategy 計算過期時間
     * 3. 取得執行緒鎖確保安全存取
     * 4. 同時更新快取資料和過期資訊映射表
     *
     * @param typeKClass 處理目標的類型類別
     * @param keyNamePath 目標位置路徑
     * @param value 目標的識別值
     * @param processingSteps 處理步驟列表
     * @param strategy 快取策略，決定保存時長
     * @param informationList 要快取的處理結果列表
     */
    override suspend fun insertPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) = withContext(dispatcherProvider.compute()) {
        val cacheKey = CacheKey(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
        // The expiry is computed from the call time before the lock is taken, so the calculator
        // never runs while the mutex is held. Waiting for the lock does not push the expiry later.
        val expiredTime = cacheTimeCalculator.getExpiredTime(
            timeProvider.utcTime(),
            strategy
        ).timeInMillis

        // Both maps change under one lock hold, so no reader sees data without an expiry or an
        // expiry without data. Inserting again replaces the list and resets the expiry.
        targetMutex.withLock {
            targetMap[cacheKey] = informationList
            targetExpiredMap[cacheKey] = expiredTime
        }
    }

    /**
     * 從快取中刪除指定的處理結果
     *
     * 根據提供的參數建構快取金鑰，然後從記憶體快取中移除對應的處理結果
     * 和過期時間記錄。
     *
     * @param typeKClass 要刪除的目標類型類別
     * @param keyNamePath 要刪除的目標位置路徑
     * @param value 要刪除的目標識別值
     * @param processingSteps 處理步驟列表
     * @param strategy 快取策略
     */
    override suspend fun deletePreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Unit = withContext(dispatcherProvider.compute()) {
        val cacheKey = CacheKey(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )

        targetMutex.withLock {
            // Removing a key that is absent changes nothing.
            targetExpiredMap.remove(cacheKey)
            targetMap.remove(cacheKey)
        }
    }

    /**
     * 從快取中查詢指定的處理結果
     *
     * 根據提供的參數建構快取金鑰，然後在持有鎖的情況下查詢對應的
     * 處理結果列表。
     *
     * ## 快取金鑰匹配
     *
     * 快取查詢是基於 CacheKey 的完全匹配，包括 typeKClass、
     * keyNamePath、value、processingSteps 和 strategy。任何參數不同都會
     * 導致快取未命中。
     *
     * @param typeKClass 目標類型類別
     * @param keyNamePath 目標位置路徑
     * @param value 目標的識別值
     * @param processingSteps 處理步驟列表
     * @param strategy 快取策略
     * @return 快取的處理結果列表複本，若不存在則為空列表
     */
    override suspend fun queryPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        val cacheKey = CacheKey(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )

        targetMutex.withLock {
            // Expiry is not checked here, so an entry past its time is still returned until it is
            // overwritten or removed. A miss gives an empty list. The result is a copy, so callers
            // get a snapshot apart from the stored reference.
            targetMap[cacheKey]?.toList() ?: emptyList()
        }
    }

    /**
     * 清理所有快取資料
     *
     * 在持有鎖的情況下清除所有過期資訊與快取資料，不使用傳入的 payloads。
     *
     * @param payloads 未使用的參數
     */
    override suspend fun clearPreviousTarget(payloads: List<Any?>?) {
        // Unlike the other operations, this runs on the caller's dispatcher. The payloads do not
        // narrow what is cleared.
        targetMutex.withLock {
            targetExpiredMap.clear()
            targetMap.clear()
        }
    }

    /**
     * 快取金鑰資料類別
     *
     * 用於唯一識別每個快取項目的複合金鑰。包含了所有可能影響處理結果的
     * 參數，確保不同條件下的快取項目不會衝突。
     *
     * ## 金鑰設計考量
     *
     * - **typeKClass**: 區分不同類型的處理目標
     * - **keyNamePath**: 提供位置資訊
     * - **value**: 目標的具體識別值
     * - **processingSteps**: 影響結果的處理步驟組合
     * - **strategy**: 快取策略決定保存時長
     */
    data class CacheKey(
        /** 處理目標的類型類別 */
        val typeKClass: KClass<*>,
        /** 目標位置路徑 */
        val keyNamePath: List<String>,
        /** 目標的識別值 */
        val value: String,
        /** 處理步驟列表，標識結果變體 */
        val processingSteps: List<ProcessingStep>,
        /** 快取策略，決定保存時長 */
        val strategy: CacheStrategy
    )
}
