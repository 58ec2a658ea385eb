/*
 * Builds the MinuteK variant of the Rsi sub chart by resolving MinuteKDataSource from the Koin
 * scope and wrapping it in MinuteKRsiChart for the SubChartType.Rsi.MinuteK slot.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.MinuteKRsiChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MinuteKRsiChartCreator : Function2<Scope, ParametersHolder, ISubChart<SubChartType.Rsi.MinuteK>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<SubChartType.Rsi.MinuteK> {
        // This chart takes only MinuteKDataSource, unlike RsiNormalChartCreator, which takes the K
        // data use cases and InstantKSource. A missing binding makes Koin throw.
        return MinuteKRsiChart(
            scope.get<MinuteKDataSource>(qualifier = null)
        )
    }
}
