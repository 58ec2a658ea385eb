/*
 * Creates the MainChartTypeSource data source and hands it the newsFlashPrefs dependency resolved
 * from the Koin scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainChartTypeSourceFactory : (Scope, ParametersHolder) -> MainChartTypeSource {
    override fun invoke(scope: Scope, parameter: ParametersHolder): MainChartTypeSource {
        // This is the only dependency and it is resolved by type, so the scope must hold a
        // definition for it or Koin throws.
        return MainChartTypeSource(
            newsFlashPrefs = scope.get()
        )
    }
}
