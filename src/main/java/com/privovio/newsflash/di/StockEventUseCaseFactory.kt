/*
 * Resolves StockEventUseCase from domainScope for whichever Koin binding uses this object as its
 * definition.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.stockevent.usecase.StockEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Factory to [com.privovio.publicfeature.stockevent.usecase.StockEventUseCase]
 */
class StockEventUseCaseFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, StockEventUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StockEventUseCase {
        // The returned instance is whatever domainScope holds under this qualifier, so its
        // lifetime follows domainScope's own binding.
        return domainScope.get(
            qualifier = qualifier
        )
    }
}
