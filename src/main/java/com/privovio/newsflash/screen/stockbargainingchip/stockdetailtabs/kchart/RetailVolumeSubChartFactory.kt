/*
 * Builds the odd-lot volume sub-chart: a qualified volume use case and the DateSource are fetched
 * from the Koin scope and passed to a new chart.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import com.privovio.newsflash.di.retailVolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.RetailVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 零股成交量
 */
internal object RetailVolumeSubChartFactory {

    /**
     * The return is typed to SubChartType.RetailVolume. The object holds no state, so each call
     * yields an independent chart.
     */
    operator fun invoke(scope: Scope, it: ParametersHolder): ISubChart<SubChartType.RetailVolume> {
        // retailVolumeUseCase selects which VolumeUseCase<VolumeParam> definition supplies the
        // data, since that generic type is bound under several qualifiers.
        return RetailVolumeChart(
            scope.get<VolumeUseCase<VolumeParam>>(qualifier = retailVolumeUseCase),
            scope.get<DateSource>()
        )
    }
}
