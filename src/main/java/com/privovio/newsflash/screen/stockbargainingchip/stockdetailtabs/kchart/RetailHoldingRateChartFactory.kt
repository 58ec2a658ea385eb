/*
 * Builds a RetailHoldingRateChart for SubChartType.RetailHoldingRate in the same way the
 * major-holder factory builds its chart, taking dependencies from the Koin scope it is invoked
 * with.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.di.retailHoldingRateUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.RetailHoldingRateChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RetailHoldingRateChartFactory :
    (Scope, ParametersHolder) -> ISubChart<SubChartType.RetailHoldingRate> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): ISubChart<SubChartType.RetailHoldingRate> {
        // Only the qualifier differs from MajorHoldingRateChartFactory, since
        // retailHoldingRateUseCase picks the definition for this chart. Without it, Koin would
        // look up an unqualified definition of the parameter type and fail if none exists.
        return RetailHoldingRateChart(
            holdingRateUseCase = scope.get(qualifier = retailHoldingRateUseCase),
            dateSource = scope.get()
        )
    }
}
