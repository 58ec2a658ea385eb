/*
 * Declares suspending query, insert, delete and expiry checks over cached lists of
 * AdditionalInformation. Each entry is addressed by a type, a key name path, a value, processing
 * steps and a cache strategy, and one call clears every entry.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 多筆資料的記憶體快取
 */
interface MemoryCacheMultipleManager {
    /**
     * Callers pass the same five arguments to insertMultiple, deleteMultiple and isExpiredMultiple
     * to reach the same entry. MemoryCacheMultipleManagerImpl returns the stored list here even
     * after it has expired.
     */
    suspend fun queryMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation>

    suspend fun insertMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    )

    suspend fun deleteMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    )

    /**
     * @return 沒有快取或已過期時為 true
     */
    suspend fun isExpiredMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean

    /**
     * 清除所有快取
     */
    suspend fun clearMultiple(payloads: List<Any?>?)
}
