/*
 * Creates a NewReleaseTimeLineViewModel from a RevenueFlashTab passed at index 0 and an
 * instant-tick use case resolved under the webSocketTargetStockTick qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashTab
import com.privovio.newsflash.screen.main.revenueflash.newrelease.NewReleaseTimeLineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewReleaseTimeLineViewModelFactory : (Scope, ParametersHolder) -> NewReleaseTimeLineViewModel {
    /**
     * The qualifier selects one specific instant-tick binding; an unqualified lookup would resolve
     * a different definition or none.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): NewReleaseTimeLineViewModel =
        NewReleaseTimeLineViewModel(
            tab = holder.elementAt(0, RevenueFlashTab::class),
            instantTickUseCase = scope.get(qualifier = webSocketTargetStockTick)
        )
}
