/*
 * Builds the volume-difference sub-chart, combining a qualified volume use case and the DateSource
 * taken from the Koin scope into a new chart.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import com.privovio.newsflash.di.volumeDiffUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.VolumeDiffChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 成交量差
 */
internal object VolumeDiffSubChartFactory {

    /**
     * The result type is SubChartType.VolumeDiff, and each invocation returns a newly built
     * VolumeDiffChart.
     */
    operator fun invoke(scope: Scope, it: ParametersHolder): ISubChart<SubChartType.VolumeDiff> {
        // volumeDiffUseCase decides which VolumeUseCase<VolumeParam> definition is injected.
        // Swapping it for another qualifier would quietly feed this chart another sub-chart's
        // data.
        return VolumeDiffChart(
            scope.get<VolumeUseCase<VolumeParam>>(qualifier = volumeDiffUseCase),
            scope.get<DateSource>()
        )
    }
}
