/*
 * Koin factory for EditKLineViewModel. The MainChartType given as the first parameter becomes the
 * editor's period. NewsFlashPrefs, MainChartTypeSource, MaSettingSource and CostSettingSource are
 * resolved from the calling scope and handed to the constructor by name, so the resulting view
 * model reads and writes through whatever instances that scope has bound.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.EditKLineViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSettingSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditKLineViewModelDefinition :
    Function2<Scope, ParametersHolder, EditKLineViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): EditKLineViewModel {
        // The first parameter is the chart type the editor opens with and is passed as
        // period; it must be a MainChartType.
        val mainChartType = params.elementAt<MainChartType>(0, MainChartType::class)
        val prefs = scope.get<NewsFlashPrefs>()
        // The local maChartTypeSource holds the MainChartTypeSource and feeds the
        // mainChartTypeSource argument, not the MA setting argument.
        val maChartTypeSource = scope.get<MainChartTypeSource>()
        val maSettingSource = scope.get<MaSettingSource>()
        val costSettingSource = scope.get<CostSettingSource>()

        // Named arguments keep each resolved dependency bound to its matching constructor
        // parameter even if the constructor's parameter order changes.
        return EditKLineViewModel(
            period = mainChartType,
            newsFlashPrefs = prefs,
            mainChartTypeSource = maChartTypeSource,
            maSettingSource = maSettingSource,
            costSettingSource = costSettingSource
        )
    }

}
