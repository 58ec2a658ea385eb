/*
 * Turns the given lambda into a scoped ISubChart definition keyed by an optional qualifier and
 * adds it to the module of the receiving scope DSL.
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

/** Scoped definition */
public class RetailHoldingRateChartScopeDefinition(
    private val qualifier: Qualifier?,
    private val function: Function2<Scope, ParametersHolder, ISubChart<*>>
) : Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        with(scope) {
            // scopeQualifier and module come from the ScopeDSL receiver, so the definition belongs
            // to that scope type only.
            val definition = BeanDefinition(
                scopeQualifier, ISubChart::class, qualifier, function, Kind.Scoped,
                emptyList()
            )
            val factory = ScopedInstanceFactory(definition)
            // Indexing under ISubChart is what makes it findable.
            module.indexPrimaryType(factory)
            module to factory
        }
    }
}
