/*
 * Creates a NewHighListViewModel for Koin from a RevenueFlashTab passed by the caller and an
 * InstantTickUseCase selected by qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashTab
import com.privovio.newsflash.screen.main.revenueflash.newhigh.NewHighListViewModel
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewHighListViewModelDefinition : Function2<Scope, ParametersHolder, NewHighListViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NewHighListViewModel {
        with(parameters) {
            val tab = elementAt<RevenueFlashTab>(0, RevenueFlashTab::class)
            // The webSocketTargetStockTick qualifier selects one named InstantTickUseCase binding;
            // without the qualifier, Koin would look up the unqualified binding instead.
            val instantTickUseCase = scope.get<InstantTickUseCase>(qualifier = webSocketTargetStockTick)
            return NewHighListViewModel(tab, instantTickUseCase)
        }
    }
}
