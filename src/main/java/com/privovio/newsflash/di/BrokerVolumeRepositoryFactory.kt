/*
 * Builds the broker volume repository for Koin. It resolves a network service, a cache source and
 * the user from the scope, and exposes only the BrokerVolumeRepository interface.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.kchart.subchart.brokervolume.BrokerVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.brokervolume.BrokerVolumeRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 券商repository建構子
 */
internal object BrokerVolumeRepositoryFactory : (Scope, ParametersHolder) -> BrokerVolumeRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BrokerVolumeRepository {
        // The arguments are passed by position in MobileService, CacheSource, User order, matching
        // the BrokerVolumeRepositoryImpl constructor. If any of the three is missing from the
        // scope, scope.get throws.
        return BrokerVolumeRepositoryImpl(
            scope.get<MobileService>(),
            scope.get<CacheSource>(),
            scope.get<User>()
        )
    }
}
