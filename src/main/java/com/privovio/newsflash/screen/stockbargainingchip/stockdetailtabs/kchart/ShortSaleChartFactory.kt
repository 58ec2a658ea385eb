/*
 * Creates the ShortSaleChart used for SubChartType.ShortSale, giving it a qualified use case and
 * the scope's date source.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.di.shortSaleUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ShortSaleChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShortSaleChartFactory :
    (Scope, ParametersHolder) -> ISubChart<SubChartType.ShortSale> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): ISubChart<SubChartType.ShortSale> {
        // The parameter has the same name as FinancingChart's financingShortSaleUseCase, but here
        // the shortSaleUseCase qualifier chooses the definition. FinancingChartFactory resolves
        // that parameter name without a qualifier.
        return ShortSaleChart(
            financingShortSaleUseCase = scope.get(qualifier = shortSaleUseCase),
            dateSource = scope.get()
        )
    }
}
