/*
 * A Koin definition function that answers every request by looking up the ISubChart registered
 * under its qualifier in kChartScope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class BiasChartLookup(private val qualifier: Qualifier?) : Function2<Scope, ParametersHolder, ISubChart<*>> {
  /**
   * The scope and parameters passed in are ignored, and null passes no parameters on to the
   * lookup.
   */
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ISubChart<*> = kChartScope.get(ISubChart::class, qualifier, null)
}
