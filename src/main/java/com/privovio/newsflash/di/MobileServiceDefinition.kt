/*
 * Supplies MobileService to Koin by handing the scope's Retrofit instance to provideMobileService.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Get [MobileService]
 */
object MobileServiceDefinition : Function2<Scope, ParametersHolder, MobileService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MobileService {
        // Koin throws here if no Retrofit definition is reachable from this scope.
        val retrofit: Retrofit = scope.get()
        return provideMobileService(retrofit)
    }
}
