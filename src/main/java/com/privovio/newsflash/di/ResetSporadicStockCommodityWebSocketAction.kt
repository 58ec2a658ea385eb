/*
 * Wraps a reset of the repository's web socket as a function: a new ResetWebSocketUseCase is
 * created and invoked, unless the repository is null.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetSporadicStockCommodityWebSocketAction :
    (AdditionalInformationRepository?) -> Unit {
    override fun invoke(repository: AdditionalInformationRepository?) {
        repository?.let {
            ResetWebSocketUseCase(it)()
        }
    }
}
