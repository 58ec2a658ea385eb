package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Runtime parameters are ignored, and the single dependency comes from the scope by type.
 */
internal val kDataUseCaseFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        KDataUseCaseImpl(
            domainScoped.get()
        ) as KDataUseCase
    }
