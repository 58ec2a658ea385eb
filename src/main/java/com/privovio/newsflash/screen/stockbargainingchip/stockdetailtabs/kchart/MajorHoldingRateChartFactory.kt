/*
 * Builds the MajorHoldingRateChart for SubChartType.MajorHoldingRate, pulling a qualified
 * holding-rate use case and an unqualified date source from the Koin scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.di.majorHoldingRateUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.MajorHoldingRateChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MajorHoldingRateChartFactory :
    (Scope, ParametersHolder) -> ISubChart<SubChartType.MajorHoldingRate> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): ISubChart<SubChartType.MajorHoldingRate> {
        // The majorHoldingRateUseCase qualifier selects a specific named definition.
        // RetailHoldingRateChartFactory fills the same-named parameter through the
        // retailHoldingRateUseCase qualifier instead.
        return MajorHoldingRateChart(
            holdingRateUseCase = scope.get(qualifier = majorHoldingRateUseCase),
            dateSource = scope.get()
        )
    }
}
