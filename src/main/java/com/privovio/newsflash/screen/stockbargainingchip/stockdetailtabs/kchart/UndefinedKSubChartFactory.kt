/*
 * Builds the sub chart for SubChartType.Unknown, which needs only a DateSource from the scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.UndefinedKSubChart

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UndefinedKSubChartFactory : (Scope, ParametersHolder) -> ISubChart<SubChartType.Unknown> {

    /**
     * Gives the Unknown sub-chart type a concrete ISubChart, so a request for that variant yields
     * an UndefinedKSubChart. A missing DateSource binding makes get throw.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ISubChart<SubChartType.Unknown> {
        return UndefinedKSubChart(
            scope.get<DateSource>()
        )
    }
}
