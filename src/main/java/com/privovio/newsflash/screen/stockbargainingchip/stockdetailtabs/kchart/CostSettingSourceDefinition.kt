/*
 * Supplies a Koin factory function that builds a CostSettingSource from the preferences store and
 * main chart type source found in the scope it is invoked with; the parameters holder is ignored.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSettingSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CostSettingSourceDefinition : (Scope, ParametersHolder) -> CostSettingSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CostSettingSource {
        // Both lookups resolve against the given scope, and each one throws if that scope cannot
        // provide a binding.
        return CostSettingSource(
            scope.get<NewsFlashPrefs>(),
            scope.get<MainChartTypeSource>()
        )
    }
}
