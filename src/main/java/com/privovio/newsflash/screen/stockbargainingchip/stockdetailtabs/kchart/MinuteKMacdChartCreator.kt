/*
 * Builds the MinuteK variant of the Macd sub chart. It resolves MinuteKDataSource from the Koin
 * scope and passes it to MinuteKMacdChart, typed for the SubChartType.Macd.MinuteK slot.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.MinuteKMacdChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MinuteKMacdChartCreator : Function2<Scope, ParametersHolder, ISubChart<SubChartType.Macd.MinuteK>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<SubChartType.Macd.MinuteK> {
        // The unqualified lookup takes the default MinuteKDataSource binding, the same one the
        // other MinuteK creators request. Parameters passed by the caller are ignored.
        return MinuteKMacdChart(
            scope.get<MinuteKDataSource>(qualifier = null)
        )
    }
}
