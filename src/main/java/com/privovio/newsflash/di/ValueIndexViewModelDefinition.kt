/*
 * Koin factory that builds a ValueIndexViewModel from the PickStockTab given as the first call
 * parameter and a day information use case resolved by type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.main.pickstock.PickStockTab
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValueIndexViewModelDefinition :
    Function2<Scope, ParametersHolder, ValueIndexViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ValueIndexViewModel {
        // Only index 0 is read, so any extra parameters the caller passes are ignored.
        val tab = params.elementAt<PickStockTab>(0, PickStockTab::class)
        return ValueIndexViewModel(
            pickStockTab = tab,
            getDayInformationUseCase = scope.get()
        )
    }
}
