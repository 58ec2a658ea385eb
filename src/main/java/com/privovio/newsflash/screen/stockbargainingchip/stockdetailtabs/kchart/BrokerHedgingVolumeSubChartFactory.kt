/*
 * Supplies the hedging-broker volume sub-chart: the factory resolves a volume use case and a date
 * source from the Koin scope and wraps them in a new chart.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import com.privovio.newsflash.di.brokerHedgingVolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.BrokerHedgingVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 自營商(避險)
 */
internal object BrokerHedgingVolumeSubChartFactory {

    /**
     * The return type binds the chart to the BrokerHedgingVolume sub-chart type, and every call
     * constructs a separate chart instance.
     */
    operator fun invoke(scope: Scope, it: ParametersHolder): ISubChart<SubChartType.BrokerHedgingVolume> {
        // The qualifier selects the hedging binding among several VolumeUseCase<VolumeParam>
        // definitions, and Koin throws if none is registered under it.
        return BrokerHedgingVolumeChart(
            scope.get<VolumeUseCase<VolumeParam>>(qualifier = brokerHedgingVolumeUseCase),
            scope.get<DateSource>()
        )
    }
}
