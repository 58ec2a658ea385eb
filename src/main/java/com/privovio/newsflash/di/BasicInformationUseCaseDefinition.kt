/*
 * Builds a BasicInformationUseCase for Koin around a fresh repository whose three dependencies
 * come from the requesting scope. Every get must find a binding or resolution throws.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.usecase.basicinformation.BasicInformationUseCase
import com.privovio.newsflash.module.usecase.basicinformation.BasicInformationUseCaseImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import module.repository.basicinformation.BasicInformationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasicInformationUseCaseDefinition :
    Function2<Scope, ParametersHolder, BasicInformationUseCase> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): BasicInformationUseCase {
        // The repository is constructed here rather than resolved, so each invocation makes a new
        // one that no other definition shares.
        return BasicInformationUseCaseImpl(
            BasicInformationRepositoryImpl(
                scope.get<RealTimeAfterMarketWeb>(),
                scope.get<Gson>(),
                scope.get<CacheSource>()
            )
        )
    }
}
