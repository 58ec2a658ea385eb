/*
 * Builds the MysteryBrokerRepository implementation for Koin from a web source, a cache source and
 * a Gson instance, all resolved by type from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.mysterybroker.MysteryBrokerRepository
import com.privovio.newsflash.module.repository.mysterybroker.MysteryBrokerRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MysteryBrokerRepositoryDefinition :
    Function2<Scope, ParametersHolder, MysteryBrokerRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MysteryBrokerRepository {
        // Named arguments keep each resolved dependency matched to the right constructor
        // parameter, whatever their declared order.
        return MysteryBrokerRepositoryImpl(
            realTimeAfterMarketWeb = scope.get(),
            cacheSource = scope.get(),
            gson = scope.get()
        )
    }
}
