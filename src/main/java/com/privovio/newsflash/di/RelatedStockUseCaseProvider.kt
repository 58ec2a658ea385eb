/*
 * Koin factory that produces a RelatedStockUseCase wrapping a repository built on the spot from a
 * RelatedStockFetcher, CacheSource and User.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.relatedstockfetcher.RelatedStockFetcher
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.relatedstock.RelatedStockRepositoryImpl
import com.privovio.newsflash.module.usecase.relatedstock.RelatedStockUseCase
import com.privovio.newsflash.module.usecase.relatedstock.RelatedStockUseCaseImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RelatedStockUseCaseProvider : (Scope, ParametersHolder) -> RelatedStockUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RelatedStockUseCase {
        // The fetcher comes from the scope, but the repository around it is constructed per call,
        // so the repository is not shared between use-case instances.
        return RelatedStockUseCaseImpl(
            RelatedStockRepositoryImpl(
                scope.get<RelatedStockFetcher>(),
                scope.get<CacheSource>(),
                scope.get<User>()
            )
        )
    }
}
