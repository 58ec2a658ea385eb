/*
 * Builds the MinuteK variant of the Kd sub chart by wrapping the scope's MinuteKDataSource in
 * MinuteKKdChart. The result is typed for the SubChartType.Kd.MinuteK slot.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.MinuteKKdChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MinuteKKdChartCreator : Function2<Scope, ParametersHolder, ISubChart<SubChartType.Kd.MinuteK>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<SubChartType.Kd.MinuteK> {
        // The data source is the only input. Whether the Macd, Rsi and Volume MinuteK charts get
        // this same instance depends on how MinuteKDataSource is registered, not on this code.
        return MinuteKKdChart(
            scope.get<MinuteKDataSource>(qualifier = null)
        )
    }
}
