package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 依key前一筆所有相同value的additionalInformation
 *
 * 多達取得，可能會有processingSteps處理器
 */
interface AdditionalInformationPreviousMultipleGetter {

    /**
     * 依key前一筆所有相同[value]的additionalInformation
     *
     * 多達取得，可能會有[processingSteps]處理器
     */
    suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * 清除key為[typeKClass]，[payloads]為[ClearType]，且是[ClearType.Memory]的快取
     */
    suspend fun onClearPreviousMultiple(
        typeKClass: KClass<*>,
        payloads: List<Any?>
    )
}
