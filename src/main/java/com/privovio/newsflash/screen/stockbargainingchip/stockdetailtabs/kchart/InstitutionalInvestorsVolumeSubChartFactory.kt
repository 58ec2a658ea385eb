/*
 * Builds the combined three-institutional-investor volume sub-chart: its FoundationUseCase, chosen
 * by qualifier, and the DateSource come from the Koin scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import com.privovio.newsflash.di.institutionalInvestorsVolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.InstitutionalInvestorsVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 三大法人
 */
internal object InstitutionalInvestorsVolumeSubChartFactory {

    /**
     * The SubChartType.InstitutionalInvestorsVolume return type fixes which sub-chart this factory
     * serves, and a new chart is made per call.
     */
    operator fun invoke(scope: Scope, it: ParametersHolder): ISubChart<SubChartType.InstitutionalInvestorsVolume> {
        // The institutionalInvestorsVolumeUseCase qualifier separates this data source from the
        // other FoundationUseCase bindings. The use case must come first and the date source
        // second, matching the chart constructor.
        return InstitutionalInvestorsVolumeChart(
            scope.get<FoundationUseCase>(qualifier = institutionalInvestorsVolumeUseCase),
            scope.get<DateSource>()
        )
    }
}
