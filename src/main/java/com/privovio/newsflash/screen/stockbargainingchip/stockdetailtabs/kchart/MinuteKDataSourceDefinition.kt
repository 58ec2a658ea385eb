/*
 * Acts as a Koin definition function for MinuteKDataSource, so it can be passed as the factory of
 * a scoped registration.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 從 kChartScope 取得 MinuteKDataSource
 */
class MinuteKDataSourceDefinition(private val qualifier: Qualifier) : (Scope, ParametersHolder) -> MinuteKDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MinuteKDataSource {
        // The requesting scope and parameters are ignored, and the lookup goes to kChartScope by
        // qualifier with no parameters, so the result depends only on kChartScope and the
        // qualifier.
        return kChartScope.get(MinuteKDataSource::class, qualifier, null)
    }
}
