/*
 * Koin factory that builds a PickStockViewModel from a caller-supplied PickStockTab, plus five use
 * cases and the Application taken from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.main.pickstock.PickStockTab
import com.privovio.newsflash.screen.main.pickstock.PickStockViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockViewModelDefinition : Function2<Scope, ParametersHolder, PickStockViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PickStockViewModel {
        // The tab must be the first parameter passed when this view model is requested.
        val tab = params.elementAt<PickStockTab>(0, PickStockTab::class)
        // Only the tick use case resolves under the webSocketTargetStockTick qualifier, and the
        // rest resolve by type.
        return PickStockViewModel(
            pickStockTab = tab,
            getNewHighUseCase = scope.get(),
            getHighGrowthUseCase = scope.get(),
            getDayInformationUseCase = scope.get(),
            getDailyRemunerationUseCase = scope.get(),
            instantTickUseCase = scope.get(webSocketTargetStockTick),
            application = scope.get()
        )
    }
}
