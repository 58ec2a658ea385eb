/*
 * Turns a caller-supplied MinuteKDataSource builder into a scoped Koin bean and indexes it in a
 * scope block, keyed by type, qualifier and that block's scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

// Registers a scoped MinuteKDataSource definition in the given scope's module.
class MinuteKDataSourceScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: (Scope, ParametersHolder) -> MinuteKDataSource
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override operator fun invoke(scope: ScopeDSL) {
    val factory = with(scope) {
      // A scoped factory builds the source on its first request in each scope instance and reuses
      // it until that scope closes.
      ScopedInstanceFactory(
        BeanDefinition(scopeQualifier, MinuteKDataSource::class, qualifier, definition, Kind.Scoped, emptyList())
      )
    }

    with(scope) {
      // The bean is registered only here, and skipping this step leaves the factory unreachable.
      scope.module.indexPrimaryType(factory)
      Pair(scope.module, factory)
    }
  }
}
