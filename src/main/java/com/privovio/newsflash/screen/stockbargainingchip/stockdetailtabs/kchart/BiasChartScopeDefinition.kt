/*
 * Running this ScopeDSL block registers a scoped ISubChart in the scope being declared; it is
 * built by the given definition and found under the given qualifier.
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

class BiasChartScopeDefinition(private val qualifier: Qualifier?, private val definition: Function2<Scope, ParametersHolder, ISubChart<*>>) : Function1<ScopeDSL, Unit> {
  /**
   * Building the BeanDefinition and its factory directly needs Koin's internal API opt-in.
   */
  @OptIn(KoinInternalApi::class)
  override fun invoke(scopeDsl: ScopeDSL) {
    // It is tied to the declaring scope's qualifier and has no secondary types, so only the
    // ISubChart type together with the qualifier finds it.
    val beanDefinition = BeanDefinition(scopeDsl.scopeQualifier, ISubChart::class, qualifier, definition, Kind.Scoped, emptyList())
    // A scoped factory keeps one instance for each scope instance.
    val factory = ScopedInstanceFactory(beanDefinition)
    // Indexes the factory in the module by primary type, qualifier and scope qualifier.
    scopeDsl.module.indexPrimaryType(factory)
    // Registration result pair; not used here
    Pair(scopeDsl.module, factory)
  }
}
