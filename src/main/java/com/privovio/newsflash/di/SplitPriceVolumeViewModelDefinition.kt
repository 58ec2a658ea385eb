/*
 * Builds a SplitPriceVolumeViewModel for Koin from six dependencies found in the requesting scope.
 * They are the preferences, day K data, split price-volume data, and three kchart sources.
 * StockSource is the same type KLineViewModelDefinition resolves, so its binding decides whether
 * the two view models observe one source.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.splitpricevolume.SplitPriceVolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.AuthTypeSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume.SplitPriceVolumeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplitPriceVolumeViewModelDefinition : Function2<Scope, ParametersHolder, SplitPriceVolumeViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SplitPriceVolumeViewModel {
        // kDataUseCase is filled specifically with DayKDataUseCase, resolved by that type with no
        // qualifier. All six lookups run in written order on every invoke, and a missing binding
        // for any of them aborts construction.
        return SplitPriceVolumeViewModel(
            newsFlashPrefs = scope.get<NewsFlashPrefs>(),
            kDataUseCase = scope.get<DayKDataUseCase>(),
            splitPriceVolumeUseCase = scope.get<SplitPriceVolumeUseCase>(),
            stockSource = scope.get<StockSource>(),
            authTypeSource = scope.get<AuthTypeSource>(),
            maSettingSource = scope.get<MaSettingSource>()
        )
    }
}
