package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 以請求型別與回應型別查詢資料
 */
interface AdditionalInformationOtherQueryGetter {

    /**
     * @param requestType [value] 的型別，例如 "string"
     * @param responseType 回應的型別，例如 "IEnumerable<OperatingIncomeDailyRemuneration>"
     */
    suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * 清除key為[typeKClass]，[payloads]為[ClearType]，且是[ClearType.Memory]的快取
     */
    suspend fun onClearOtherQuery(
        typeKClass: KClass<*>,
        payloads: List<Any?>
    )
}
