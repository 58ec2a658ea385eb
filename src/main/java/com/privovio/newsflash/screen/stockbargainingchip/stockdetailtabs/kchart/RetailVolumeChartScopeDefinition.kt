/*
 * Registers a scoped ISubChart definition in the module of the Koin scope DSL it is invoked with;
 * the lambda's result is typed Any but indexed under ISubChart.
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

class RetailVolumeChartScopeDefinition(
    private val qualifier: Qualifier?,
    private val function: (Scope, ParametersHolder) -> Any
) : (ScopeDSL) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // Registers a scoped ISubChart definition in the scope's module
        val definition = BeanDefinition(
            scopeDsl.scopeQualifier,
            ISubChart::class,
            qualifier,
            function,
            Kind.Scoped,
            emptyList()
        )
        // Koin creates the instance once per scope instance through this factory and reuses it
        // afterwards.
        val factory = ScopedInstanceFactory(definition)
        // The key combines ISubChart, the qualifier and the DSL's scope qualifier.
        scopeDsl.module.indexPrimaryType(factory)
        Pair(scopeDsl.module, factory)
    }
}
