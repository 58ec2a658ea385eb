/*
 * Builds the minute K main chart from a Koin scope. It is the only factory here that reads
 * NewsFlashPrefs. It takes MinuteKDataSource and MinuteKDataUseCase but no DateSource, so its time
 * data arrives by a different route from the day, week and month charts.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.usecase.kchart.minutek.MinuteKDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.MinuteKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MinuteKChartFactory : (Scope, ParametersHolder) -> IMainKChart<MainChartType.MinuteK> {

    /**
     * Resolves six dependencies and returns a new MinuteKChart. The MainChartType.MinuteK type
     * argument separates it from the Normal day, week and month variants. An unbound type makes
     * get throw.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IMainKChart<MainChartType.MinuteK> {
        // The arguments follow MinuteKChart's constructor order.
        return MinuteKChart(
            scope.get<NewsFlashPrefs>(),
            scope.get<MinuteKDataUseCase>(),
            scope.get<InstantKSource>(),
            scope.get<MaSettingSource>(),
            scope.get<MinuteKDataSource>(),
            scope.get<StockSource>()
        )
    }
}
