package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.maink.KDataRepository
import com.privovio.newsflash.module.repository.kchart.maink.KDataRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments resolve from the scope by constructor parameter type, and the cast exposes only
 * KDataRepository.
 */
internal val kDataRepositoryFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        KDataRepositoryImpl(
            domainScoped.get(),
            domainScoped.get(),
            domainScoped.get()
        ) as KDataRepository
    }
