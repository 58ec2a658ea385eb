package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves IMainKChart from the shared K-chart scope instead of the calling scope.
class MinuteKChartLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, Any?> {
  override operator fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): Any? {
    // Both arguments are ignored; no caller parameters reach the definition, and the qualifier must
    // match the one registered in kChartScope.
    return kChartScope.get<IMainKChart<*>>(
      clazz = IMainKChart::class,
      qualifier = qualifier,
      parameters = null
    )
  }
}
