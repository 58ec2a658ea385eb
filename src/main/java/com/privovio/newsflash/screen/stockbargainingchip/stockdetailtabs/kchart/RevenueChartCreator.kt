/*
 * Builds the revenue sub chart for the SubChartType.Revenue slot by resolving KSubRevenueUseCase
 * and DateSource from the Koin scope and handing them to RevenueChart.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.revenueksub.KSubRevenueUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.RevenueChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RevenueChartCreator : Function2<Scope, ParametersHolder, ISubChart<SubChartType.Revenue>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<SubChartType.Revenue> {
        // Both lookups use the default binding. DateSource is the same type
        // MysteryBrokerChartCreator requests, and whether the two charts share one instance
        // depends on its registration.
        return RevenueChart(
            scope.get<KSubRevenueUseCase>(),
            scope.get<DateSource>()
        )
    }
}
