/*
 * Provides the financing and short sale repository to Koin. It wires the same three dependencies
 * as the broker volume, foundation and rich man volume repository factories: a MobileService, a
 * CacheSource and the User.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.kchart.subchart.financingshortsale.FinancingShortSaleRepository
import com.privovio.newsflash.module.repository.kchart.subchart.financingshortsale.FinancingShortSaleRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 取得融資融券repository
 */
internal object FinancingShortSaleRepositoryFactory : (Scope, ParametersHolder) -> FinancingShortSaleRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FinancingShortSaleRepository {
        // The dependencies are resolved from the scope on every invoke and passed by position.
        // Their order must follow the FinancingShortSaleRepositoryImpl constructor.
        return FinancingShortSaleRepositoryImpl(
            scope.get<MobileService>(),
            scope.get<CacheSource>(),
            scope.get<User>()
        )
    }
}
