/*
 * Builds the MinuteK variant of the volume sub chart. It pulls MinuteKDataSource from the Koin
 * scope and wraps it in MinuteKVolumeChart, typed for the SubChartType.Volume.MinuteK slot.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.MinuteKVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MinuteKVolumeChartCreator : Function2<Scope, ParametersHolder, ISubChart<SubChartType.Volume.MinuteK>> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<SubChartType.Volume.MinuteK> {
        // A single unqualified lookup supplies the whole input. The parameters argument is never
        // read, so values passed when resolving this chart have no effect.
        return MinuteKVolumeChart(
            scope.get<MinuteKDataSource>(qualifier = null)
        )
    }
}
