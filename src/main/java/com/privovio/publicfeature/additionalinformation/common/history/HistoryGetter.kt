/*
 * Declares a getter contract that extends the other-query getter with one suspending history
 * lookup, which returns a Result wrapping a list of AdditionalInformation.
 */
package com.privovio.publicfeature.additionalinformation.common.history

import com.privovio.data_additionalinformation.datasource.AdditionalInformationOtherQueryGetter
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

interface HistoryGetter : AdditionalInformationOtherQueryGetter {

    /**
     * isNeedInit defaults to false; Kotlin implementations inherit this default and cannot declare
     * their own.
     */
    suspend fun getHistory(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        isNeedInit: Boolean = false
    ): Result<List<AdditionalInformation>>
}
