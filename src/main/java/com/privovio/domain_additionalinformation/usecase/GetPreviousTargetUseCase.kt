package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * The use case for getting the previous target additional information.
 */
class GetPreviousTargetUseCase(
    private val repository: AdditionalInformationRepository
) {

    suspend operator fun invoke(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // Takes the same arguments as GetTargetUseCase but calls getPreviousTarget. Named
        // arguments pass typeKClass through, and the same typeKClass goes to onSuccessGet, so both
        // steps use one type.
        return repository.getPreviousTarget(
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
