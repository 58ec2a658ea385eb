/*
 * Wraps a caller-supplied IMainKChart builder into a scoped Koin bean and indexes it inside a
 * scope block, so lookups in that scope with the same qualifier can resolve it.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

// Registers a scoped IMainKChart definition in the given scope's module.
class MinuteKChartScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: (Scope, ParametersHolder) -> IMainKChart<*>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override operator fun invoke(scope: ScopeDSL) {
    // scopeQualifier comes from the ScopeDSL receiver, which binds the bean to that block's scope,
    // and the empty list declares no secondary types.
    val factory = with(scope) {
      ScopedInstanceFactory(
        BeanDefinition(scopeQualifier, IMainKChart::class, qualifier, definition, Kind.Scoped, emptyList())
      )
    }

    with(scope) {
      // Without this index entry the factory exists, but no get call can find it.
      scope.module.indexPrimaryType(factory)
      Pair(scope.module, factory)
    }
  }
}
