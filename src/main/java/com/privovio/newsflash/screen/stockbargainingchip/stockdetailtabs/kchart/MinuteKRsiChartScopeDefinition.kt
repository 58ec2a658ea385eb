/*
 * Registers the given ISubChart factory lambda as a scoped definition in a Koin scope DSL's module
 * under an optional qualifier; instances then live as long as the scope that made them.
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
class MinuteKRsiChartScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: (Scope, ParametersHolder) -> ISubChart<*>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override operator fun invoke(scope: ScopeDSL) {
    val factory = with(scope) {
      // ScopedInstanceFactory caches the instance per scope, so repeated gets in one scope return
      // the same ISubChart.
      ScopedInstanceFactory(
        BeanDefinition(scopeQualifier, ISubChart::class, qualifier, definition, Kind.Scoped, emptyList())
      )
    }

    with(scope) {
      // Until this call the factory is built but unknown to the module.
      scope.module.indexPrimaryType(factory)
      Pair(scope.module, factory)
    }
  }
}
