package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.retailvolume.RetailVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.retailvolume.RetailVolumeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This resolves three scoped dependencies by parameter type, and a missing one fails when this
 * factory runs.
 */
internal val retailVolumeRepositoryFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        RetailVolumeRepositoryImpl(
            domainScoped.get(),
            domainScoped.get(),
            domainScoped.get()
        ) as RetailVolumeRepository
    }
