/*
 * Supplies Koin with a DayKDataRepository built from the MobileService, CacheSource and User that
 * the requesting scope resolves; parametersHolder goes unused.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.kchart.maink.DayKDataRepository
import com.privovio.newsflash.module.repository.kchart.maink.DayKDataRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DayKDataRepositoryDefinition :
    Function2<Scope, ParametersHolder, DayKDataRepository> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DayKDataRepository {
        // All three come from the scope passed in, so a request from a different scope receives
        // that scope's instances.
        return DayKDataRepositoryImpl(
            scope.get<MobileService>(),
            scope.get<CacheSource>(),
            scope.get<User>()
        )
    }
}
