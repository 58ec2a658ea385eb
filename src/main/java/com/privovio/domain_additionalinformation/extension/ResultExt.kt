/*
 * Adds a pass-through step to a Result of AdditionalInformation lists. On success, it subscribes
 * the repository's time events for the targets found in the list, and the receiver is returned
 * unchanged either way.
 */
package com.privovio.domain_additionalinformation.extension

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.model.NoOpTimeEventListenerImpl
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

suspend fun Result<List<AdditionalInformation>>.onSuccessGet(
    repository: AdditionalInformationRepository,
    typeKClass: KClass<*>
): Result<List<AdditionalInformation>> {
    if (isSuccess) {
        // Items for which findTarget returns null are dropped. If none remain, subscribe is never
        // called, so an empty or unmatched list subscribes nothing. The Result that subscribe
        // returns is not read.
        getOrNull()
            ?.mapNotNull { information ->
                repository.findTarget(
                    information = information,
                    typeKClass = typeKClass
                )
            }?.takeIf { it.isNotEmpty() }
            ?.let { targets ->
                repository.subscribe(
                    listener = NoOpTimeEventListenerImpl,
                    targets = targets,
                    typeKClass = typeKClass
                )
            }
    }
    return this
}
