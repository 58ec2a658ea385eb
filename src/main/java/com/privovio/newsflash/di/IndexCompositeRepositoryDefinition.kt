/*
 * Creates an IndexCompositeRepository for Koin from the scope's MobileService, CacheSource and
 * User, in the same order DayKDataRepositoryImpl receives them.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.indexcomposite.IndexCompositeRepository
import com.privovio.newsflash.module.repository.indexcomposite.IndexCompositeRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndexCompositeRepositoryDefinition : Function2<Scope, ParametersHolder, IndexCompositeRepository> {

    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): IndexCompositeRepository {
        // parametersHolder is unused, so parameters passed when requesting this repository have no
        // effect on it.
        return IndexCompositeRepositoryImpl(scope.get<MobileService>(), scope.get<CacheSource>(), scope.get<User>())
    }

}
