/*
 * Builds the broker volume sub-chart from a qualified FoundationUseCase and the DateSource, both
 * looked up in the given Koin scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import com.privovio.newsflash.di.brokerVolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.BrokerVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 券商
 */
internal object BrokerVolumeSubChartFactory {

    /**
     * Returns a new BrokerVolumeChart on every call, typed by its SubChartType marker.
     */
    operator fun invoke(scope: Scope, it: ParametersHolder): ISubChart<SubChartType.BrokerVolume> {
        // The FoundationUseCase type is registered under several qualifiers; brokerVolumeUseCase
        // picks the broker one, and a missing binding makes Koin throw.
        return BrokerVolumeChart(
            scope.get<FoundationUseCase>(qualifier = brokerVolumeUseCase),
            scope.get<DateSource>()
        )
    }
}
