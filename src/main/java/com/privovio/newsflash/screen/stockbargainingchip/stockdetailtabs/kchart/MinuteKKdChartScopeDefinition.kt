/*
 * Registers an ISubChart under a given qualifier as a scoped definition in the module of the Koin
 * scope DSL it is invoked with, so the supplied lambda runs at most once per scope instance.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

// Registers a scoped ISubChart definition in the given scope's module.
class MinuteKKdChartScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: (Scope, ParametersHolder) -> ISubChart<*>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override operator fun invoke(scope: ScopeDSL) {
    // The scope qualifier from the DSL binds the definition to that scope, and the empty
    // secondary-type list means it can be found only as ISubChart.
    val factory = with(scope) {
      ScopedInstanceFactory(
        BeanDefinition(scopeQualifier, ISubChart::class, qualifier, definition, Kind.Scoped, emptyList())
      )
    }

    with(scope) {
      scope.module.indexPrimaryType(factory)
      Pair(scope.module, factory)
    }
  }
}
