/*
 * Koin factory that produces a PhoneAuthenticationUseCase, building its repository from OceanWeb
 * and CacheSource right here.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.module.repository.phoneauthentication.PhoneAuthenticationRepositoryImpl
import com.privovio.newsflash.module.usecase.phoneauthentication.PhoneAuthenticationUseCase
import com.privovio.newsflash.module.usecase.phoneauthentication.PhoneAuthenticationUseCaseImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneAuthenticationUseCaseProvider :
    (Scope, ParametersHolder) -> PhoneAuthenticationUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneAuthenticationUseCase {
        // The repository is created inline rather than resolved, so each call yields a fresh
        // repository owned only by the returned use case, and no other definition can obtain it
        // through Koin.
        val repository = PhoneAuthenticationRepositoryImpl(
            scope.get<OceanWeb>(),
            scope.get<CacheSource>()
        )
        return PhoneAuthenticationUseCaseImpl(
            repository
        )
    }
}
