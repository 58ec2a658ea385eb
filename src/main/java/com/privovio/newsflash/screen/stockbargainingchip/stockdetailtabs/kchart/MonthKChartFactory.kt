/*
 * Builds the monthly main K chart. It uses the fewest collaborators of the main-chart factories
 * shown: the generic KDataUseCase, MaSettingSource, DateSource and StockSource. Unlike the day and
 * week factories, it resolves no cost use case and no CostSettingSource.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.MonthKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * K線月線
 */
object MonthKChartFactory : (Scope, ParametersHolder) -> IMainKChart<MainChartType.Normal.Month> {

    /**
     * Each call returns a new MonthKChart. If any of the four types is missing from the scope, get
     * throws before construction.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IMainKChart<MainChartType.Normal.Month> {
        // The four arguments are positional and follow MonthKChart's constructor order.
        return MonthKChart(
            scope.get<KDataUseCase>(),
            scope.get<MaSettingSource>(),
            scope.get<DateSource>(),
            scope.get<StockSource>()
        )
    }
}
