/*
 * Builds the large-holder volume sub-chart by resolving a qualified volume use case and the
 * DateSource from the Koin scope and passing both to a new chart.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import com.privovio.newsflash.di.richManVolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.RichManVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 大戶成交量
 */
internal object RichManVolumeSubChartFactory {

    /**
     * Produces a separate RichManVolumeChart on each call, typed by SubChartType.RichManVolume.
     */
    operator fun invoke(scope: Scope, it: ParametersHolder): ISubChart<SubChartType.RichManVolume> {
        // The richManVolumeUseCase qualifier picks this chart's data among the
        // VolumeUseCase<VolumeParam> bindings, and resolution fails with a Koin exception if it is
        // absent.
        return RichManVolumeChart(
            scope.get<VolumeUseCase<VolumeParam>>(qualifier = richManVolumeUseCase),
            scope.get<DateSource>()
        )
    }
}
