package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume.RichManVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume.RichManVolumeRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier

/**
 * 富豪榜籌碼repository
 */
internal object RichManVolumeRepositoryFactory : (Scope, ParametersHolder) -> RichManVolumeRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RichManVolumeRepository {
        // Arguments follow the RichManVolumeRepositoryImpl constructor order: service, cache,
        // user. Each one is looked up in this scope, and a missing binding makes Koin throw.
        return RichManVolumeRepositoryImpl(
            scope.get<MobileService>(),
            scope.get<CacheSource>(),
            scope.get<User>()
        )
    }
}

/**
 * Every scope gets the RichManVolumeRepository held by domainScope, so all callers share that
 * scope's instance.
 */
class RichManVolumeRepositoryResolver(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, RichManVolumeRepository> {

    // Resolves the instance from the shared domain scope instead of the calling scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): RichManVolumeRepository {
        // The calling scope and its parameters are ignored, and null means no parameters reach the
        // lookup.
        return domainScope.get(RichManVolumeRepository::class, qualifier, null)
    }
}
