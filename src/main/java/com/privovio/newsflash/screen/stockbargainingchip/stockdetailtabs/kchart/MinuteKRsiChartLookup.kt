package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves ISubChart from the shared K-chart scope instead of the calling scope.
class MinuteKRsiChartLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, Any?> {
  override operator fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): Any? {
    // Both arguments are dropped, so the caller's parameters are lost, and the qualifier must be
    // the one registered in kChartScope.
    return kChartScope.get<ISubChart<*>>(
      clazz = ISubChart::class,
      qualifier = qualifier,
      parameters = null
    )
  }
}
