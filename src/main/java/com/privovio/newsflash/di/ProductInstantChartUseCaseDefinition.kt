/*
 * Gives Koin a ProductInstantChartUseCase wrapping the scope's ProductInstantChartRepository,
 * which ProductInstantChartRepositoryDefinition can provide.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.productinstantchart.ProductInstantChartRepository
import com.privovio.newsflash.module.usecase.productinstantchart.ProductInstantChartUseCase
import com.privovio.newsflash.module.usecase.productinstantchart.ProductInstantChartUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductInstantChartUseCaseDefinition :
    Function2<Scope, ParametersHolder, ProductInstantChartUseCase> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ProductInstantChartUseCase {
        // Because the repository comes from get rather than a constructor call, replacing its
        // binding changes what this use case uses without editing this definition.
        return ProductInstantChartUseCaseImpl(
            scope.get<ProductInstantChartRepository>()
        )
    }
}
