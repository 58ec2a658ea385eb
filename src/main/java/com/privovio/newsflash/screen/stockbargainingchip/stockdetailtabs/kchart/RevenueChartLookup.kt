package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the sub chart from the shared KChart scope instead of the calling scope.
class RevenueChartLookup(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> Any {
    /**
     * Both arguments are ignored, so the result follows kChartScope's lifetime; a null qualifier
     * resolves the unqualified ISubChart.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return kChartScope.get<ISubChart<*>>(qualifier = qualifier)
    }
}
