/*
 * Builds the split price-volume repository for Koin from a web source, a cache source and a Gson
 * instance, all resolved by type from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.splitpricevalume.SplitPriceVolumeRepository
import com.privovio.newsflash.module.repository.kchart.splitpricevalume.SplitPriceVolumeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplitPriceVolumeRepositoryDefinition :
    Function2<Scope, ParametersHolder, SplitPriceVolumeRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SplitPriceVolumeRepository {
        // The parametersHolder argument is unused, so every caller gets the same wiring.
        return SplitPriceVolumeRepositoryImpl(
            realTimeAfterMarketWeb = scope.get(),
            cacheSource = scope.get(),
            gson = scope.get()
        )
    }
}
