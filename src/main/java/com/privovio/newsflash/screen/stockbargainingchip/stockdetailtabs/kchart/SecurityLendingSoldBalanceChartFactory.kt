/*
 * Supplies the SecurityLendingSoldBalance sub-chart by constructing a
 * SecurityLendingSoldBalanceChart with a balance use case and a date source resolved from the Koin
 * scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SecurityLendingSoldBalanceChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurityLendingSoldBalanceChartFactory :
    (Scope, ParametersHolder) -> ISubChart<SubChartType.SecurityLendingSoldBalance> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ISubChart<SubChartType.SecurityLendingSoldBalance> {
        // Neither argument carries a qualifier, so each is matched by its type alone. A fresh
        // chart is built on every invoke call.
        return SecurityLendingSoldBalanceChart(
            securityLendingSoldBalanceUseCase = scope.get(),
            dateSource = scope.get()
        )
    }
}
