/*
 * Returns a MacdChart as the ISubChart for SubChartType.Macd.Normal, built from a MACD use case
 * and a date source found in the invoking Koin scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.MacdChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MacdChartFactory : (Scope, ParametersHolder) -> ISubChart<SubChartType.Macd.Normal> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ISubChart<SubChartType.Macd.Normal> {
        // The result is exposed only as ISubChart<SubChartType.Macd.Normal>, which keeps the
        // concrete MacdChart type out of callers' signatures.
        return MacdChart(
            macdUseCase = scope.get(),
            dateSource = scope.get()
        )
    }
}
