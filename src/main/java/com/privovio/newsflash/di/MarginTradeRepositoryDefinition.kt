/*
 * Constructs MarginTradeRepositoryImpl for Koin from a DataService, a CacheSource and the current
 * User, all resolved from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.dataservice.DataService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.kchart.subchart.margintrade.MarginTradeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.margintrade.MarginTradeRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarginTradeRepositoryDefinition : (Scope, ParametersHolder) -> MarginTradeRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MarginTradeRepository {
        // Both the day-trade volume and security-lending sold-balance use-case definitions request
        // this MarginTradeRepository, so changing its constructor or bindings affects both of
        // them.
        return MarginTradeRepositoryImpl(
            dataService = scope.get<DataService>(),
            cacheSource = scope.get<CacheSource>(),
            user = scope.get<User>()
        )
    }
}
