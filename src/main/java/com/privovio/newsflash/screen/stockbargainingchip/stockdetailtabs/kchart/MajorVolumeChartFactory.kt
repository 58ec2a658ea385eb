/*
 * Builds the major volume sub chart from a VolumeUseCase typed with VolumeParam and a DateSource.
 * DateSource is the one type that every sub-chart factory here resolves.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.MajorVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MajorVolumeChartFactory : (Scope, ParametersHolder) -> ISubChart<SubChartType.MajorVolume> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ISubChart<SubChartType.MajorVolume> {
        // Koin looks up the type by its erased class. VolumeUseCase<VolumeParam> is therefore
        // matched as plain VolumeUseCase, and the type argument does not narrow which binding is
        // returned.
        return MajorVolumeChart(
            scope.get<VolumeUseCase<VolumeParam>>(),
            scope.get<DateSource>()
        )
    }
}
