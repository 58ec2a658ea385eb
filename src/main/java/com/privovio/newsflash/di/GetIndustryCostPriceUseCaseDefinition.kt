/*
 * Lets Koin build a GetIndustryCostPriceUseCase that needs two repositories from the scope, one
 * for announce dates and one for cost prices, so both repository definitions must be registered.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.industryflash.announcedate.IndustryAnnounceDateRepository
import com.privovio.newsflash.module.repository.industryflash.industrycostprice.IndustryCostPriceRepository
import com.privovio.newsflash.module.usecase.industryflash.industrycostprice.GetIndustryCostPriceUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrycostprice.GetIndustryCostPriceUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [GetIndustryCostPriceUseCase].
 */
internal object GetIndustryCostPriceUseCaseDefinition : (Scope, ParametersHolder) -> GetIndustryCostPriceUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetIndustryCostPriceUseCase {
        // Order matters here: the announce date repository is the first constructor argument and
        // the cost price repository the second.
        return GetIndustryCostPriceUseCaseImpl(
            scope.get<IndustryAnnounceDateRepository>(),
            scope.get<IndustryCostPriceRepository>(),
        )
    }
}
