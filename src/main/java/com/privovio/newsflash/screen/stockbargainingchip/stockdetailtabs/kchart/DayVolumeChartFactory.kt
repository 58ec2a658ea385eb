/*
 * Builds the daily volume sub chart from a Koin scope. It takes DayKDataUseCase, the same daily
 * data type the daily main chart resolves, together with InstantKSource and DateSource.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.DayVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DayVolumeChartFactory : (Scope, ParametersHolder) -> ISubChart<SubChartType.Volume.Day> {
    /**
     * Returns a new DayVolumeChart on every call. If any of the three types is unbound in the
     * scope, scope.get throws before construction.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ISubChart<SubChartType.Volume.Day> {
        // The arguments follow DayVolumeChart's constructor order.
        return DayVolumeChart(
            scope.get<DayKDataUseCase>(),
            scope.get<InstantKSource>(),
            scope.get<DateSource>()
        )
    }
}
