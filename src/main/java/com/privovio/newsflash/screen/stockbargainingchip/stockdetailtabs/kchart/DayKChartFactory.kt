/*
 * Builds the daily main K chart. It resolves every collaborator from a Koin scope and hands them
 * to the DayKChart constructor. Of the week, month and minute main-chart factories, none takes the
 * day-specific DayKDataUseCase and DayCostDataUseCase, and only this one receives
 * GetRevenueYoyUseCase. It also takes InstantKSource, MaSettingSource, CostSettingSource,
 * DateSource and StockSource.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.cost.DayCostDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.revenueyoy.GetRevenueYoyUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.DayKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSettingSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * K線日線
 */
object DayKChartFactory : (Scope, ParametersHolder) -> IMainKChart<MainChartType.Normal.Day> {

    /**
     * Each call builds a new DayKChart. The scope passed in decides which dependency instances it
     * shares with other charts. If any of the eight types has no binding in that scope, Koin's get
     * throws and no chart is created.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IMainKChart<MainChartType.Normal.Day> {
        // The arguments are positional, so their order follows DayKChart's constructor parameters.
        return DayKChart(
            scope.get<DayKDataUseCase>(),
            scope.get<DayCostDataUseCase>(),
            scope.get<InstantKSource>(),
            scope.get<MaSettingSource>(),
            scope.get<CostSettingSource>(),
            scope.get<DateSource>(),
            scope.get<StockSource>(),
            scope.get<GetRevenueYoyUseCase>()
        )
    }
}
