/*
 * Supplies RetailVolumeRepository two ways: the lambda builds RetailVolumeRepositoryImpl from
 * three dependencies resolved by type in the calling scope, and the factory class returns the
 * instance held by domainScope under a non-null qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.retailvolume.RetailVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.retailvolume.RetailVolumeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier

internal val retailVolumeRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        RetailVolumeRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        ) as RetailVolumeRepository
    }

class RetailVolumeRepositoryFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, RetailVolumeRepository> {

    // Resolves the instance from the shared domain scope instead of the calling scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): RetailVolumeRepository {
        // Passing the class explicitly fixes the lookup type, and null sends no injection
        // parameters.
        return domainScope.get(RetailVolumeRepository::class, qualifier, null)
    }
}
