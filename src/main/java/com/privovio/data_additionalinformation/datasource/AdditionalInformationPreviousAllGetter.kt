/*
 * Declares a suspendable lookup that returns a Result list of additional information for a type
 * class, given processing steps and a cache strategy. It also declares a clear hook that receives
 * the same type class with arbitrary payloads.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Implementations can wrap another instance of this interface, as the memory-cached implementation
 * does with its delegate.
 */
interface AdditionalInformationPreviousAllGetter {

    /**
     * 依key前一筆最大的所有additionalInformation，可能會有[processingSteps]處理器
     */
    suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * 清除key為[typeKClass]，[payloads]為[ClearType]，且是[ClearType.Memory]的快取
     */
    suspend fun onClearPreviousAll(
        typeKClass: KClass<*>,
        payloads: List<Any?>
    )
}
