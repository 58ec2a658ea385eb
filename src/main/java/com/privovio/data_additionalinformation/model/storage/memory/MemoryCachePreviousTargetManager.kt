/*
 * Declares suspending query, insert, delete, expiry check and clear for cached lists of
 * AdditionalInformation. Each entry is addressed by a class, a key name path, a value, processing
 * steps and a cache strategy.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 指定目標物前一筆資料的記憶體快取
 *
 * The parameter names follow the calls of AdditionalInformationPreviousTargetGetterImpl.
 */
interface MemoryCachePreviousTargetManager {
    /**
     * The argument order matches MemoryCacheTargetManager.queryTarget, with kClass and
     * cacheStrategy in place of typeKClass and strategy. Kotlin callers that name their arguments
     * must use these names.
     */
    suspend fun queryPreviousTarget(
        kClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): List<AdditionalInformation>

    /**
     * target holds the whole list to store, not a single item.
     */
    suspend fun insertPreviousTarget(
        kClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy,
        target: List<AdditionalInformation>
    )

    suspend fun deletePreviousTarget(
        kClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    )

    /**
     * @return 沒有快取或已過期時為 true
     */
    suspend fun isExpiredPreviousTarget(
        kClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): Boolean

    /**
     * 清除所有快取
     */
    suspend fun clearPreviousTarget(payloads: List<Any?>?)
}
