/*
 * Supplies Koin with a function that builds the industry price-to-sales ratio use case from a
 * repository resolved in the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.GetIndustryPriceToSalesRatioUseCase
import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.GetIndustryPriceToSalesRatioUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIndustryPriceToSalesRatioUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetIndustryPriceToSalesRatioUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetIndustryPriceToSalesRatioUseCase {
        // The repository is resolved by type alone, with no qualifier. parametersHolder is
        // ignored, so call-site parameters change nothing.
        return GetIndustryPriceToSalesRatioUseCaseImpl(
            priceIndustryToSalesRatioRepository = scope.get()
        )
    }
}
