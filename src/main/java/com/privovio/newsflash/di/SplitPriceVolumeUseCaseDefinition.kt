/*
 * Gives Koin a function that creates the split price-volume use case around the split price-volume
 * repository resolved from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.splitpricevolume.SplitPriceVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.splitpricevolume.SplitPriceVolumeUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplitPriceVolumeUseCaseDefinition :
    Function2<Scope, ParametersHolder, SplitPriceVolumeUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SplitPriceVolumeUseCase {
        // This depends on the repository definition being registered; otherwise the lookup throws.
        return SplitPriceVolumeUseCaseImpl(
            splitPriceVolumeRepository = scope.get()
        )
    }
}
