/*
 * Declares suspending query, insert, delete and expiry checks over cached lists of
 * AdditionalInformation. Each entry is addressed by a type, a key name path, a value, processing
 * steps and a strategy, and one call clears every entry.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 指定目標物資料的記憶體快取
 */
interface MemoryCacheTargetManager {
    /**
     * MemoryCacheTargetManagerImpl returns the stored list even past its expiry, and an empty list
     * when nothing is stored. Only isExpiredTarget tells a miss apart from a cached empty result.
     */
    suspend fun queryTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation>

    suspend fun insertTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    )

    suspend fun deleteTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    )

    /**
     * @return 沒有快取或已過期時為 true
     */
    suspend fun isExpiredTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean

    /**
     * 清除所有快取
     */
    suspend fun clearTarget(payloads: List<Any?>?)
}
