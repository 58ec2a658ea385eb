/*
 * Declares the full-market fetch for one type, shaped by processing steps and a cache strategy. It
 * also declares a clear hook that each cache layer answers for itself before passing it on.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 取得全部資料(全市場)
 */
interface AdditionalInformationAllGetter {

    suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * 清除key為[typeKClass]，[payloads]為[ClearType]，且是[ClearType.Memory]的快取
     */
    suspend fun onClearAll(
        typeKClass: KClass<*>,
        payloads: List<Any?>
    )
}
