/*
 * Builds the standard Rsi sub chart for the SubChartType.Rsi.Normal slot. It resolves
 * DayKDataUseCase, KDataUseCase and InstantKSource from the Koin scope and passes them to
 * RsiChart.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.RsiChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RsiNormalChartCreator : Function2<Scope, ParametersHolder, ISubChart<SubChartType.Rsi.Normal>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<SubChartType.Rsi.Normal> {
        // The arguments follow RsiChart's constructor order: the day use case first, then the
        // general one, then InstantKSource. Unlike MinuteKRsiChartCreator, this chart does not
        // draw on MinuteKDataSource. Any missing unqualified binding makes Koin throw.
        return RsiChart(
            scope.get<DayKDataUseCase>(qualifier = null),
            scope.get<KDataUseCase>(qualifier = null),
            scope.get<InstantKSource>(qualifier = null)
        )
    }
}
