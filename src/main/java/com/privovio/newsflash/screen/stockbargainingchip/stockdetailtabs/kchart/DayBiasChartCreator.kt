/*
 * Builds the day-level bias sub chart for the SubChartType.Bias.Day slot by resolving
 * DayKDataUseCase, InstantKSource and MaSettingSource from the Koin scope and handing them to
 * DayBiasChart.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.DayBiasChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DayBiasChartCreator :
    Function2<Scope, ParametersHolder, ISubChart<SubChartType.Bias.Day>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<SubChartType.Bias.Day> {
        // Arguments are passed by position, in the order DayBiasChart's constructor declares them.
        // Unlike BiasOtherChartCreator, this creator also takes InstantKSource and the day use
        // case. MaSettingSource is fetched the same unqualified way, so whether both bias charts
        // share one instance depends on its registration.
        return DayBiasChart(
            scope.get<DayKDataUseCase>(qualifier = null),
            scope.get<InstantKSource>(qualifier = null),
            scope.get<MaSettingSource>(qualifier = null)
        )
    }
}
