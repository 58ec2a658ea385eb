package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.minutek.MinuteKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.minutek.MinuteKDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers resolving MinuteKDataUseCase get this implementation, and parameters supplied at
 * resolution are ignored.
 */
internal val minuteKDataUseCaseFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        MinuteKDataUseCaseImpl(
            domainScoped.get()
        ) as MinuteKDataUseCase
    }
