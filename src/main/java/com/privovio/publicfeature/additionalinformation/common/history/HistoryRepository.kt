/*
 * Declares a repository contract that adds a suspending history lookup to the base repository,
 * with the same parameters as the getter's lookup.
 */
package com.privovio.publicfeature.additionalinformation.common.history

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

interface HistoryRepository : AdditionalInformationRepository {

    /**
     * strategy is the imported CacheStrategy written fully qualified; overriding implementations
     * keep the false default for isNeedInit.
     */
    suspend fun getHistory(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: com.privovio.domain_additionalinformation.data.storage.CacheStrategy,
        isNeedInit: Boolean = false
    ): Result<List<AdditionalInformation>>
}
