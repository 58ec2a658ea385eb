/*
 * Wraps the repository's getPreviousOtherQuery as a callable use case. invoke forwards the type,
 * request type, response type, value, processing steps and cache strategy unchanged, then hands
 * the Result to onSuccessGet with the same repository and typeKClass and returns its output.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

class GetPreviousOtherQueryUseCase(
    private val repository: AdditionalInformationRepository
) {

    suspend operator fun invoke(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // Named arguments keep requestType, responseType and value, which are all plain Strings,
        // from being mixed up by position, since the compiler could not catch such a swap.
        return repository.getPreviousOtherQuery(
            typeKClass = typeKClass,
            requestType = requestType,
            responseType = responseType,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        ).onSuccessGet(
            repository = repository,
            typeKClass = typeKClass
        )
    }
}
