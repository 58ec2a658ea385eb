/*
 * Builds the foreign-investor volume sub-chart, feeding it a FoundationUseCase and the DateSource
 * resolved from the Koin scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ForeignInvestorsVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 外資個股
 */
internal object ForeignInvestorsVolumeSubChartFactory {

    /**
     * Each invocation constructs a new ForeignInvestorsVolumeChart typed by its SubChartType
     * marker.
     */
    operator fun invoke(scope: Scope, it: ParametersHolder): ISubChart<SubChartType.ForeignInvestorsVolume> {
        // Unlike the sibling factories, no qualifier is passed here, so Koin resolves the
        // unqualified FoundationUseCase definition rather than a named one.
        return ForeignInvestorsVolumeChart(
            scope.get<FoundationUseCase>(),
            scope.get<DateSource>()
        )
    }
}
