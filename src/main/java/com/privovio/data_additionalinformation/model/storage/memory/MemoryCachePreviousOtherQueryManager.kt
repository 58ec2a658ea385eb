/*
 * Declares suspending query, insert, delete, expiry check and clear for cached lists of
 * AdditionalInformation. Each entry is addressed by a type, a request type, a response type, a
 * value, processing steps and a strategy, as in MemoryCacheOtherQueryManager.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 前一筆其它查詢資料的記憶體快取
 */
interface MemoryCachePreviousOtherQueryManager {
    /**
     * The arguments mirror MemoryCacheOtherQueryManager.queryOtherQuery in the same order. The
     * distinct name keeps a MemoryCacheTotalManager implementation's members for this cache apart
     * from that one's.
     */
    suspend fun queryPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation>

    /**
     * informationList comes last, after the six arguments shared with the query, delete and expiry
     * calls.
     */
    suspend fun insertPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    )

    suspend fun deletePreviousOtherQuery(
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
    suspend fun isExpiredPreviousOtherQuery(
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
    suspend fun clearPreviousOtherQuery(payloads: List<Any?>?)
}
