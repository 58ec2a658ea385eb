/*
 * Lets a Koin binding obtain StockPropertyRepository from domainScope. The qualifier given at
 * construction picks which registered binding of that type is returned.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Factory to [com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository]
 */
class StockPropertyRepositoryFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, StockPropertyRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StockPropertyRepository {
        // This lookup only succeeds once domainScope has a StockPropertyRepository definition
        // registered under this qualifier; otherwise Koin throws.
        return domainScope.get(
            qualifier = qualifier
        )
    }
}
