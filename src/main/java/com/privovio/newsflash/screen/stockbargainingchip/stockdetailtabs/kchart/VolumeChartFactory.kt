/*
 * Builds the volume sub chart for SubChartType.Volume.Other from the generic KDataUseCase and a
 * DateSource. The daily variant in DayVolumeChartFactory uses DayKDataUseCase and also takes
 * InstantKSource.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.VolumeChart

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VolumeChartFactory : (Scope, ParametersHolder) -> ISubChart<SubChartType.Volume.Other> {
    /**
     * Returns a new VolumeChart per call. The scope decides whether it shares a KDataUseCase
     * instance with the week and month main charts, which resolve the same type.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ISubChart<SubChartType.Volume.Other> {
        return VolumeChart(
            scope.get<KDataUseCase>(),
            scope.get<DateSource>()
        )
    }
}
