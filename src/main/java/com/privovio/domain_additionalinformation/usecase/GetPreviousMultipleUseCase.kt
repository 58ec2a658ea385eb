/*
 * Exposes the repository's getPreviousMultiple query as a callable use case. invoke forwards the
 * type, key name path, value, processing steps and cache strategy unchanged, then passes the
 * resulting Result to onSuccessGet with the same repository and typeKClass and returns what that
 * gives.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

class GetPreviousMultipleUseCase(
    private val repository: AdditionalInformationRepository
) {

    suspend operator fun invoke(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // Because typeKClass is KClass<*>, any class compiles here, and nothing in this use case
        // checks it before the repository receives it.
        return repository.getPreviousMultiple(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        ).onSuccessGet(
            repository = repository,
            typeKClass = typeKClass
        )
    }
}
