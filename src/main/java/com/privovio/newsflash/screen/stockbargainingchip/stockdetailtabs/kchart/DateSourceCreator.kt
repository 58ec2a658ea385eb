/*
 * Gives Koin a new DateSource on each invoke. It takes nothing from the scope and ignores the
 * parameters. MysteryBrokerChartCreator and RevenueChartCreator resolve this type.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateSourceCreator : Function2<Scope, ParametersHolder, DateSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DateSource {
        return DateSource()
    }
}
