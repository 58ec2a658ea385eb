/*
 * Supplies the rich man volume repository. It resolves MobileService, CacheSource and User from
 * the Koin scope and returns RichManVolumeRepositoryImpl behind its interface.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume.RichManVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume.RichManVolumeRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 富豪榜籌碼repository
 */
internal object RichManVolumeRepositoryFactory : (Scope, ParametersHolder) -> RichManVolumeRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RichManVolumeRepository {
        // All three lookups run on every call. If any type is not defined in the scope, scope.get
        // throws and the repository is never constructed.
        return RichManVolumeRepositoryImpl(
            scope.get<MobileService>(),
            scope.get<CacheSource>(),
            scope.get<User>()
        )
    }
}
