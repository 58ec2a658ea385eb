package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.valueindex.Day0050ReturnRateRepository
import com.privovio.newsflash.module.repository.valueindex.Day0050ReturnRateRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All three constructor arguments come from domainScoped, and nothing is taken from the call's
 * parameters.
 */
internal val day0050ReturnRateRepositoryFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        Day0050ReturnRateRepositoryImpl(
            domainScoped.get(),
            domainScoped.get(),
            domainScoped.get()
        ) as Day0050ReturnRateRepository
    }
