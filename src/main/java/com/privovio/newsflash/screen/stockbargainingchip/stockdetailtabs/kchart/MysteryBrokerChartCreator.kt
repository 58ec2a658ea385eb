/*
 * Builds the sub chart for the SubChartType.MysteryBroker slot. It gathers two use cases and a
 * DateSource from the Koin scope and passes them, in constructor order, to MysteryBrokerChart.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.di.mysteryBrokerVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.MysteryBrokerVolumeUseCase
import com.privovio.newsflash.module.usecase.mysterybroker.MysteryBrokerUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.MysteryBrokerChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MysteryBrokerChartCreator :
    Function2<Scope, ParametersHolder, ISubChart<SubChartType.MysteryBroker>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<SubChartType.MysteryBroker> {
        // Only MysteryBrokerVolumeUseCase is fetched with a qualifier, the imported
        // mysteryBrokerVolumeUseCase, so it must be registered under that qualifier or Koin
        // throws. The use case and DateSource take default bindings, and DateSourceCreator
        // supplies DateSource.
        return MysteryBrokerChart(
            scope.get<MysteryBrokerUseCase>(),
            scope.get<MysteryBrokerVolumeUseCase>(qualifier = mysteryBrokerVolumeUseCase),
            scope.get<DateSource>()
        )
    }
}
