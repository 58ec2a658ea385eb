package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 取得指定目標物的資料
 */
interface AdditionalInformationTargetGetter {

    /**
     * @param keyNamePath 目標物的 key 路徑
     * @param value 目標物，JSON 陣列字串，例如 ["2330","2317"]
     */
    suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * 清除key為[typeKClass]，[payloads]為[ClearType]，且是[ClearType.Memory]的快取
     */
    suspend fun onClearTarget(
        typeKClass: KClass<*>,
        payloads: List<Any?>
    )
}
