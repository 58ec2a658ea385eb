/*
 * Supplies the self-owned-broker volume sub-chart: one call pulls a qualified volume use case plus
 * the shared DateSource out of the Koin scope and hands both to a fresh chart.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import com.privovio.newsflash.di.brokerSelfOwnVolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.BrokerSelfOwnVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 自營商(自行)
 */
internal object BrokerSelfOwnVolumeSubChartFactory {

    /**
     * The result is typed to SubChartType.BrokerSelfOwnVolume. No state is kept in this object, so
     * repeated calls give independent charts.
     */
    operator fun invoke(scope: Scope, it: ParametersHolder): ISubChart<SubChartType.BrokerSelfOwnVolume> {
        // The same VolumeUseCase<VolumeParam> type is bound under other qualifiers too, so the
        // brokerSelfOwnVolumeUseCase qualifier alone decides which data feeds this chart.
        return BrokerSelfOwnVolumeChart(
            scope.get<VolumeUseCase<VolumeParam>>(qualifier = brokerSelfOwnVolumeUseCase),
            scope.get<DateSource>()
        )
    }
}
