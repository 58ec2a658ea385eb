/*
 * Acts as a Koin definition builder that returns a GetIndustryPriceToSalesRatioUseCase already
 * registered under the stored qualifier, and builds nothing itself.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.GetIndustryPriceToSalesRatioUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class GetIndustryPriceToSalesRatioUseCaseFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, GetIndustryPriceToSalesRatioUseCase> {
    // Resolves the instance from the shared domain scope rather than the requesting scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetIndustryPriceToSalesRatioUseCase {
        val newsFlashUseCaseModuleClass = domainScope
        val classVar = GetIndustryPriceToSalesRatioUseCase::class
        val qualifiervar = qualifier
        // The incoming scope and parameters are ignored, so the lookup uses only the class and the
        // qualifier, and null passes no parameters on.
        return newsFlashUseCaseModuleClass.get(classVar, qualifiervar, null)
    }
}
