/*
 * Function object for web-socket reset. For a non-null repository it builds ResetWebSocketUseCase
 * around it and invokes the use case once; null input is skipped.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetEmergingStockCalculationWebSocketAction : (AdditionalInformationRepository?) -> Unit {
    override fun invoke(repository: AdditionalInformationRepository?) {
        repository?.run {
            ResetWebSocketUseCase(this).invoke()
        }
    }
}
