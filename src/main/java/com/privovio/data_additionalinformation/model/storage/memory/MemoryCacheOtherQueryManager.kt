/*
 * Declares suspending query, insert, delete and expiry checks over cached lists of
 * AdditionalInformation. Each entry is addressed by a type, a request type, a response type, a
 * value, processing steps and a strategy, and one call clears every entry.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 其它查詢資料的記憶體快取
 */
interface MemoryCacheOtherQueryManager {
    /**
     * MemoryCacheOtherQueryManagerImpl puts both requestType and responseType into the key, so the
     * same value with another response type reads a separate entry. The stored list comes back
     * whether or not it has expired.
     */
    suspend fun queryOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation>

    suspend fun insertOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    )

    suspend fun deleteOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    )

    /**
     * @return 沒有快取或已過期時為 true
     */
    suspend fun isExpiredOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean

    /**
     * 清除所有快取
     */
    suspend fun clearOtherQuery(payloads: List<Any?>?)
}
