/*
 * Registers a scoped ISubChart definition in a ScopeDSL block's module. invoke builds a
 * BeanDefinition tied to the block's scope qualifier with the given qualifier, wraps it in a
 * ScopedInstanceFactory and indexes that factory under ISubChart, the qualifier and the scope
 * qualifier. Because all charts share the ISubChart primary type, a distinct qualifier per chart
 * is what keeps their keys apart.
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

internal class FinancingDifferenceChartScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Function2<Scope, ParametersHolder, ISubChart<*>>
) : Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        val scopeQualifier = scopeDsl.scopeQualifier
        val kind = Kind.Scoped
        // No secondary types are listed, so the entry is not found by asking for any other type.
        val beanDefinition = BeanDefinition(
            scopeQualifier,
            primaryType = ISubChart::class,
            qualifier = qualifier,
            definition = definition,
            kind = kind,
            secondaryTypes = emptyList()
        )
        val factoryInstanceFactory = ScopedInstanceFactory(beanDefinition)
        // The ScopedInstanceFactory runs definition once per scope instance. For example, three
        // requests in one scope produce one call and one shared result.
        scopeDsl.module.indexPrimaryType(factoryInstanceFactory)
        Pair(scopeDsl.module, factoryInstanceFactory)
    }
}
