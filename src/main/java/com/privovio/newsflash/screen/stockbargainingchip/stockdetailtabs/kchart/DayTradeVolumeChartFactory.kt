/*
 * Builds a DayTradeVolumeChart, exposed as the ISubChart for SubChartType.DayTradeVolume, from a
 * Koin scope. The object is itself a (Scope, ParametersHolder) function, so it fits where Koin
 * takes a definition lambda.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.DayTradeVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DayTradeVolumeChartFactory : (Scope, ParametersHolder) -> ISubChart<SubChartType.DayTradeVolume> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ISubChart<SubChartType.DayTradeVolume> {
        // Koin resolves each of the three arguments by its constructor parameter type and throws
        // if any has no definition in the scope.
        return DayTradeVolumeChart(
            dayTradeVolumeUseCase = scope.get(),
            kDataUseCase = scope.get(),
            dateSource = scope.get()
        )
    }

}
