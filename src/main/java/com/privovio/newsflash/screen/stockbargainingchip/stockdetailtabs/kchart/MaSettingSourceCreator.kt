/*
 * Creates a MaSettingSource from the NewsFlashPrefs and MainChartTypeSource bound in the Koin
 * scope. The parameters are not used.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaSettingSourceCreator :
    Function2<Scope, ParametersHolder, MaSettingSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MaSettingSource {
        // The positional null is the qualifier, so both lookups take the default binding. A
        // missing definition makes Koin throw here.
        return MaSettingSource(
            scope.get<NewsFlashPrefs>(null),
            scope.get<MainChartTypeSource>(null)
        )
    }
}
