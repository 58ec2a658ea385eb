/*
 * Lambda that resets a non-null repository's web socket via ResetWebSocketUseCase. A null
 * repository is skipped, and Unit is always returned.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal val ResetTickAveragePriceSporadicStockTickWebSocketAction = { it: AdditionalInformationRepository? ->
    it?.let { ResetWebSocketUseCase(it).invoke() }
    Unit
}
