package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * Holds only the repository; each call reads from it and then passes it on to onSuccessGet.
 */
class GetPreviousAllUseCase(
    private val repository: AdditionalInformationRepository
) {

    /**
     * Gets the list of previous [AdditionalInformation] objects of the [typeKClass] type.
     *
     * @param typeKClass List the type matches.
     * @param strategy How to get the [AdditionalInformation] objects, from the server or the local resource.
     * @return The result contained in [Result] object has been wrapped.
     */
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // The same typeKClass goes to both calls, so the follow-up step works on the type just
        // queried. processingSteps is forwarded unchanged.
        return repository.getPreviousAll(typeKClass, processingSteps, strategy)
            .onSuccessGet(
                repository = repository,
                typeKClass = typeKClass
            )
    }
}
