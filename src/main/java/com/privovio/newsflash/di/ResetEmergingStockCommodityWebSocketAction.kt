/*
 * Resets the web socket of the supplied repository through a newly built ResetWebSocketUseCase.
 * When the repository is null, the call returns without doing anything.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetEmergingStockCommodityWebSocketAction : (AdditionalInformationRepository?) -> Unit {
    override fun invoke(repository: AdditionalInformationRepository?) {
        repository?.run {
            ResetWebSocketUseCase(this).invoke()
        }
    }
}
