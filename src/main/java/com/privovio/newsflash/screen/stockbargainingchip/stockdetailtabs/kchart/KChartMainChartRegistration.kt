/*
 * Packages one qualified main-chart definition as a function that can be applied to a Koin scope
 * declaration block.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class KChartMainChartRegistration(
    private val qualifier: Qualifier,
    private val definition: Definition<IMainKChart<*>>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // The qualifier lets several IMainKChart definitions coexist in one scope, and each is
        // created once per scope instance.
        scope.scoped<IMainKChart<*>>(qualifier, definition)
    }
}
