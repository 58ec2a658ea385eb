/*
 * Koin factory that creates a ProductStateViewModel from the ProductInstantChartUseCase resolved
 * in the scope. Caller parameters are not read.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.productinstantchart.ProductInstantChartUseCase
import com.privovio.newsflash.screen.product.ProductStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductStateViewModelDefinition :
    Function2<Scope, ParametersHolder, ProductStateViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ProductStateViewModel {
        val useCase = scope.get<ProductInstantChartUseCase>()
        // The use case is passed positionally, so it must match the constructor's first parameter.
        return ProductStateViewModel(useCase)
    }

}
