package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.minutek.MinuteKRepository
import com.privovio.newsflash.module.repository.kchart.minutek.MinuteKRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only one scoped dependency is needed here, unlike the three-argument repositories beside it.
 */
internal val minuteKRepositoryFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        MinuteKRepositoryImpl(
            domainScoped.get(),
        ) as MinuteKRepository
    }
