/*
 * Function object that resets a repository's web socket. A non-null repository is wrapped in a
 * fresh ResetWebSocketUseCase, which is invoked once; a null repository is ignored.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetCandlestickChartStockCommodityWebSocketAction :
    (AdditionalInformationRepository?) -> Unit {
    override fun invoke(repository: AdditionalInformationRepository?) {
        repository?.let {
            ResetWebSocketUseCase(it)()
        }
    }
}
