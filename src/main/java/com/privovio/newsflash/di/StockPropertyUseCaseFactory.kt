/*
 * Obtains StockPropertyUseCase from domainScope under the stored qualifier. Its Definition shape
 * lets it back a scoped or factory binding.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Factory to [com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase]
 */
class StockPropertyUseCaseFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, StockPropertyUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StockPropertyUseCase {
        // The generic type of get is taken from the return type, so the lookup is keyed by
        // StockPropertyUseCase plus the qualifier.
        return domainScope.get(
            qualifier = qualifier
        )
    }
}
