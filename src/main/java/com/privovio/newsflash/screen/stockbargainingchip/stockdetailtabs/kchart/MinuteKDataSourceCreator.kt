/*
 * Hands Koin a new MinuteKDataSource with no dependencies and ignores the parameters. All four
 * MinuteK sub chart creators resolve this type from the scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MinuteKDataSourceCreator : Function2<Scope, ParametersHolder, MinuteKDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MinuteKDataSource {
        return MinuteKDataSource()
    }
}
