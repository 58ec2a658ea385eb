/*
 * Creates an EmployeeHoldingRateChart for SubChartType.EmployeeHoldingRate by pulling its
 * holding-rate use case and date source out of the Koin scope it is invoked with.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.EmployeeHoldingRateChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmployeeHoldingRateChartFactory : (Scope, ParametersHolder) -> ISubChart<SubChartType.EmployeeHoldingRate> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ISubChart<SubChartType.EmployeeHoldingRate> {
        // Each invoke constructs a new chart. Both arguments are matched by type alone because
        // neither call passes a qualifier.
        return EmployeeHoldingRateChart(
            holdingRateUseCase = scope.get(),
            dateSource = scope.get()
        )
    }
}
