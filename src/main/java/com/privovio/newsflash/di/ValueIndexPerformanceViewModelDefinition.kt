/*
 * Koin factory that builds a ValueIndexPerformanceViewModel for the PickStockTab passed as the
 * first call parameter. The Application and the daily remuneration use case come from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.main.pickstock.PickStockTab
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformanceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValueIndexPerformanceViewModelDefinition :
    Function2<Scope, ParametersHolder, ValueIndexPerformanceViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ValueIndexPerformanceViewModel {
        // Reading index 0 ties this definition to callers that pass the tab first, as the pick
        // stock definitions expect.
        val tab = params.elementAt<PickStockTab>(0, PickStockTab::class)
        return ValueIndexPerformanceViewModel(
            pickStockTab = tab,
            application = scope.get(),
            getDailyRemunerationUseCase = scope.get()
        )
    }
}
