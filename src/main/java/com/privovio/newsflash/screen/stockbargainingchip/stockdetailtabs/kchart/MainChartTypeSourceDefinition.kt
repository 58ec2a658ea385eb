/*
 * Registers a MainChartTypeSource as a scoped Koin definition. An instance holds a qualifier and a
 * factory, and is applied by calling it on a scope DSL block.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

class MainChartTypeSourceDefinition(private val qualifier: Qualifier,
                                    private val definition: (Scope, ParametersHolder) -> MainChartTypeSource) : (ScopeDSL) -> Unit {
    override operator fun invoke(scope: ScopeDSL) {

        scope.scoped(qualifier = qualifier, definition = definition)
    }
}
