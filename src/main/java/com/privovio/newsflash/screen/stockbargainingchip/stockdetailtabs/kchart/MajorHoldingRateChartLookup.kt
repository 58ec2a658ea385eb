/*
 * Looks up the ISubChart stored in kChartScope under this qualifier. Its shape matches a Koin
 * definition lambda, and it ignores both arguments.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Scope resolver */
public class MajorHoldingRateChartLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, ISubChart<*>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<*> {
        // Nothing is forwarded as parameters. Without a matching entry in kChartScope, get throws.
        return kChartScope.get<ISubChart<*>>(qualifier, null)
    }
}
