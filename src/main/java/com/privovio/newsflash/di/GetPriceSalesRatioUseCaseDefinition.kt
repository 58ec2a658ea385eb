/*
 * Builds the price-sales ratio use case for Koin from a qualified AdditionalInformationRepository
 * and a Gson instance. Both are looked up in the scope passed to invoke.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.pricesalesratio.PriceSalesRatioRepositoryFactory
import com.privovio.newsflash.module.usecase.pricetosalesratio.GetPriceSalesRatioUseCase
import com.privovio.newsflash.module.usecase.pricetosalesratio.GetPriceSalesRatioUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPriceSalesRatioUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetPriceSalesRatioUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetPriceSalesRatioUseCase {
        // The qualifier from PriceSalesRatioRepositoryFactory picks which
        // AdditionalInformationRepository binding is used. The same type is also bound under other
        // qualifiers, such as stockCommodityQualifier, so a plain type lookup would not select
        // this one.
        return GetPriceSalesRatioUseCaseImpl(
            repository = scope.get(AdditionalInformationRepository::class, PriceSalesRatioRepositoryFactory.qualifier),
            gson = scope.get()
        )
    }
}
