/*
 * Suspend-based memory cache of whole lists of information. One entry is named by the strategy,
 * the information type and the processing steps together, so every call for that entry must pass
 * the same three values.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 全部資料(全市場)的記憶體快取
 */
interface MemoryCacheAllManager {
    suspend fun queryAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): List<AdditionalInformation>

    /**
     * The strategy both names the entry and, in the implementation, sets when it expires.
     */
    suspend fun insertAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    )

    /**
     * Removes only the entry for these three values; clearAll removes all entries.
     */
    suspend fun deleteAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    )

    /**
     * @return 沒有快取或已過期時為 true
     */
    suspend fun isExpiredAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Boolean

    /**
     * 清除所有快取
     */
    suspend fun clearAll(payloads: List<Any?>?)
}
