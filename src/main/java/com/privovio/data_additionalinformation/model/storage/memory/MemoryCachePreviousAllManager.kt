/*
 * Declares suspending query, insert, delete, expiry check and clear for cached lists of
 * AdditionalInformation. Each entry is addressed only by a strategy, a type and processing steps,
 * with no key path or value.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 依 key 前一筆的全部資料的記憶體快取
 */
interface MemoryCachePreviousAllManager {
    /**
     * insertPreviousAll, deletePreviousAll and isExpiredPreviousAll take these same three
     * arguments in this order, with strategy first, unlike the other cache interfaces here.
     */
    suspend fun queryPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): List<AdditionalInformation>

    suspend fun insertPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    )

    suspend fun deletePreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    )

    /**
     * @return 沒有快取或已過期時為 true
     */
    suspend fun isExpiredPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Boolean

    /**
     * 清除所有快取
     */
    suspend fun clearPreviousAll(payloads: List<Any?>?)
}
