/*
 * Builds an OceanArticleRepositoryImpl for Koin from the scope's MobileService, User and
 * CacheSource.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.oceanarticle.OceanArticleRepository
import com.privovio.newsflash.module.repository.oceanarticle.OceanArticleRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OceanArticleRepositoryDefinition : (Scope, ParametersHolder) -> OceanArticleRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OceanArticleRepository {
        // User is resolved when this definition runs, so the repository receives whichever User
        // instance the scope returns at that moment.
        return OceanArticleRepositoryImpl(
            scope.get<MobileService>(),
            scope.get<User>(),
            scope.get<CacheSource>()
        )
    }
}
