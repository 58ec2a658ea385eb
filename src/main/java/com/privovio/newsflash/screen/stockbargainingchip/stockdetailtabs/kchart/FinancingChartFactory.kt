/*
 * Supplies Koin with a FinancingChart for SubChartType.Financing, resolving its dependencies from
 * the scope that invokes it.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.FinancingChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FinancingChartFactory : (Scope, ParametersHolder) -> ISubChart<SubChartType.Financing> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ISubChart<SubChartType.Financing> {
        // financingShortSaleUseCase is fetched here without a qualifier. ShortSaleChartFactory
        // asks for the shortSaleUseCase-qualified definition instead, so the two charts can
        // receive different instances.
        return FinancingChart(
            financingShortSaleUseCase = scope.get(),
            dateSource = scope.get()
        )
    }
}
