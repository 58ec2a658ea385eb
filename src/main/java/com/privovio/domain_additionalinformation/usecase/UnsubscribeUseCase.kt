/*
 * Callable use case that forwards an unsubscribe to the repository with the same five arguments,
 * in the same order, that SubscribeUseCase takes. It is synchronous and returns nothing.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * 取消訂閱即時資訊；參數要與訂閱時相同
 *
 * @property repository AdditionalInformationRepository
 */
class UnsubscribeUseCase(private val repository: AdditionalInformationRepository) {

    operator fun invoke(
        signalListener: AdditionalInformationWebSocketListener,
        information: KClass<*>,
        providerType: ProviderType,
        keyNames: List<String>,
        commKey: String
    ) {
        // No argument is checked or transformed before the repository call.
        repository.unsubscribe(signalListener, information, providerType, keyNames, commKey)
    }
}
