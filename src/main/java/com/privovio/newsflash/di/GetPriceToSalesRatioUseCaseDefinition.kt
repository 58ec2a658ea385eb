/*
 * Gives Koin a function that creates the price-to-sales ratio use case around a repository
 * resolved from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pricetosalesratio.GetPriceToSalesRatioUseCase
import com.privovio.newsflash.module.usecase.pricetosalesratio.GetPriceToSalesRatioUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPriceToSalesRatioUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetPriceToSalesRatioUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetPriceToSalesRatioUseCase {
        // The repository is resolved by type only, and parametersHolder is never read.
        return GetPriceToSalesRatioUseCaseImpl(priceToSalesRatioRepository = scope.get())
    }
}
