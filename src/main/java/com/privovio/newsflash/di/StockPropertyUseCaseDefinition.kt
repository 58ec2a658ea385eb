/*
 * Provides Koin with a StockPropertyUseCase combining a StockPropertyRepository and a
 * Dtno29174901Repository, both resolved from the scope; GetRawMaterialStockListUseCaseDefinition
 * depends on this binding.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository
import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockPropertyUseCaseDefinition : Function2<Scope, ParametersHolder, StockPropertyUseCase> {

    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): StockPropertyUseCase {
        // Neither repository is built here, so both need their own bindings reachable from this
        // scope.
        return StockPropertyUseCaseImpl(
            scope.get<StockPropertyRepository>(),
            scope.get<Dtno29174901Repository>()
        )
    }

}
