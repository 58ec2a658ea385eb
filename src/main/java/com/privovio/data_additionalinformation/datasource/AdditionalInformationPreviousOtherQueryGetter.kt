/*
 * Declares the contract for fetching previous results by request and response type, together with
 * a matching clear hook.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

interface AdditionalInformationPreviousOtherQueryGetter {

    /**
     * Returns a Result so that failures reach callers as values.
     */
    suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * The payloads are untyped and may contain nulls.
     */
    suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>)
}
