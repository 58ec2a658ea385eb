package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * The use case to get the target additional information.
 */
class GetTargetUseCase(
    private val repository: AdditionalInformationRepository
) {

    /**
     * Because typeKClass is KClass<*>, any class is accepted at compile time. It is passed both as
     * typeKClass to getTarget and to onSuccessGet, which keeps the query and the follow-up on one
     * type.
     */
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return repository.getTarget(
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
