/*
 * Builds the bias sub chart for the SubChartType.Bias.Other slot: it resolves a KDataUseCase and a
 * MaSettingSource from the Koin scope and passes them to BiasChart. It never reads the parameters.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.BiasChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BiasOtherChartCreator :
    Function2<Scope, ParametersHolder, ISubChart<SubChartType.Bias.Other>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<SubChartType.Bias.Other> {
        // Both lookups use the default (unqualified) binding. If the scope has no such definition,
        // Koin throws rather than returning null, so BiasChart is never built with a missing
        // input.
        return BiasChart(
            scope.get<KDataUseCase>(qualifier = null),
            scope.get<MaSettingSource>(qualifier = null)
        )
    }
}
