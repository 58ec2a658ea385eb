/*
 * Constructs HoldingRateRepositoryImpl for Koin from three dependencies pulled out of the calling
 * scope: a MobileService, a CacheSource and the current User.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.kchart.subchart.holdingrate.HoldingRateRepository
import com.privovio.newsflash.module.repository.kchart.subchart.holdingrate.HoldingRateRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HoldingRateRepositoryDefinition : (Scope, ParametersHolder) -> HoldingRateRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldingRateRepository {
        // Each lookup uses scope.get, so a missing MobileService, CacheSource or User binding
        // makes construction throw, which also fails the employee, major and retail holding-rate
        // use cases built on this.
        return HoldingRateRepositoryImpl(
            mobileService = scope.get<MobileService>(),
            cacheSource = scope.get<CacheSource>(),
            user = scope.get<User>()
        )
    }
}
