/*
 * Builds a ForumListRepositoryImpl that combines a CacheSource, the OceanWeb and MobileOceanWeb
 * services and a KolRepository, all taken from the Koin scope on each invoke.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.module.repository.forum.forumlist.ForumListRepository
import com.privovio.newsflash.module.repository.forum.forumlist.ForumListRepositoryImpl
import com.privovio.newsflash.module.repository.kol.KolRepository
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForumListRepositoryFactory : (Scope, ParametersHolder) -> ForumListRepository {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ForumListRepository {
        // This order, with the cache first and KolRepository last, has to follow the
        // ForumListRepositoryImpl constructor.
        return ForumListRepositoryImpl(
            scope.get<CacheSource>(),
            scope.get<OceanWeb>(),
            scope.get<MobileOceanWeb>(),
            scope.get<KolRepository>()
        )
    }
}
