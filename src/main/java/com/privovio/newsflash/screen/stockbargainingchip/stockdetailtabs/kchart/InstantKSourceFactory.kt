/*
 * Provides the instant K-line data source to dependency injection.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 及時候K線資料
 */
internal object InstantKSourceFactory {
    operator fun invoke(scope: Scope, it: ParametersHolder): InstantKSource {
        // Nothing is resolved from the scope, and a new InstantKSource is created on each call.
        return InstantKSource()
    }
}
