/*
 * Builds a ProductInstantChartRepository for Koin from the scope's MobileService and User; unlike
 * the other MobileService-based repositories here, it receives no CacheSource.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.productinstantchart.ProductInstantChartRepository
import com.privovio.newsflash.module.repository.productinstantchart.ProductInstantChartRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductInstantChartRepositoryDefinition :
    Function2<Scope, ParametersHolder, ProductInstantChartRepository> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ProductInstantChartRepository {
        // Both arguments are resolved on each invocation, so a missing MobileService or User
        // binding fails when this repository is requested.
        return ProductInstantChartRepositoryImpl(
            scope.get<MobileService>(),
            scope.get<User>()
        )
    }
}
