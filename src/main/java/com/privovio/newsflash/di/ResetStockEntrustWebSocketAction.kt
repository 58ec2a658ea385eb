/*
 * Invokes a new ResetWebSocketUseCase on the given repository to reset its web socket. A null
 * argument leaves nothing to reset, so it returns at once.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetStockEntrustWebSocketAction : (AdditionalInformationRepository?) -> Unit {
    override fun invoke(repository: AdditionalInformationRepository?) {
        repository?.run {
            ResetWebSocketUseCase(this).invoke()
        }
    }
}
