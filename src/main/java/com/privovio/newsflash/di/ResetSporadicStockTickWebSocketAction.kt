/*
 * Declared as Function1 rather than with arrow syntax, but it behaves the same. A non-null
 * repository gets its web socket reset through a new ResetWebSocketUseCase; null is ignored.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetSporadicStockTickWebSocketAction :
    Function1<AdditionalInformationRepository?, Unit> {
    override fun invoke(repository: AdditionalInformationRepository?) {
        repository?.run {
            ResetWebSocketUseCase(this).invoke()
        }
    }
}
