/*
 * Declares the previous-record lookup for given targets and its clear hook. The memory layer
 * implements it through a delegate sharing its cache manager, and the web layer calls the
 * previous-target endpoint.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 取得指定目標物前一筆的資料
 */
interface AdditionalInformationPreviousTargetGetter {

    suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * 清除key為[typeKClass]，[payloads]為[ClearType]，且是[ClearType.Memory]的快取
     */
    suspend fun onClearPreviousTarget(
        typeKClass: KClass<*>,
        payloads: List<Any?>
    )
}
