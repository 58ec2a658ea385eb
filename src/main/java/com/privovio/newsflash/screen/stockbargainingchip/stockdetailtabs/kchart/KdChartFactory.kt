/*
 * Produces the Kd.Normal sub-chart as a KdChart, wired from the Koin scope with two data use cases
 * and an instant K source.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.KdChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KdChartFactory : (Scope, ParametersHolder) -> ISubChart<SubChartType.Kd.Normal> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ISubChart<SubChartType.Kd.Normal> {
        // Unlike the other sub-chart factories here, KdChart takes no dateSource. All three
        // arguments are resolved by type, so a missing definition fails at this call.
        return KdChart(
            dayKDataUseCase = scope.get(),
            kDataUseCase = scope.get(),
            instantKSource = scope.get()
        )
    }
}
