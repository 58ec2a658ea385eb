/*
 * Builds an IndustryConstituentStockViewModel for Koin from four use cases resolved in the
 * requesting scope. Three come from their unqualified bindings. The instant tick use case comes
 * from a qualified one.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.GetIndustryBasicInformationUseCase
import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock.IndustryConstituentStockViewModel
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryConstituentStockViewModelDefinition : Function2<Scope, ParametersHolder, IndustryConstituentStockViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): IndustryConstituentStockViewModel {
        // The parameter named getRevenueFlashUseCase is filled with a GetRevenueFlash2UseCase.
        // InstantTickUseCase is resolved only under the webSocketTargetStockTick qualifier, so an
        // unqualified InstantTickUseCase binding does not satisfy it. Lookup fails if that
        // qualifier has no definition.
        return IndustryConstituentStockViewModel(
            getRevenueFlashUseCase = scope.get<GetRevenueFlash2UseCase>(),
            getIndustryBasicInformationUseCase = scope.get<GetIndustryBasicInformationUseCase>(),
            instantTickUseCase = scope.get<InstantTickUseCase>(webSocketTargetStockTick),
            stockPropertyUseCase = scope.get<StockPropertyUseCase>()
        )
    }
}
