/*
 * Builds the investment-trust volume sub-chart from a qualified FoundationUseCase and the
 * DateSource, both resolved from the Koin scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import com.privovio.newsflash.di.investmentTrustVolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.InvestmentTrustVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 投信
 */
internal object InvestmentTrustVolumeSubChartFactory {

    /**
     * Every call returns a freshly constructed InvestmentTrustVolumeChart, typed by its
     * SubChartType marker.
     */
    operator fun invoke(scope: Scope, it: ParametersHolder): ISubChart<SubChartType.InvestmentTrustVolume> {
        // investmentTrustVolumeUseCase chooses the trust-specific FoundationUseCase among several
        // bindings of that type. Without that definition in the scope, Koin throws instead of
        // returning a chart.
        return InvestmentTrustVolumeChart(
            scope.get<FoundationUseCase>(qualifier = investmentTrustVolumeUseCase),
            scope.get<DateSource>()
        )
    }
}
