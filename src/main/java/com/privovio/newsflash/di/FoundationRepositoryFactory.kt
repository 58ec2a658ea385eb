/*
 * Constructs the foundation repository. The foreign investors, institutional investors, investment
 * trust and broker volume use case factories all get it through scope.get.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepository
import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 法人籌碼repository
 */
internal object FoundationRepositoryFactory : (Scope, ParametersHolder) -> FoundationRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FoundationRepository {
        // MobileService, CacheSource and User are fetched from the scope and passed to
        // FoundationRepositoryImpl in constructor order. Each call creates a new repository
        // object.
        return FoundationRepositoryImpl(
            scope.get<MobileService>(), scope.get<CacheSource>(), scope.get<User>()
        )
    }
}
