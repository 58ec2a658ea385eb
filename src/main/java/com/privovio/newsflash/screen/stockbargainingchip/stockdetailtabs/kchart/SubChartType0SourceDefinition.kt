/*
 * Supplies a Koin factory function that builds a SubChartType0Source from preferences, the main
 * chart type source and the group source, all taken from the invoking scope; passed parameters are
 * unused.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.GroupSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType0Source
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubChartType0SourceDefinition : (Scope, ParametersHolder) -> SubChartType0Source {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubChartType0Source {
        // Arguments follow the constructor order, and each get throws when the scope lacks a
        // binding for that type.
        return SubChartType0Source(
            scope.get<NewsFlashPrefs>(),
            scope.get<MainChartTypeSource>(),
            scope.get<GroupSource>()
        )
    }
}
