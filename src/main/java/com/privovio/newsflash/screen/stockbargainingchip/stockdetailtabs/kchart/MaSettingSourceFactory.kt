/*
 * Hands back the MaSettingSource that kChartScope holds under the stored qualifier, taking the
 * Scope and ParametersHolder arguments a Koin definition lambda receives.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class MaSettingSourceFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are ignored, so parameters given by the caller are not forwarded; Koin's get
     * throws if no matching definition exists in kChartScope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the shared K-chart scope, not from the calling scope.
        return kChartScope.get<MaSettingSource>(qualifier = qualifier)
    }
}
