/*
 * Builds the weekly main K chart. Where the daily factory uses day-specific forms, it resolves the
 * generic KDataUseCase and CostDataUseCase. Unlike the monthly factory, it takes
 * CostSettingSource, so week and day are the main charts here that receive cost data. It gets no
 * InstantKSource or revenue YoY use case.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.cost.CostDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.WeekKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSettingSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * K線周線
 */
object WeekKChartFactory : (Scope, ParametersHolder) -> IMainKChart<MainChartType.Normal.Week> {

    /**
     * Returns a new WeekKChart on every call. If any of the six types is unbound in the scope,
     * scope.get throws and nothing is built.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IMainKChart<MainChartType.Normal.Week> {
        // The arguments are positional and follow WeekKChart's constructor order.
        return WeekKChart(
            scope.get<KDataUseCase>(),
            scope.get<CostDataUseCase>(),
            scope.get<MaSettingSource>(),
            scope.get<CostSettingSource>(),
            scope.get<DateSource>(),
            scope.get<StockSource>()
        )
    }
}
