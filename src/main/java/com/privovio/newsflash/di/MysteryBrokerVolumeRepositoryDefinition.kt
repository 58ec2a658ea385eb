/*
 * Constructs MysteryBrokerVolumeRepositoryImpl for Koin from a DataService, a CacheSource and the
 * current User, each resolved from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.dataservice.DataService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.kchart.subchart.mysterybrokervolume.MysteryBrokerVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.mysterybrokervolume.MysteryBrokerVolumeRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MysteryBrokerVolumeRepositoryDefinition :
    (Scope, ParametersHolder) -> MysteryBrokerVolumeRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MysteryBrokerVolumeRepository {
        // It draws on the same DataService, CacheSource and User bindings as the margin-trade
        // repository, so all three must be resolvable from this scope or scope.get throws.
        return MysteryBrokerVolumeRepositoryImpl(
            dataService = scope.get<DataService>(),
            cacheSource = scope.get<CacheSource>(),
            user = scope.get<User>()
        )
    }
}
